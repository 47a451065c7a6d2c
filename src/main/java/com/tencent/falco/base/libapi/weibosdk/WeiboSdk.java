package com.tencent.falco.base.libapi.weibosdk;

import android.app.Activity;
import android.content.Intent;

import com.tencent.falco.base.libapi.Component2;

/**
 * 微博 SDK 服务：是否装了微博、分享到微博、把分享页的结果交回 SDK。
 */
public interface WeiboSdk extends Component2 {

    boolean isWeiboInstalled();

    void shareToWeibo(Activity activity, WeiboShareContent content, WeiboShareResultHandler handler);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
