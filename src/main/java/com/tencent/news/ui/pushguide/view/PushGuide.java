/*
 * Contract for a push guide view that callers attach to a parent, show or hide, restyle, and feed
 * a checked state and change listener.
 */
package com.tencent.news.ui.pushguide.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public interface PushGuide {
    void applyTheme();

    void attach(ViewGroup viewGroup);

    View getView();

    void hide(boolean z);

    void onDestroy();

    void setChecked(boolean z);

    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

    void show(boolean z, boolean z2);
}
