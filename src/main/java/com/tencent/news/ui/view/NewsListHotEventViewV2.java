/*
 * A variant of the hot-event strip that inflates its own layout, makes an extra "more" view
 * non-clickable, and feeds the marquee through the adapter's looping setter, using a flag read
 * from the current item's module config.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.utils.view.ViewUtils;

public class NewsListHotEventViewV2 extends NewsListHotEventView {
    /**
     * Assigned inside initViews while the superclass constructor runs; it has no field
     * initializer, so that value survives this class's field setup.
     */
    private View mMoreView;

    public NewsListHotEventViewV2(Context context) {
        super(context);
        // The redirector check comes after super(), which has already inflated and wired the
        // views; nothing follows it in this constructor.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 5);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 5, this);
        }
        return LayoutResIds.newsListHotEventViewV2;
    }

    @Override
    public void initViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else {
            // The base method inflates through the overridden getLayoutId, so the more view is
            // looked up in the V2 layout.
            super.initViews();
            View moreView = findViewById(CommonResIds.hotEventMore);
            this.mMoreView = moreView;
            // Made non-clickable so the view does not consume taps itself.
            ViewUtils.setClickableValue(moreView, false);
        }
    }

    @Override
    public void initmTextMarqueeViewData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this);
        } else if (this.mMarqueeAdapter != null) {
            // setData assigns mItem before calling this, so the looping flag matches the item
            // being shown; a null adapter means nothing happens.
            this.mMarqueeAdapter.setDataLooping(this.mHotEventListData, NewsModuleConfig.isHotSpotTextScroll(this.mItem));
        }
    }

    public NewsListHotEventViewV2(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public NewsListHotEventViewV2(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15729, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
