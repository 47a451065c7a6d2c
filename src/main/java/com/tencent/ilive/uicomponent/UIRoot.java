package com.tencent.ilive.uicomponent;

/** A component the component manager tracks and destroys with its page. */
public interface UIRoot {

    void onDestroy();
}
