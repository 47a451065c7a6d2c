/*
 * Serializable holder for where an activity selection came from and its topic id and name.
 */
package com.tencent.news.model

import java.io.Serializable

class ActivitySelectExtraInfo : Serializable {
    var from = ""
    var topicId = ""
    var topicName = ""
}
