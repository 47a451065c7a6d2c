package com.tencent.falco.base.libapi.wxsdk;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;

/**
 * 微信SDK服务: 是否装了微信, 分享网页或小程序
 */
public interface WxSdk extends Component2 {

    boolean isWxInstalled();

    void shareMiniProgram(Activity activity, WxShareType type, WxMiniProgramContent content, WxShareCallback callback);

    void shareWebPage(Activity activity, WxShareType type, WxWebPageContent content, WxShareCallback callback);
}
