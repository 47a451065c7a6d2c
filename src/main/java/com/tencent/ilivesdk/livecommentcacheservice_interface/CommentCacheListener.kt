package com.tencent.ilivesdk.livecommentcacheservice_interface

/**
 * Handed to the local comment cache by its builder; it declares nothing of its own.
 */
interface CommentCacheListener
