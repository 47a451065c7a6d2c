/*
 * Contract for an ad countdown view. Callers push countdown values, with one setter for regular
 * ads and one for TrueView ads, and attach skip-tip and warner click listeners.
 */
package com.tencent.ads.v2.ui;

import android.view.View;
import android.view.ViewGroup;

public interface CountDownUI {
    void postSetCountDownValue(int countDownValue);

    void postSetTrueViewCountDownValue(int countDownValue);

    boolean isShown();

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setSkipTextViewTipText(String tip);

    void setSkipTipOnClickListener(View.OnClickListener listener);

    void setVisibility(int visible);

    void setWarnerOnClickListener(View.OnClickListener listener);
}
