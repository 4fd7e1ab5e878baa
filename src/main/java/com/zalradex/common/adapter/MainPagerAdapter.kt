package com.zalradex.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of fragments with their tab titles; titles[i] belongs to fragments[i]. Behavior 1 resumes
 * only the current page.
 */
class MainPagerAdapter(private val fragments: List<Fragment>, private val titles: List<String>, fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
