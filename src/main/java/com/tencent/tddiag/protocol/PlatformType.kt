package com.tencent.tddiag.protocol

/**
 * The client platform; 1 is Android.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PlatformType
