/*
 * Mutable index data for an ad: channel, position, sequence and raw server data.
 */
package com.tencent.news.core.tads.model

interface IAdIndexDto {
    var orderSource: Int
    var adChannelId: Int
    var replaceType: Int
    var adChannel: String
    var seq: Int
    var loid: Int
    var loc: String
    var serverData: String
}
