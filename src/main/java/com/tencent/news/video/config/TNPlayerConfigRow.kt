/*
 * One keyed row of remote player configuration, whose json field holds raw JSON text.
 */
package com.tencent.news.video.config

import java.io.Serializable

class TNPlayerConfigRow(val key: String, val json: String) : Serializable {

}
