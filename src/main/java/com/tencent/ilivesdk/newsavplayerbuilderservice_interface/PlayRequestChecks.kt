package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

/**
 * Whether the request names no stream the room's player could play: no video id, no vid, no
 * stream id and no url.
 */
fun isRlvStreamInvalid(request: PlayRequest): Boolean {
    return request.videoId.isEmpty() && request.vid.isNullOrEmpty() && request.streamId.isNullOrEmpty() &&
        request.url.isNullOrEmpty()
}
