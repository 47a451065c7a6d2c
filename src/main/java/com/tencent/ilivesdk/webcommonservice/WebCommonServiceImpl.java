package com.tencent.ilivesdk.webcommonservice;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilivesdk.webcommonserviceinterface.WebCommonService;
import com.tencent.okweb.framework.jsmodule.JsModule;

/**
 * 直播间通用的网页服务: 以浮层打开网页, 并把调用方的本地接口提供给网页
 */
public class WebCommonServiceImpl implements WebCommonService {

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void showWebDialog(FragmentActivity activity, Bundle data, JsModule jsModule) {
        if (activity == null || activity.isFinishing() || data == null) {
            return;
        }
        WebCommonDialog dialog = new WebCommonDialog();
        dialog.setArguments(data);
        dialog.addJsModule(jsModule);
        dialog.show(activity.getSupportFragmentManager(), WebCommonDialog.class.getSimpleName());
    }
}
