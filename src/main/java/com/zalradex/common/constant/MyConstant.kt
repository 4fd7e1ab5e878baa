/*
 * Holds compile-time constants shared across the app: two small counts, a set of string constants,
 * and three integer codes for article picture layouts.
 */
package com.zalradex.common.constant

object MyConstant {
    /**
     * Both counts are const val, so Kotlin inlines them at each use site, and callers must be
     * recompiled for a change to take effect.
     */
    const val VIDEO_NUM = 3
    const val CASE_NUM = 4

    /**
     * Each string value is kept exactly as written.
     */
    const val PORTAL_POST = "portal_post"
    const val CASES = "cases"

    const val ID = "id"
    const val CONTENT_CID_KEY = "cid"
    const val COVER = "cover"
    const val TITLE = "title"
    const val VIDEO_ID = "video_id"
    const val MOBILE = "mobile"
    const val NAME = "name"

    const val LIST_TYPE = "list_type"
    const val CASE_TYPE = "case_type"
    const val CASE_TYPE_CONTENT = "case_type_content"

    const val TABLE_NAME = "table_name"

    const val ENTRANCE = "entrance"

    // 无图
    const val ARTICLE_NO_PHO = 0

    // 一张题图
    const val ARTICLE_ONE_PHO = 1

    // 三张图
    const val ARTICLE_THREE_PHO = 2

    // 缩略图
    const val THUMBNAIL: String = "thumbnail"

    /**
     * From here the values mix camelCase such as commentCount with snake_case such as is_focus, so
     * renaming one changes which text it matches.
     */
    const val KEYWORD = "keyword"

    // postList_Comment_Num
    const val COMMENT_COUNT = "commentCount"

    // postList_Like_Num
    const val POST_LIKE = "postLike"

    // postList_Read_Num
    const val POST_HITS = "postHits"

    // 是否关注
    const val IS_COLLECT = "isCollect"
    // is_focus
    const val IS_FOCUS = "is_focus"

    // 是否已读
    const val IS_READ = "is_read"

    // 是否点赞
    const val IS_LIKE = "isLike"

    // 专栏关注
    const val GROUP_COLLECT_COUNT = "group_collect_count"

    const val ARTICLE_COUNT = "article_count"


    /**
     * The APP_* group, like the other constants, is plain strings with no shared prefix logic.
     */
    const val APP_ABOUT = "app_about"

    const val APP_PRIVACY = "app_privacy"

    const val APP_COLLECT = "app_collect"

    const val APP_PRISE = "app_prise"

    const val APP_BANNER = "app_banner"

    const val APP_RECORD = "app_record"

    const val APP_MESSAGE = "app_message"

    const val VIDEO_MANAGE = "video_manage"

    const val POST_CONTENT = "post_content"


}
