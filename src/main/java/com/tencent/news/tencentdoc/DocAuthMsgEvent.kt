package com.tencent.news.tencentdoc

/**
 * Published on the RxBus when the chat app's mini program returns from a document authorisation;
 * [extMsg] is the extra message the mini program hands back.
 */
data class DocAuthMsgEvent(val extMsg: String?)
