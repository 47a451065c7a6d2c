package com.tencent.news.startup.privacy

/**
 * The basic-mode page an action happened on, as reported; [type] is the value sent. Pages are
 * also passed by name (valueOf) from web pages and in bundles under "page_type".
 */
enum class PageType(val type: String) {
    PG_CHANNEL("pg_channel"),
    PG_DETAIL("pg_detail"),
    PG_BASIC_INTRO("pg_basic_intro")
}
