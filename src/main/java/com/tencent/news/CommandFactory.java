package com.tencent.news;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * <p>Description: 请求命令构建工厂</p>
 */
@Api
public interface CommandFactory {

    /**
     * 生成请求命令
     *
     * @param request 请求类
     */
    CommandResult buildCommand(TNRequest request);

}
