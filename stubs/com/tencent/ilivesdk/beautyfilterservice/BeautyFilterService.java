/*
 * Stand-in for the live SDK's beauty-filter service (the anchor camera's filter renderer): it
 * keeps the listener it is given and filters nothing.
 */
package com.tencent.ilivesdk.beautyfilterservice;

import android.content.Context;

import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterListener;

public class BeautyFilterService implements com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterService {
    public BeautyFilterListener listener;

    @Override
    public void setListener(BeautyFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
