package com.tencent.news.ui.slidingout.slideupdownpanelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding panel layout as the app's float pages declare it (in code or in layouts); it
 * behaves as {@link SlidingUpPanelLayout}.
 */
public class SlidingUpPanelLayoutEx extends SlidingUpPanelLayout {
    public SlidingUpPanelLayoutEx(Context context) {
        super(context);
    }

    public SlidingUpPanelLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayoutEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
