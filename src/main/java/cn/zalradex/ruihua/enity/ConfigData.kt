package cn.zalradex.ruihua.enity

/**
 * start_page is the advert image shown at start (empty: none); site_slide_user is kept as a setting.
 */
data class ConfigData(
    val start_page: String,
    val site_slide_user: String
)
