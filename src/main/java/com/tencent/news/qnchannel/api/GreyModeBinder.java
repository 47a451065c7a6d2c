package com.tencent.news.qnchannel.api;

import android.view.View;

import com.tencent.news.model.pojo.ContextInfoHolder;

import java.util.List;

/**
 * Greys a view while the grey-mode config turns on one of the keys it is bound to, and follows
 * config changes until {@link #unRegister()}.
 */
public interface GreyModeBinder {

    /**
     * The position info that counted keys ({@link ChannelConfigKey#GREY_COUNT}) are checked against.
     */
    void setContextInfo(ContextInfoHolder holder);

    /**
     * Binds the view to the given keys, replacing any keys bound before.
     */
    void bind(List<String> keys, View view);

    void bindKey(@ChannelConfigKey String key, View view);

    void unRegister();
}
