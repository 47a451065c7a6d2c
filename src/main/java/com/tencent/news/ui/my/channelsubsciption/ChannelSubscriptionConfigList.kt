/*
 * Gives a list of subscription configs its own ArrayList subclass type, with no added members.
 */
package com.tencent.news.ui.my.channelsubsciption

class ChannelSubscriptionConfigList : ArrayList<ChannelSubscriptionConfig>()
