/*
 * Binds Article items in several layouts, like ArticleAdapter, but takes the type from the nested
 * info.show_type. Each type must match one declared by the four college providers registered in
 * registerItemProvider. finishInitialize in init sets them up before binding.
 */
package com.zalradex.common.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.zalradex.common.adapter.provider.CollegeOneItemProvider
import com.zalradex.common.adapter.provider.CollegeThreeItemProvider
import com.zalradex.common.adapter.provider.CollegeTwoItemProvider
import com.zalradex.common.adapter.provider.CollegeVideoItemProvider
import com.talratra.axe.enity.Article

class CollegeArticleAdapter(data: MutableList<Article>?) : MultipleItemRvAdapter<Article, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(articleListBean: Article): Int {
        val info = articleListBean.info
        // Example: info.show_type 2 gives type 2; 7 or a negative value falls back to 0.
        return when (info.show_type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CollegeOneItemProvider())
        mProviderDelegate.registerProvider(CollegeTwoItemProvider())
        mProviderDelegate.registerProvider(CollegeThreeItemProvider())
        mProviderDelegate.registerProvider(CollegeVideoItemProvider())
    }
}
