/*
 * Reads the four on/off switches of a config row; each switch counts as disabled only when its
 * field is exactly the string "1".
 */
package com.tencent.news.user.feedback.storage

import com.tencent.news.user.feedback.storage.WuWeiDetailFbConfig.ConfigRow

object WuWeiDetailFbRules {

@JvmStatic
fun isVideoDetailDisabled(row: ConfigRow): Boolean {
    // Null, "0" and "true" all give false here.
    return row.disableVideoDetail == "1"
}

@JvmStatic
fun isVideoTLDisabled(row: ConfigRow): Boolean {
    return row.disableVideoTL == "1"
}

@JvmStatic
fun isNewsDetailDisabled(row: ConfigRow): Boolean {
    return row.disableNewsDetail == "1"
}

@JvmStatic
fun isNewsTLDisabled(row: ConfigRow): Boolean {
    return row.disableNewsTL == "1"
}
}
