package com.talratra.axe.enity

/**
 * A department or college. is_collect (1 followed, 0 not) is read and written both as a property
 * and through is_collect() / set_collect(n).
 */
class ColumnChild(
    val id: Int,
    val name: String,
    val cover: String,
    val post_content: String,
    val published_count: Int,
    val group_collect_count: Int,
    @get:JvmName("getIsCollect") @set:JvmName("setIsCollect")
    var is_collect: Int
) : java.io.Serializable {
    fun is_collect(): Int = is_collect

    fun set_collect(n: Int) {
        is_collect = n
    }
}
