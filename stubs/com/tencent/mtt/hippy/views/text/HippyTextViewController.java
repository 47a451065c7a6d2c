package com.tencent.mtt.hippy.views.text;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "Text" nodes: makes a HippyTextView.
 */
public class HippyTextViewController extends HippyViewController<HippyTextView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyTextView(context);
    }
}
