package com.tencent.news.ui.menusetting

import com.tencent.news.channel.model.ChannelInfo

/**
 * 用一个假的频道数据对象来表示"更多"按钮
 */
class MoreBtnFakeChannel : ChannelInfo("more_btn")
