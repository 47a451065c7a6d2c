package com.tencent.news.qnchannel.api;

/**
 * 用户对频道的修改记录
 */
public interface IUserChannelData {

    long getModifyTime();

    String getModifyFrom();
}
