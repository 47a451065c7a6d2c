/*
 * Handles the writeComment ability call. It reads the comment, list item and report-parameter JSON
 * strings from the body and turns them into a Comment, an Item and a string-keyed map with Gson.
 * It then passes them, with the current alive activity, to writeComment. Reporting the result
 * through callback is left to writeComment, since handle never calls it itself.
 */
package com.tencent.news.hippy.impl

import com.google.gson.reflect.TypeToken
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import org.json.JSONObject

@Protocol(name = "writeComment")
class WriteCommentProtocol : ProtocolHandler {
    override fun handle(body: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        val commentJson = body.optString("comment")
        val itemJson = body.optString("listItem")
        val reportParamsJson = body.optString("reportParams")

        // One Gson instance parses all three payloads. The map needs the TypeToken subclass below,
        // since HashMap::class.java alone would lose the String and Any type arguments.
        GsonProvider2.getGson().let { gson ->
            val comment = gson.fromJson<Comment>(commentJson, Comment::class.java)
            val item = gson.fromJson<Item>(itemJson, Item::class.java)
            val map = gson.fromJson<HashMap<String, Any>>(reportParamsJson, CommentReportParamsType().type)
            // The activity is fetched from ActivityMonitor at call time and is not checked here,
            // so writeComment receives whatever that call returns.
            writeComment(ActivityMonitor.getCurrentAliveActivity(), comment, map, item, callback)
        }
    }

    // 需要一个类, 来避免 gson 的类型擦除
    class CommentReportParamsType : TypeToken<HashMap<String, Any>>()
}
