/*
 * Supplies the SharedPreferences store named LinkEventDownloadReporter, opened in mode 0, through
 * a function-typed singleton.
 */
package com.tencent.news.ads.report.link.biz.download

import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

private object SharedPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return AppUtil.getSharedPreferences("LinkEventDownloadReporter", 0)
    }
}
