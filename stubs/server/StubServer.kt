/*
 * Stand-in for the app's HTTP API server (the one behind HomeApi, VideoApi, SplashApi, KnowApi and
 * MineApi), which cannot be had here. It serves every endpoint of those Retrofit interfaces in the
 * app's wire format, HttpResult {"code":200,"msg":"...","data":...} (an error is another code with a
 * message), from the data in stubs/server/data.json (or the file named by System property
 * "stub.data"), with its state kept in memory per instance: paging, title search, follow, like and
 * collect toggles, comments and replies, paper grading and redo, avatar upload, profile, account
 * cancellation and message read marks. A request that needs a user and has no "token" header gets
 * code 401. Relative picture and page paths in the data ("/img/x.png", "/page/<table>/<id>") are
 * served here too, as generated PNGs and small HTML pages.
 * Tests: StubServer().start(), then System property api.base.url = baseUrl. By hand: main().
 */
package com.zalradex.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

class StubServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val d: Data = gson.fromJson(
        File(System.getProperty("stub.data") ?: "stubs/server/data.json").readText(), Data::class.java)

    /** The start-page image answered by system/start_page; empty means none. */
    var startPage: String = d.config.start_page

    private val followedDepts = LinkedHashSet(d.followed_departments)
    private val followedColleges = LinkedHashSet(d.followed_colleges)
    private val liked = HashSet<String>()
    private val collected = HashSet<String>()
    private val comments = d.comments.toMutableList()
    private val answers = HashMap<Int, Map<Int, String>>()
    private val uploads = LinkedHashMap<Int, ByteArray>()
    private val cancelled = HashSet<String>()
    private val me = d.users.first { it.id == d.me }

    fun start(): StubServer {
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    // ---- the routes: path to a lambda answering `data`, or throwing ApiError ----

    private val routes: Map<String, Req.() -> Any?> = mapOf(
        "system/config" to { config() },
        "system/start_page" to { config() },
        "system/hot_search" to { d.hot_search },
        "index/findTop" to { mapOf("slide_list" to d.banner.map { slide(it) }) },
        "index/index_article_video" to { feed(d.posts.filter { it.table_name != CASES }, true) },
        "index/findIndex" to { feed(d.posts, false) },
        "index/department_list" to {
            d.department_groups.map { mapOf("id" to it.id, "name" to it.name, "child" to it.child.map { c -> column(c) }) }
        },
        "department/collect_list" to { followedDepts.map { focus(dept(it).id, dept(it).name, 1) } },
        "department/learn_list" to { followedDepts.map { focus(dept(it).id, dept(it).name, 1) } },
        "department/department_collect" to {
            user()
            val dep = dept(int("department_id"))
            focus(dep.id, dep.name, toggle(followedDepts, dep.id))
        },
        "department/lists" to {
            val dep = dept(int("department_id"))
            paged(byType(int("list_type")).filter { it.department_id == dep.id }).map { article(it) }
        },
        "portal/search" to {
            val k = str("keyword").trim()
            if (k.isEmpty()) throw ApiError(400, "请输入搜索内容")
            paged(byType(int("list_type")).filter { it.title.contains(k, true) }).map { article(it) }
        },
        "video/video_index" to {
            val rec = if (int("page") == 1)
                listOf(mapOf("type" to 1, "recVideo" to byType(3).sortedByDescending { it.post_hits }.take(4).map { article(it) }))
            else emptyList()
            mapOf("list" to rec + paged(byType(3)).map { mapOf("type" to 3, "newVideo" to article(it)) })
        },
        "video/videolist" to {
            val dep = dept(int("department_id"))
            paged(byType(3).filter { it.department_id == dep.id }).map { article(it) }
        },
        "video/recommend_video" to { paged(byType(3).sortedByDescending { it.post_hits }).map { article(it) } },
        "video/show" to { show(VIDEO, int("id")) },
        "cases/show" to { show(CASES, int("id")) },
        "article/show" to { show(POST, int("id")) },
        "like/obj_like" to {
            user()
            val p = post(str("table_name"), int("id"))
            val on = toggle(liked, key(p))
            p.post_like = maxOf(0, p.post_like + if (on == 1) 1 else -1)
            likeData(p, on)
        },
        "favorite/obj_collect" to {
            user()
            val p = post(str("table_name"), int("id"))
            val on = toggle(collected, key(p))
            p.post_favorites = maxOf(0, p.post_favorites + if (on == 1) 1 else -1)
            likeData(p, on)
        },
        "comments/quick_comment_list" to { d.quick_comments },
        "comments/comment_list" to {
            val p = post(str("table_name"), int("object_id"))
            val mine = comments.filter { it.table_name == p.table_name && it.object_id == p.id }
            paged(mine.filter { it.parent_id == 0 }.sortedByDescending { it.id }).map { c ->
                comment(c, mine.filter { it.parent_id != 0 && root(it).id == c.id }.sortedBy { it.id }.map { comment(it, null) })
            }
        },
        "comments/setComments" to {
            val u = user()
            val p = post(str("table_name"), int("object_id"))
            val content = str("content").trim()
            if (content.isEmpty()) throw ApiError(400, "评论内容不能为空")
            val parentId = int("parent_id")
            if (parentId != 0 && comments.none { it.id == parentId && it.table_name == p.table_name && it.object_id == p.id })
                throw ApiError(400, "回复的评论不存在")
            val toUser = person(int("to_user_id"))
            val c = Comment(comments.maxOf { it.id } + 1, p.table_name, p.id, u.id, content,
                System.currentTimeMillis() / 1000, parentId, toUser.id)
            comments.add(c)
            comment(c, null)
        },
        "paper/index" to {
            val list = d.papers.sortedByDescending { it.published_time }
            mapOf("count" to list.size, "list" to paged(list).map {
                mapOf("id" to it.id, "group_id" to it.group_id, "published_time" to it.published_time,
                    "title" to it.title, "is_answer" to if (answers.containsKey(it.id)) 1 else 0)
            })
        },
        "paper/detail" to {
            val p = paper(int("id"))
            val mine = answers[p.id]
            mapOf("is_answer" to if (mine != null) 1 else 0,
                "paper_info" to mapOf("id" to p.id, "published_time" to p.published_time, "title" to p.title,
                    "description" to p.description),
                "question_res" to mapOf("count" to p.questions.size, "list" to p.questions.map { q ->
                    mapOf("id" to q.id, "ops" to q.ops.map { option(q, it, chosen(mine?.get(q.id)), false) },
                        "question_title" to q.question_title, "question_type" to q.question_type, "myAnswer" to "")
                }))
        },
        "paper/answer" to {
            user()
            val json = try {
                gson.fromJson(String(body, Charsets.UTF_8), JsonObject::class.java)
            } catch (e: Exception) {
                null
            } ?: throw ApiError(400, "请求体须为 JSON")
            fun list(name: String) = json.getAsJsonArray(name)?.map { it.asString } ?: throw ApiError(400, "缺少参数 $name")
            val p = paper(json.get("paper_id")?.asInt ?: throw ApiError(400, "缺少参数 paper_id"))
            val given = list(if (json.has("question_answer")) "question_answer" else "answer")
            val ids = list("question_id").map { it.toIntOrNull() ?: throw ApiError(400, "question_id 须为整数") }
            if (ids.size != given.size || ids.toSet() != p.questions.map { it.id }.toSet() || given.any { it.isBlank() })
                throw ApiError(400, "请全部回答后在提交")
            answers[p.id] = ids.zip(given.map { it.trim() }).toMap()
            grade(p)
        },
        "paper/check" to {
            user()
            val p = paper(int("paper_id"))
            if (!answers.containsKey(p.id)) throw ApiError(400, "该试卷尚未作答")
            grade(p)
        },
        "paper/redo" to {
            user()
            val p = paper(int("paper_id"))
            answers.remove(p.id)?.keys?.map { it.toString() } ?: emptyList<String>()
        },
        "group/my_group" to {
            val mine = followedColleges.map { college(it) }
            mapOf("college_list" to mine.map { column(it) },
                "college_article" to paged(d.posts.filter { it.group_id in followedColleges }.sortedByDescending { it.published_time })
                    .map { article(it) })
        },
        "group/group_list" to { paged(d.colleges).map { column(it) } },
        "group/show" to { column(college(int("id"))) },
        "group/group_collect" to {
            user()
            val c = college(int("group_id"))
            focus(c.id, c.name, toggle(followedColleges, c.id))
        },
        "group/lists" to {
            val c = college(int("group_id"))
            paged(byType(int("list_type")).filter { it.group_id == c.id }).map { article(it) }
        },
        "user/save_info" to {
            user()
            val nick = str("user_nickname").trim()
            if (nick.isEmpty()) throw ApiError(400, "昵称不能为空")
            val sex = int("sex")
            if (sex !in 0..2) throw ApiError(400, "性别取值为 0、1 或 2")
            val fileId = fields["file_id"]?.let { f ->
                f.toIntOrNull()?.takeIf { uploads.containsKey(it) } ?: throw ApiError(400, "文件不存在: $f")
            }
            me.user_nickname = nick
            me.sex = sex
            if (fileId != null) me.avatar_url = "/files/$fileId"
            mapOf("id" to me.id, "user_nickname" to me.user_nickname, "sex" to me.sex, "avatar_url" to abs(me.avatar_url))
        },
        "user/info" to {
            user()
            mapOf("user_login" to me.user_login, "user_nickname" to me.user_nickname, "sex" to me.sex,
                "avatar_url" to abs(me.avatar_url))
        },
        "user/upload" to {
            user()
            val bytes = multipart()["file"] ?: throw ApiError(400, "缺少文件 file")
            if (bytes.isEmpty()) throw ApiError(400, "文件为空")
            val id = (uploads.keys.maxOrNull() ?: 0) + 1
            uploads[id] = bytes
            mapOf("id" to id)
        },
        "user/cancel" to {
            user()
            cancelled.add(token)
            followedDepts.clear(); followedColleges.clear(); liked.clear(); collected.clear(); answers.clear()
            emptyMap<String, Any>()
        },
        "user/message_list" to {
            user()
            d.messages.map { m ->
                mapOf("id" to m.id, "name" to m.name, "cover" to abs(m.cover), "is_read" to m.is_read).also { m.is_read = 1 }
            }
        }
    )

    // ---- request handling ----

    private class Req(val fields: Map<String, String>, val token: String, val body: ByteArray, val contentType: String)
    private class ApiError(val code: Int, msg: String) : Exception(msg)

    private fun handle(ex: HttpExchange) {
        synchronized(this) { serve(ex) }
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val fields = HashMap<String, String>()
            form(ex.requestURI.rawQuery, fields)
            if (type.startsWith("application/x-www-form-urlencoded")) form(String(body, Charsets.ISO_8859_1), fields)
            val req = Req(fields, ex.requestHeaders.getFirst("token")?.trim().orEmpty(), body, type)
            val file = asset(path)
            if (file != null) return send(ex, 200, file.first, file.second)
            val route = routes[path]
            val result = when {
                route == null -> Triple(404, "没有这个接口: /$path", null)
                else -> try {
                    Triple(200, "success", route(req))
                } catch (e: ApiError) {
                    Triple(e.code, e.message.orEmpty(), null)
                }
            }
            val json = gson.toJson(mapOf("code" to result.first, "msg" to result.second, "data" to result.third))
            send(ex, if (route == null) 404 else 200, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            val json = gson.toJson(mapOf("code" to 500, "msg" to e.toString()))
            send(ex, 500, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val (k, v) = (it.split('=', limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, "UTF-8") }
            into[k] = v
        }
    }

    private fun Req.multipart(): Map<String, ByteArray> {
        val boundary = Regex("boundary=\"?([^\";]+)").find(contentType)?.groupValues?.get(1)
            ?: throw ApiError(400, "须为 multipart/form-data")
        return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val sep = part.indexOf("\r\n\r\n")
            val name = if (sep < 0) null else Regex("name=\"([^\"]*)\"").find(part.substring(0, sep))?.groupValues?.get(1)
            name?.let { it to part.substring(sep + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1) }
        }.toMap()
    }

    /** Pictures (a PNG made from the name), article pages and uploaded files: (type, bytes). */
    private fun asset(path: String): Pair<String, ByteArray>? = when {
        path.startsWith("img/") -> {
            val img = BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply {
                color = Color.getHSBColor((path.hashCode() and 0xff) / 255f, 0.35f, 0.9f)
                fillRect(0, 0, 240, 160)
                color = Color.WHITE
                fillOval(80, 40, 80, 80)
                dispose()
            }
            "image/png" to ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
        path == "system/privacy" -> "text/html; charset=utf-8" to
            "<html><head><meta charset=\"utf-8\"></head><body>${d.config.privacy}</body></html>".toByteArray()
        path.startsWith("files/") -> uploads[path.substringAfter('/').toIntOrNull()]?.let { "image/jpeg" to it }
        path.startsWith("page/") -> {
            val p = d.posts.firstOrNull { "page/${it.table_name}/${it.id}" == path }
            p?.let {
                val html = "<html><head><meta charset=\"utf-8\"><title>${it.title}</title></head>" +
                    "<body><h2>${it.title}</h2><p>${it.excerpt}</p>${it.content}</body></html>"
                "text/html; charset=utf-8" to html.toByteArray(Charsets.UTF_8)
            }
        }
        else -> null
    }

    private fun Req.str(name: String) = fields[name] ?: throw ApiError(400, "缺少参数 $name")
    private fun Req.int(name: String) = str(name).trim().toIntOrNull() ?: throw ApiError(400, "参数 $name 须为整数")
    private fun <T> Req.paged(list: List<T>): List<T> {
        val page = int("page")
        val limit = int("limit")
        if (page < 1 || limit < 1) throw ApiError(400, "page 与 limit 须大于 0")
        return list.drop((page - 1) * limit).take(limit)
    }

    private fun Req.user(): Person {
        if (token.isEmpty()) throw ApiError(401, "请先登录")
        if (token in cancelled) throw ApiError(401, "账号已注销，请重新登录")
        return me
    }

    // ---- lookups and shapes (field names as in the app's entity classes) ----

    private fun dept(id: Int) = d.department_groups.flatMap { it.child }.firstOrNull { it.id == id }
        ?: throw ApiError(400, "科室不存在: $id")
    private fun college(id: Int) = d.colleges.firstOrNull { it.id == id } ?: throw ApiError(400, "学院不存在: $id")
    private fun paper(id: Int) = d.papers.firstOrNull { it.id == id } ?: throw ApiError(400, "试卷不存在: $id")
    private fun person(id: Int) = d.users.firstOrNull { it.id == id } ?: throw ApiError(400, "用户不存在: $id")
    private fun post(table: String, id: Int) = d.posts.firstOrNull { it.table_name == table && it.id == id }
        ?: throw ApiError(400, "内容不存在: $table/$id")
    private fun key(p: Post) = "${p.table_name}/${p.id}"
    private fun root(c: Comment): Comment =
        if (c.parent_id == 0) c else comments.firstOrNull { it.id == c.parent_id }?.let { root(it) } ?: c

    /** 1 article, 2 case, 3 video, 0 all; newest first. */
    private fun byType(listType: Int): List<Post> {
        val table = when (listType) {
            0 -> null; 1 -> POST; 2 -> CASES; 3 -> VIDEO
            else -> throw ApiError(400, "list_type 取值为 0-3")
        }
        return d.posts.filter { table == null || it.table_name == table }.sortedByDescending { it.published_time }
    }

    private fun <T> toggle(set: MutableSet<T>, item: T) = if (set.remove(item)) 0 else 1.also { set.add(item) }

    private fun abs(url: String) = if (url.startsWith("/")) baseUrl + url.drop(1) else url

    private fun config() = mapOf("start_page" to abs(startPage), "site_slide_user" to d.config.site_slide_user)

    private fun slide(s: Slide) = mapOf("image" to abs(s.image), "url" to abs(s.url), "title" to s.title)

    private fun focus(id: Int, name: String, handStatus: Int) = mapOf("id" to id, "name" to name, "hand_status" to handStatus)

    private fun Req.feed(posts: List<Post>, withColleges: Boolean): Map<String, Any> {
        val list = posts.sortedWith(compareByDescending<Post> { it.is_top }.thenByDescending { it.published_time })
        val first = int("page") == 1
        return mapOf("list" to paged(list).map { article(it) },
            "site_slide_reccolumn" to if (withColleges && first) d.colleges.map { column(it) } else emptyList(),
            "site_slide_indexopen" to slide(d.index_open))
    }

    private fun column(c: Dept) = mapOf("id" to c.id, "name" to c.name, "cover" to abs(c.cover),
        "post_content" to c.post_content, "published_count" to d.posts.count { it.department_id == c.id },
        "group_collect_count" to if (c.id in followedDepts) 1 else 0, "is_collect" to if (c.id in followedDepts) 1 else 0)

    private fun column(c: College) = mapOf("id" to c.id, "name" to c.name, "cover" to abs(c.cover),
        "post_content" to c.post_content, "published_count" to d.posts.count { it.group_id == c.id },
        "group_collect_count" to c.group_collect_count + if (c.id in followedColleges) 1 else 0,
        "is_collect" to if (c.id in followedColleges) 1 else 0)

    private fun show(table: String, id: Int): Map<String, Any> {
        val p = post(table, id)
        p.post_hits++
        return article(p)
    }

    private fun likeData(p: Post, handStatus: Int) =
        mapOf("post_like" to p.post_like, "post_favorites" to p.post_favorites, "hand_status" to handStatus)

    /** An Article, its `info` holding the same record (feed rows read info, lists read the top). */
    private fun article(p: Post): Map<String, Any> {
        val author = d.users.firstOrNull { it.id == p.user_id } ?: me
        val group = d.colleges.firstOrNull { it.id == p.group_id }
        val url = if (p.table_name == VIDEO) "/media/${p.video_id}.mp4" else "/page/${p.table_name}/${p.id}"
        val more = mapOf("photos" to p.photos.orEmpty().map { mapOf("url" to abs(it)) })
        val info = linkedMapOf<String, Any>("id" to p.id, "title" to p.title, "post_title" to p.title,
            "post_excerpt" to p.excerpt, "content" to p.content, "table_name" to p.table_name, "show_type" to p.show_type,
            "thumbnail" to abs(p.thumbnail), "more" to more, "group_id" to p.group_id, "group_name" to (group?.name ?: ""),
            "group_img" to abs(group?.cover ?: ""), "published_time" to p.published_time.toString(),
            "post_hits" to p.post_hits, "post_like" to p.post_like,
            "comment_count" to comments.count { it.table_name == p.table_name && it.object_id == p.id },
            "is_like" to if (key(p) in liked) 1 else 0, "video_id" to (p.video_id ?: ""), "video_time" to (p.video_time ?: ""))
        return info + mapOf("avatar" to abs(author.avatar_url), "is_top" to p.is_top, "avatar_url" to abs(author.avatar_url),
            "category_id" to p.department_id, "category_name" to dept(p.department_id).name, "check_status" to 1,
            "create_time" to p.published_time, "hospital" to author.hospital, "user_id" to author.id,
            "is_collect" to if (key(p) in collected) 1 else 0, "post_favorites" to p.post_favorites,
            "professional_id" to 0, "professional_name" to "", "user_email" to "", "user_login" to author.user_login,
            "user_nickname" to author.user_nickname, "user_realname" to author.user_nickname,
            "department_name" to dept(p.department_id).name, "excerpt" to p.excerpt,
            "format_post_hits" to p.post_hits.toString(), "url" to abs(url), "info" to info)
    }

    private fun personMap(u: Person) = mapOf("avatar" to abs(u.avatar_url), "avatar_url" to abs(u.avatar_url),
        "id" to u.id, "user_login" to u.user_login, "user_nickname" to u.user_nickname, "hospital" to u.hospital)

    /** A CommentListData (with its replies) or, replies == null, a ReplyList. */
    private fun comment(c: Comment, replies: List<Any>?): Map<String, Any> {
        val u = d.users.firstOrNull { it.id == c.user_id } ?: me
        val m = mapOf("content" to c.content, "create_time" to c.create_time,
            "format_create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(c.create_time * 1000)),
            "full_name" to u.user_nickname, "id" to c.id, "parent_id" to c.parent_id, "to_user_id" to c.to_user_id,
            "user" to personMap(u), "user_id" to u.id)
        return m + if (replies != null) mapOf("reply_list" to replies)
        else mapOf("to_user" to personMap(d.users.firstOrNull { it.id == c.to_user_id } ?: me))
    }

    private fun chosen(answer: String?) = answer?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    private fun option(q: Question, o: Option, chosen: Set<String>, reveal: Boolean) = mapOf("id" to o.id,
        "is_true" to if (reveal) o.is_true else 0, "option_title" to o.option_title, "question_id" to q.id,
        "is_chose" to if (o.id.toString() in chosen) 1 else 0, "isSelect" to false)

    /** The questions answered wrong (chosen option ids differ from the right ones) as ErrorData. */
    private fun grade(p: Paper): Map<String, Any> {
        val mine = answers[p.id].orEmpty()
        val wrong = p.questions.filter { q ->
            chosen(mine[q.id]) != q.ops.filter { it.is_true == 1 }.map { it.id.toString() }.toSet()
        }
        return mapOf("error_count" to wrong.size, "error_list" to wrong.map { q ->
            val picked = chosen(mine[q.id])
            mapOf("answers" to picked.toList(),
                "app_answers" to q.ops.filter { it.id.toString() in picked }.joinToString(",") { it.option_title.substringBefore('.') },
                "id" to q.id, "ops" to q.ops.map { option(q, it, picked, true) }, "question_title" to q.question_title,
                "question_type" to q.question_type, "true_ids" to q.ops.filter { it.is_true == 1 }.map { it.id })
        })
    }

    // ---- the shipped data (data.json) ----

    private class Data(val config: Config, val me: Int, val users: List<Person>, val hot_search: List<String>,
        val quick_comments: List<String>, val banner: List<Slide>, val index_open: Slide,
        val department_groups: List<DeptGroup>, val followed_departments: List<Int>, val colleges: List<College>,
        val followed_colleges: List<Int>, val posts: List<Post>, val comments: List<Comment>, val papers: List<Paper>,
        val messages: List<Message>)
    private class Config(val start_page: String, val site_slide_user: String, val privacy: String)
    private class Person(val id: Int, val user_login: String, var user_nickname: String, var avatar_url: String,
        val hospital: String, var sex: Int)
    private class Slide(val image: String, val url: String, val title: String)
    private class DeptGroup(val id: Int, val name: String, val child: List<Dept>)
    private class Dept(val id: Int, val name: String, val cover: String, val post_content: String)
    private class College(val id: Int, val name: String, val cover: String, val post_content: String,
        val group_collect_count: Int)
    private class Post(val id: Int, val table_name: String, val title: String, val excerpt: String, val content: String,
        val thumbnail: String, val photos: List<String>?, val show_type: Int, val department_id: Int, val group_id: Int,
        val published_time: Long, var post_hits: Int, var post_like: Int, var post_favorites: Int, val is_top: Int,
        val video_id: String?, val video_time: String?, val user_id: Int)
    private class Comment(val id: Int, val table_name: String, val object_id: Int, val user_id: Int,
        val content: String, val create_time: Long, val parent_id: Int, val to_user_id: Int)
    private class Paper(val id: Int, val group_id: Int, val title: String, val description: String,
        val published_time: Long, val questions: List<Question>)
    private class Question(val id: Int, val question_title: String, val question_type: Int, val ops: List<Option>)
    private class Option(val id: Int, val option_title: String, val is_true: Int)
    private class Message(val id: Int, val name: String, val cover: String, var is_read: Int)

    private companion object {
        const val POST = "portal_post"
        const val CASES = "cases"
        const val VIDEO = "video"
    }
}

/** Runs the stand-in on the port of System property "stub.port" (default 8080) until killed. */
fun main() {
    val server = StubServer(System.getProperty("stub.port")?.toIntOrNull() ?: 8080).start()
    println("API stand-in serving at ${server.baseUrl}")
    Thread.currentThread().join()
}
