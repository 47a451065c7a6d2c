package com.tencent.news.oauth

/**
 * The action a blacklist request asks the server for; type goes into the request's "action"
 * parameter.
 */
enum class BlackListOperator(val type: String) {
    ADD_TO_BLACK_LIST("add"),
    REMOVE_FROM_BLACK_LIST("remove"),
}
