/*
 * Lifecycle contract shared by components: create with a Context, clear event output, destroy.
 */
package com.tencent.falco.base.libapi;

import android.content.Context;

/**
 * 组件的基础生命周期接口
 */
public interface Component2 {

    void  onCreate(Context context);

    void clearEventOutput();

    void onDestroy();
}
