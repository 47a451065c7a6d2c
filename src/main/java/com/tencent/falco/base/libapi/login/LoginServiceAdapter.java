package com.tencent.falco.base.libapi.login;

import com.tencent.falco.base.libapi.channel.ChannelApi;

/**
 * 登录服务发请求所用的通道
 */
public interface LoginServiceAdapter {

    ChannelApi getChannel();
}
