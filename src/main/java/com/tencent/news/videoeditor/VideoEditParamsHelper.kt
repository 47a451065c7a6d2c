/*
 * Top-level helpers that write editor options into the extras Bundle of a VideoEditParams; each
 * one changes the given params in place and returns that same instance, so calls can be chained.
 */
package com.tencent.news.videoeditor

import android.os.Bundle

/**
 * description: 参数帮助方法
 */

fun putLocation(params: VideoEditParams, location: String): VideoEditParams{
    params.extras.putString("location", location)
    return params;
}

fun putShouldSaveHere(params: VideoEditParams, shouldSaveHere: String): VideoEditParams {
    params.extras.putString("key_should_save_here", shouldSaveHere)
    return params;
}

fun putVideoLocalPath(params: VideoEditParams, videoLocalPath: String): VideoEditParams {
    params.extras.putString("video_local_path", videoLocalPath)
    return params;
}

/**
 * Durations are stored with putLong, so readers must fetch them as longs; writing the same key
 * again overwrites the earlier value.
 */
fun putMaxClipDuration(params: VideoEditParams, maxClipDuration: Long): VideoEditParams {
    params.extras.putLong("video_max_clip_duration", maxClipDuration)
    return params;
}

fun putMaxDuration(params: VideoEditParams, maxDuration: Long): VideoEditParams {
    params.extras.putLong("video_max_duration", maxDuration)
    return params;
}

fun getExtras(params: VideoEditParams): Bundle {
    return params.extras;
}
