/*
 * Click callback that returns a boolean result to whoever dispatched the click.
 */
package com.tencent.news.global.view;

import android.view.View;

public interface ViewClickListener {
    boolean onClick(View view);
}
