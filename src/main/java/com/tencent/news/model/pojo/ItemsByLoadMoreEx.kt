/*
 * Defines the "feed_style" key as a shared top-level string constant.
 */
package com.tencent.news.model.pojo

const val feedStyle: String = "feed_style"
