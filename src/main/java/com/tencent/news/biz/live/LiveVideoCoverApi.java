/*
 * Contract for building the float and rose video cover views from a Context, served by
 * LiveVideoCoverProvider.
 */
package com.tencent.news.biz.live;

import android.content.Context;
import android.view.View;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface LiveVideoCoverApi {
    View createFloatVideoCover(Context context);

    View createRoseVideoCover(Context context);
}
