/*
 * Keeps per-session comments and like states in SharedPreferences files named after the current
 * account's suid. Comments are stored as one Gson JSON list under the session id. Likes sit in a
 * separate file as a JSON object that maps message id to a Boolean. Every write reads the whole
 * stored value, changes it in memory and writes it back with apply().
 */
package com.tencent.ilivesdk.livecommentcacheservice

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilivesdk.livecommentcacheservice_interface.CommentCacheListener
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.ilivesdk.livecommentcacheservice_interface.model.LocalComment
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

class LocalCommentCacheImpl : LocalCommentCacheService {
    private var logTag = "LiveCommentCacheService"

    private var commentListener: CommentCacheListener? = null

    fun setCommentListener(listener: CommentCacheListener?) {
        commentListener = listener
    }

    override fun onCreate(context: Context) {
    }

    override fun onDestroy() {
    }

    /**
     * Drops from the cache every stored comment whose id matches one passed in, then writes back
     * the rest; for example, cached [a, b, c] with comments [b] becomes [a, c].
     */
    override fun saveComments(sessionId: String?, comments: List<LocalComment>) {
        if (sessionId == null) return
        val result = getComments(sessionId).filter {
            var exist: Boolean = false
            comments.forEach { comment ->
                if (comment.id == it.id) {
                    exist = true
                    // return@forEach ends only this lambda call, so later comments are still
                    // checked, but exist stays true.
                    return@forEach
                }
            }
            !exist
        }

        comments.forEach { comment ->
            Logger2.i("lifecycle", "|$logTag| deleteComment: $comment to room: $sessionId")
        }
        Logger2.i("lifecycle", "|$logTag| size after delete: ${result.size}")

        getCachePrefs().edit().putString(sessionId, GsonProvider2.getGson().toJson(result)).apply()
    }

    /**
     * Any cached entry with the same id is removed first, so the comment moves to the end instead
     * of appearing twice; a null or empty id is only logged.
     */
    override fun saveComment(sessionId: String?, comment: LocalComment) {
        if (sessionId == null) return
        if (!comment.id.isNullOrEmpty()) {
            val result = getComments(sessionId).filter {
                it.id != comment.id
            }.toMutableList()
            result.add(comment)

            getCachePrefs().edit().putString(sessionId, GsonProvider2.getGson().toJson(result)).apply()
            Logger2.i("lifecycle", "|$logTag| insertComment: $comment to room: $sessionId")
        } else {
            Logger2.i("lifecycle", "|$logTag| Rev empty msgId after send message: $comment")
        }
    }

    /**
     * Reads the stored like flag for msgId, giving false when none exists, and does not change
     * either store.
     */
    override fun removeComment(sessionId: String?, msgId: String): Boolean  = loadLikeMap(sessionId)[msgId]  ?: false


    override fun updateCommentState(sessionId: String?, msgId: String, liked: Boolean) {

        val likeMap = loadLikeMap(sessionId)

        likeMap[msgId] = liked

        // JSONObject(likeMap) turns the map into a JSON object, which is written back under the
        // session id.
        getLikePrefs().edit().putString(sessionId, JSONObject(likeMap).toString()).apply()
    }

    override fun getComments(sessionId: String?): ArrayList<LocalComment> {
        if (sessionId == null)
            return ArrayList()
        // An empty stored string makes Gson return null, which falls back to an empty list below.
        val cache = getCachePrefs().getString(sessionId, "") ?: ""
        val list = GsonProvider2.getGson().fromJson<ArrayList<LocalComment>>(cache, CommentListType().type)
                ?: arrayListOf<LocalComment>()
        Logger2.i("lifecycle", "|$logTag| read ${list.size} cache comment")
        return list
    }


    private fun loadLikeMap(sessionId: String?): HashMap<String, Boolean> {
        val likeMap = HashMap<String, Boolean>()

        val prefsStr = getLikePrefs().getString(sessionId, "")
        if (prefsStr.isNullOrEmpty())
            return likeMap
        val jsonObject = JSONObject(prefsStr)
        for (key in jsonObject.keys()) {
            // getBoolean throws a JSONException if a stored value cannot be read as a boolean.
            likeMap[key] = jsonObject.getBoolean(key)
        }

        return likeMap
    }

    override fun clearEventOutput() {
    }

    private fun getCachePrefs(): SharedPreferences {
        // A null suid turns into the text "null" here, so those comments share one file; mode 0 is
        // Android's MODE_PRIVATE.
        return AppUtil.getSharedPreferences(accountId.toString(), 0)
    }

    private fun getLikePrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("COMMENT_LIKE_" + accountId, 0)
    }

    /**
     * The suid is read again on each access, so a change of account switches to that account's
     * files.
     */
    private val accountId: String?
        get() {
            return SuidFetcher.getInstance().suid
        }

    /**
     * Subclassing TypeToken keeps the generic type, so Gson can rebuild ArrayList<LocalComment>
     * and not a raw list.
     */
    private class CommentListType : TypeToken<ArrayList<LocalComment>>()

}
