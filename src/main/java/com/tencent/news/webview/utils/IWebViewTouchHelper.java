/*
 * Declares one touch callback that gets a MotionEvent, a Boolean supplier and a Boolean consumer,
 * and returns a boolean.
 */
package com.tencent.news.webview.utils;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import rx.functions.Action1;
import rx.functions.Func0;

public interface IWebViewTouchHelper {
    boolean onTouchEvent(@NonNull MotionEvent motionEvent, @NonNull Func0<Boolean> func0, @NonNull Action1<Boolean> action1);
}
