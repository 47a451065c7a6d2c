/*
 * Marker exception reported when a stuck main-thread sync barrier is confirmed.
 */
package com.tencent.news.perf.anr

internal class SyncBarrierAnrException : RuntimeException()
