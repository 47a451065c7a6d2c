package com.tencent.news.core.tads.model

/**
 * The index fields (position, channel, source) of an order, read from and written to the order.
 */
class KmmAdIndexDto(private val order: KmmBaseAdOrder) : IAdIndexDto {
    override var orderSource: Int
        get() = order.order_source
        set(value) {
            order.order_source = value
        }
    override var adChannelId: Int
        get() = order.channel_id
        set(value) {
            order.channel_id = value
        }
    override var replaceType: Int
        get() = order.replace_type
        set(value) {
            order.replace_type = value
        }
    override var adChannel: String
        get() = order.channel
        set(value) {
            order.channel = value
        }
    override var seq: Int
        get() = order.seq
        set(value) {
            order.seq = value
        }
    override var loid: Int
        get() = order.loid
        set(value) {
            order.loid = value
        }
    override var loc: String
        get() = order.loc
        set(value) {
            order.loc = value
        }
    override var serverData: String
        get() = order.server_data
        set(value) {
            order.server_data = value
        }
}
