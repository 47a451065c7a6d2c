package com.tencent.falco.base.libapi.qqsdk;

import android.app.Activity;
import android.content.Intent;

import com.tencent.falco.base.libapi.Component2;

/**
 * QQ SDK服务: 是否装了QQ, 分享给好友或到空间, 把分享页的结果交回SDK
 */
public interface QqSdk extends Component2 {

    boolean isQqInstalled();

    void shareToQq(Activity activity, QqShareData data, QqShareCallback callback);

    void shareToQzone(Activity activity, QzoneShareData data, QzoneShareCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
