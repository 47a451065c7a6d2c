/*
 * A list type of key and JSON rows, the type that rdConfig is built to load.
 */
package com.tencent.news.video.config

class TNPlayerConfig : ArrayList<TNPlayerConfigRow>()
