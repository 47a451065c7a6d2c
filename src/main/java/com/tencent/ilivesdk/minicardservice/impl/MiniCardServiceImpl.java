package com.tencent.ilivesdk.minicardservice.impl;

import android.content.Context;

import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceApi;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceCallback;

/**
 * 资料卡服务: 保存宿主给的依赖(通道, 日志)
 */
public class MiniCardServiceImpl implements MiniCardServiceApi {

    private MiniCardServiceCallback callback;

    @Override
    public void setCallback(MiniCardServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public MiniCardServiceCallback getCallback() {
        return callback;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
