/*
 * Permission callback that starts listening on the click listener's controller once the permission
 * is granted, covering grants that arrive after the request call has already returned.
 */
package com.tencent.news.ui.voiceinput;

import android.content.Context;

import com.tencent.news.utils.permission.PermissionRequest2.PermissionCallback;

public class PermissionGrantListener extends PermissionCallback {
    public final VoiceButtonClickListener buttonListener;//成员变量

    public PermissionGrantListener(VoiceButtonClickListener buttonListener) {//构造函数
        this.buttonListener = buttonListener;
    }

    @Override
    public void onPermissionGrant(Context context, int requestCode) {
        super.onPermissionGrant(context, requestCode);
        buttonListener.controller.startListening();//开始语音
    }
}
