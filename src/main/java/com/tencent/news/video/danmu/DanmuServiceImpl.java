/*
 * Provides DanmuApi through the Service annotation; the class adds no members.
 */
package com.tencent.news.video.danmu;

import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.video.danmu.api.DanmuApi;

@Service(service = DanmuApi.class)
public class DanmuServiceImpl implements DanmuApi {}
