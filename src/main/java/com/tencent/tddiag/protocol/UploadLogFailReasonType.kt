package com.tencent.tddiag.protocol

/**
 * Why an upload failed: 1 start request, 2 nothing packed, 3 packing I/O, 4 upload, 5 no log,
 * -2 label limited.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UploadLogFailReasonType
