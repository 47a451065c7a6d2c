/*
 * Stateless VideoDisplayConfig singleton that keeps every default the interface provides.
 */
package com.tencent.news.video

object DefaultPlayerConfig : VideoDisplayConfig
