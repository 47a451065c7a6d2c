package com.tencent.news.biz.user.api.model

/**
 * What the CP profile check asks the client to do next ([ActionInfo.action]): go on (open the
 * given url, or the profile editor) or show the server's text as a toast.
 */
enum class ActionClassification(val type: String) {
    CONTINUE("continue"),
    TOAST("toast"),
}
