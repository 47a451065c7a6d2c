/*
 * Web page activity that adds only event reporting to its parent. Each touch event is reported to
 * the event collector before and after the parent handles it, and so is each configuration change;
 * onCreate adds nothing to the parent's setup.
 */
package com.tencent.ilivesdk.webcomponent.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SingleTransparentTitleWebActivity extends TransparentTitleWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
