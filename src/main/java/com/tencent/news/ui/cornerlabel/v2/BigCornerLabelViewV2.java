/*
 * Large corner label that reuses SmallCornerLabelViewV2, keeps its init and swaps only the layout
 * resource through getLayoutId. Text size and CornerLabelData updates are routed to
 * CornerLabelViewHelper rather than the superclass.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;

/**
 * 大角标，使用单独的布局
 */
public class BigCornerLabelViewV2 extends SmallCornerLabelViewV2 {

    /**
     * Each constructor first runs the matching superclass constructor, then offers the new
     * instance to a redirector.
     */
    public BigCornerLabelViewV2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26774, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BigCornerLabelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26774, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BigCornerLabelViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26774, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26774, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Returned in place of the superclass layout id; corner_label_big_layout is the only
        // layout change this class makes.
        return NewsListResourceIds.corner_label_big_layout;
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26774, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Adds no work of its own: view setup is whatever SmallCornerLabelViewV2.init does.
        super.init(context);
    }

    @Override
    public void setLabelTextSize(int sizeSp) {
        // Without a redirector the size is not applied, as with the other helper delegations.
        CornerLabelViewHelper.setLabelTextSize(this, sizeSp);
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] labels) {
        // Returns false when no redirector exists, so the labels are not applied.
        return CornerLabelViewHelper.updateLabelData(this, labels);
    }
}
