/*
 * Holds the context, parent container and root view shared by toast views.
 */
package com.tencent.news.video.view.ToastView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ToastViewBase {

    public Context context;
    public ViewGroup container;
    public View rootView;
}
