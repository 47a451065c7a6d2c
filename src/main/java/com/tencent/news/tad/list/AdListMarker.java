package com.tencent.news.tad.list;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 标记资讯列表
 */
@Api
public interface AdListMarker {
}
