package com.tencent.tddiag.protocol

/**
 * How an upload was started: 1 pulled by a server command, 3 automatic (by label).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UploadType
