/*
 * Router-exposed factory that returns a ShareHandler for a context and share type.
 */
package com.tencent.news.share.utils;

import android.content.Context;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ShareHandlerService {
    ShareHandler createHandler(Context context, String shareType);
}
