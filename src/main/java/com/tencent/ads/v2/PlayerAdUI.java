package com.tencent.ads.v2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Views can be created either returned for the caller to place or attached directly to a given
 * parent.
 */
public interface PlayerAdUI {
    View createUI(int type);

    void createUI(ViewGroup viewGroup, int type);

    boolean onTouchEvent(MotionEvent motionEvent);
}
