/*
 * A recycler frame layout used for the play-list dialog's list; the three constructors pass
 * straight through, and the only change from its base is switching the loading display to
 * circle-only after the base init has run.
 */
package com.tencent.news.audio.tingting;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;

public class TingTingPlayListFrameLayout extends BaseRecyclerFrameLayout {
    public TingTingPlayListFrameLayout(Context context) {
        super(context);
    }

    public TingTingPlayListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TingTingPlayListFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        setLoadingShowCircleOnly(true);
    }
}
