package com.tencent.news.qnchannel.persistence

/**
 * 扩展频道的用户设置，存于自己的 prefs 文件
 */
class UserChannelsExtStore : BaseChannelPersistence() {
    override fun getCurrentChannelId(): String =
        "qn_user_channels_ext"
}
