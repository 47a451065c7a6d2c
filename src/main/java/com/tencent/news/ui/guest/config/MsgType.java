/*
 * Holds integer message type codes, here the single AT_MSG code for @ notices.
 */
package com.tencent.news.ui.guest.config;

public @interface MsgType {
    //@ 我的通知 - 个人主页
    int AT_MSG = 201;
}
