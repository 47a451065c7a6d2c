/*
 * Builds the base URLs for the app's hosts once, when the object is first accessed, by putting the
 * scheme from HostConfig.getScheme() in front of each host name. Callers then read the results as
 * plain fields.
 */
package com.tencent.news.constants

import com.tencent.news.network.HostConfig

object UrlConstants {
    lateinit var sportsHostUrl: String
    @JvmField
    val spartaHtml5Url: String
    lateinit var originalStatementUrl: String
    lateinit var readHostUrl: String
    lateinit var carHostUrl: String
    lateinit var writeHostUrl: String
    lateinit var readBackupUrl: String
    lateinit var apiHttpsUrl: String
    lateinit var fileHostUrl: String
    lateinit var defaultUrl: String

    /**
     * Runs once on first access. HostConfig's scheme is read at that moment, so a later change to
     * the scheme does not alter these strings.
     */
    init {
        readHostUrl = "${HostConfig.getScheme()}r.feedhub.example/"
        writeHostUrl = "${HostConfig.getScheme()}w.feedhub.example/"
        readBackupUrl = "${HostConfig.getScheme()}r.feedhub.example/"
        fileHostUrl = "${HostConfig.getScheme()}f.feedhub.example/"
        carHostUrl = "${HostConfig.getScheme()}auto.portalhub.example/"
        val uploadUrl = "${HostConfig.getScheme()}up.feedhub.example/"
        val newsliveUrl = "${HostConfig.getScheme()}live.${readHostUrl.substring(9)}"
        val fingerSearchUrl = "${HostConfig.getScheme()}fingersearch.wap.sogou.com/finger_search/finger_search.php"
        originalStatementUrl = "${HostConfig.getScheme()}r.feedhub.example/treaty/original-statement-article.html"
        sportsHostUrl = "${HostConfig.getScheme()}sports.feedhub.example/"
        spartaHtml5Url = "${HostConfig.getScheme()}api.h5.feedhub.example/"
        // Unlike the others, this URL always uses https and ignores HostConfig's scheme.
        apiHttpsUrl = "https://api.feedhub.example/"
        val securityCenterUrl = "${HostConfig.getScheme()}poll.portalhub.example"
    }
}
