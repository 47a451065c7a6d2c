package com.tencent.news.tad.business.ui.stream;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 路由标记接口
 */
@Api
public interface StreamAdEntry {

}
