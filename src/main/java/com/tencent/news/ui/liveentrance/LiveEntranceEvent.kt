package com.tencent.news.ui.liveentrance

/**
 * 收到该事件时直播入口挂件收起标题
 * */
class LiveEntranceEvent
