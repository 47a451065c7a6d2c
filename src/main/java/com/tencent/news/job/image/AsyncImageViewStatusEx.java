/*
 * Adds nothing to AsyncImageViewEx except two private callback fields. Each constructor passes its
 * arguments straight to the superclass, so sizing and loading behave exactly as they do there.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.util.AttributeSet;

public class AsyncImageViewStatusEx extends AsyncImageViewEx {

    private ImageLoadCallback mBeforeStatusListener;
    private ImageLoadCallback mAfterStatusListener;

    public AsyncImageViewStatusEx(Context context) {
        super(context);
    }

    public AsyncImageViewStatusEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageViewStatusEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
