/*
 * Creates ChannelAdController instances from a Context, one for channels and one for lists.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Context;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdControllerFactory {
    ChannelAdController createChannelAdController(Context context);

    ChannelAdController createListAdController(Context context);
}
