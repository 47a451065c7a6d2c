/*
 * Hot event entry exposing title, ranking and cmsId alongside the inherited originJson string.
 */
package com.tencent.news.core.list.model

interface HotEvent2 : JsonCarrier {
    val title: String
    val ranking: Int
    val cmsId: String
}
