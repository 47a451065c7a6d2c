/*
 * Router-registered interface with a debug switch trigger and a string switch value getter and
 * setter.
 */
package com.tencent.news.msg.api;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface MsgSwitchApi {
    void openDebugSwitch();

    String getSwitchValue();

    void setSwitchValue(String str);
}
