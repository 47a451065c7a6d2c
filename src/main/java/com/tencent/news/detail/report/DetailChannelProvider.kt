/*
 * Supplies a channel id string on request, for use by detail reporting code.
 */
package com.tencent.news.detail.report

interface DetailChannelProvider {
    fun getChannelId(): String
}
