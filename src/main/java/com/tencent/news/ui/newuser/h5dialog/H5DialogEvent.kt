package com.tencent.news.ui.newuser.h5dialog

/**
 *
 * 数据变化事件
 */
class H5DialogEvent
