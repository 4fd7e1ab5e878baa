/*
 * Binds a list of Article items that use different layouts. getViewType picks a view type from
 * show_type, and that type must match one declared by the four providers registered in
 * registerItemProvider. finishInitialize in init sets the providers up before any row is bound.
 */
package com.zalradex.common.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.zalradex.common.adapter.provider.ArticleOneItemProvider
import com.zalradex.common.adapter.provider.ArticleThreeItemProvider
import com.zalradex.common.adapter.provider.ArticleTwoItemProvider
import com.zalradex.common.adapter.provider.VideoHorItemProvider
import com.talratra.axe.enity.Article

class ArticleAdapter(data: List<Article>?) : MultipleItemRvAdapter<Article, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    /**
     * Values 0 to 3 pass through unchanged; anything else, such as 5 or -1, falls back to type 0.
     */
    override fun getViewType(articleListBean: Article): Int {
        return when (articleListBean.show_type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ArticleOneItemProvider())
        mProviderDelegate.registerProvider(ArticleTwoItemProvider())
        mProviderDelegate.registerProvider(ArticleThreeItemProvider())
        mProviderDelegate.registerProvider(VideoHorItemProvider())
    }
}
