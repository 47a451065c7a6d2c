/*
 * Contract for building an easter-egg page's skip view and content view, along with the layout
 * parameters used to place each.
 */
package com.tencent.ams.adcore.gesture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface BaseAdEasterEgg {

    View createSkipView(Context context, String jumpText);

    ViewGroup.LayoutParams createSkipLayoutParams();

    @NonNull
    ViewGroup.LayoutParams createContentLayoutParams();

    View createContentView(Context context);
}
