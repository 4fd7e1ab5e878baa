package com.talratra.axe.enity

/**
 * The colleges the user follows and a page of their articles.
 */
data class MyCollegeData(
    val college_list: List<ColumnChild>,
    val college_article: List<Article>
)
