/*
 * Stores local video file paths in one private SharedPreferences file, keyed either by an md5
 * string or by a vid string. Both kinds of key share the same file, so a lookup by md5 and a
 * lookup by vid read from one flat key space. Reads return an empty string when nothing is stored,
 * and writes are applied asynchronously.
 */
package com.tencent.news.videoupload.api

import android.content.Context
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil

private const val TAG = "VideoPathSp"
private const val SP_NAME = "pk_video_path_sp"

/**
 * 记录video的地址，根据md5作为键值对的key
 * 记录videoId和video的地址
 */
object VideoPathSp {
    /**
     * Created once, when the object is first used, and shared by every getter, putter and getSp
     * caller.
     */
    private val prefs = AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    /**
     * 根据md5获取video的地址
     */
    fun getByMd5(md5: String): String {
        // The `?: ""` turns a null result into an empty string, so callers test emptiness rather
        // than null.
        val path = prefs.getString(md5, "") ?: ""
        LogUtils.logInfo(TAG, "VideoPathSp get md5:$md5 path:$path")
        return path
    }
    /**
     * 根据vid获取video的地址
     */
    fun getByVid(vid: String): String {
        val path = prefs.getString(vid, "") ?: ""
        // Logs only hits, so misses on vid stay quiet, unlike getByMd5, which logs every lookup.
        if(!StringUtil.isEmpty(path)) {
            LogUtils.logInfo(TAG, "VideoPathSp get vid:$vid path:$path")
        }
        return path
    }

    fun getSp() = prefs
    /**
     * 记录video的md5和地址
     */
    fun putByMd5(key: String,path: String) {
        LogUtils.logInfo(TAG, "VideoPathSp put key:$key path:$path")
        // apply() writes asynchronously, so a later read in this process sees the new value.
        prefs.edit().putString(key, path).apply()
    }
    /**
     * 记录video的vid和地址
     */
    fun putByVid(key: String,path: String) {
        LogUtils.logInfo(TAG, "VideoPathSp put key:$key path:$path")
        prefs.edit().putString(key, path).apply()
    }
}
