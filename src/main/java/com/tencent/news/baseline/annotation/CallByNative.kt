package com.tencent.news.baseline.annotation

/**
 * Marks a member the native hook library calls back through JNI: its name and signature must stay
 * as they are.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class CallByNative
