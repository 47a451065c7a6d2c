/*
 * Read-only home page profile: nickname, lead text, a share switch, and share title, abstract,
 * picture and URL.
 */
package com.tencent.news.core.list.model

interface HomePageInfo {
    val nickName: String?
    val lead: String?
    val openShare: Boolean
    val shareTitle: String?
    val shareAbstract: String?
    val sharePic: String?
    val shareUrl: String?
}
