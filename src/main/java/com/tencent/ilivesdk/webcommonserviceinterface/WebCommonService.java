package com.tencent.ilivesdk.webcommonserviceinterface;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.okweb.framework.jsmodule.JsModule;

/**
 * 直播间通用的网页服务: 在页面上弹出网页浮层
 */
public interface WebCommonService extends Component2 {

    /**
     * @param data     网页参数, 其中"url"为要打开的地址
     * @param jsModule 网页可调用的本地接口
     */
    void showWebDialog(FragmentActivity activity, Bundle data, JsModule jsModule);
}
