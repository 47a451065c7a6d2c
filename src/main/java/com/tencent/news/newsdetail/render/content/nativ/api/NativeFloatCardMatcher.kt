/*
 * Matches a card by type, and also by id when a non-null id is given.
 */
@file:JvmName("NativeFloatCardMatcher")

package com.tencent.news.newsdetail.render.content.nativ.api

@JvmOverloads
fun matchesCardType(card: NativeFloatCard, type: String, id: String? = null): Boolean {
    return card.type == type && (id == null || id == card.id)
}
