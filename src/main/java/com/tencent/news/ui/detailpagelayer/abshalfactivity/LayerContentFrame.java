/*
 * A FrameLayout that carries an isIntercept flag beside its normal layout behaviour; every
 * constructor sets the flag to false and setIntercept replaces it with the given value.
 */
package com.tencent.news.ui.detailpagelayer.abshalfactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LayerContentFrame extends FrameLayout {
    public boolean isIntercept;
    public LayerContentFrame(Context context) {
        super(context);
        isIntercept = false;
    }

    public LayerContentFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        isIntercept = false;
    }

    public LayerContentFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isIntercept = false;
    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }
}
