/*
 * Declares the reporting calls a channel tab makes for clicks, exposures and free-form parameters;
 * implementations decide where reports go.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;

import java.util.Map;

public interface ChannelActionReporter {

    void reportClick(@ChannelTabId String tabId, @FuncBtnType @Nullable String funcBtnType,
                     @Nullable Map<String, String> homeInfo);

    void reportExposure(@ChannelTabId String tabId);

    void reportParams(Map<String, Object> params);
}
