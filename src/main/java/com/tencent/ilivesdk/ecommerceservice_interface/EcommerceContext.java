package com.tencent.ilivesdk.ecommerceservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 上下文环境，用于@see {@link EcommerceService} 获取运行时状态参数
 */
public interface EcommerceContext {

    /**
     * 获取日志接口
     * @return 日志接口
     */
    public LogInterface getLogger();

    /**
     * 获取channel接口
     * @return channel接口
     */
    public ChannelApi getChannel();

    /**
     * 获取分发负载封装类
     * @return helper类
     */
    public ChannelHelper getChannelHelper();

    /**
     * 获取客户端类型
     * @return 类型标记
     */
    public int getClientType();

    /**
     * 获取节目id
     * @return 节目id
     */
    public String getProgramId();
}
