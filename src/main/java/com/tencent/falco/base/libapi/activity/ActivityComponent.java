/*
 * Extends the base component lifecycle with Activity callbacks, so a component can follow an
 * Activity from creation through restart, resume, pause, stop, finish and focus changes.
 */
package com.tencent.falco.base.libapi.activity;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;

/**
 *
 * <p/>
 * Description: Activity 跨组件生命周期的接口
 */
public interface ActivityComponent extends Component2 {

   void onActivityCreated(Activity activity);

   void onRestart();

   void onSaveState();

   void onStop();

   void onResume();

   void onPause();

   void onFinish();

   void onWindowFocusChanged(boolean hasFocus);

}
