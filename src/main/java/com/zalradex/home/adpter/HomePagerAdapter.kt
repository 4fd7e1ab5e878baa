/*
 * Serves fragments and titles to a pager. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged in recreateItems makes the pager drop and rebuild every page.
 */
package com.zalradex.home.adpter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Only the current page is resumed. titles must match fragments in length, because
 * getCount counts fragments only.
 */
class HomePagerAdapter(private var fragments: List<Fragment>, private var titles: List<String>,fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance itself rather than a new fragment.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
    fun recreateItems(fragmentList: MutableList<Fragment>, titleList: MutableList<String>) {
        fragments = fragmentList
        titles = titleList
        // Both lists must be set before this call so that the counts and titles match.
        notifyDataSetChanged()
    }

    override fun getItemPosition(pos: Any): Int {
        return POSITION_NONE
    }

}
