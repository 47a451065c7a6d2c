/*
 * Pull-to-refresh recycler container that acts as an AttentionListView. It mostly defers to
 * BaseRecyclerFrameLayout: it exposes the content view through two getters and adds a list divider
 * padded by the CM_D dimension on both sides. Each method first asks PatchRedirectCenter for a
 * redirector and skips its own body when one is returned. The constructors always run super first
 * and only then notify a redirector, without skipping anything.
 */
package com.tencent.news.topic.recommend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.list.framework.logic.DividerDecoration;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.topic.recommend.ui.fragment.attention.AttentionListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class AttentionFrameLayout extends BaseRecyclerFrameLayout implements AttentionListView {
    private static final String TAG = "AttentionFrameLayoutLog";

    public AttentionFrameLayout(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
        } else {
            super.applyTheme();
        }
    }

    @Override
    public ViewGroup getContentView_2() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 8);
        // Goes through this class's getContentView, which calls the superclass getContentView_2.
        // If getContentView called this.getContentView_2 instead, the two overrides would call
        // each other endlessly.
        return iPatchRedirector != null ? (ViewGroup) iPatchRedirector.redirect((short) 8, (Object) this) : getContentView();
    }

    @Override
    public void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            super.init();
        }
    }

    @Override
    public PullRefreshRecyclerView getContentView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 4);
        // The cast relies on the superclass container being a PullRefreshRecyclerView; any other
        // type throws ClassCastException here.
        return iPatchRedirector != null ? (PullRefreshRecyclerView) iPatchRedirector.redirect((short) 4, (Object) this) : (PullRefreshRecyclerView) super.getContentView_2();
    }

    @Override
    public void initItemDecoration() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        // getDimensionPixelOffset turns CM_D into whole pixels by truncating, and that value is
        // used for both padding arguments.
        DividerDecoration listDividerDecoration = new ListDividerDecoration(getContext());
        listDividerDecoration.setDefaultPadding(getResources().getDimensionPixelOffset(DrawableResIds.CM_D), getResources().getDimensionPixelOffset(DrawableResIds.CM_D));
        // This uses the inherited pullRefreshRecyclerView, which must already exist. Each call
        // adds one more decoration rather than replacing an earlier one.
        this.pullRefreshRecyclerView.addItemDecoration(listDividerDecoration);
    }

    /**
     * Java requires super() to run first, so the redirector is only told about construction
     * afterwards and cannot replace the superclass setup.
     */
    public AttentionFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public AttentionFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5893, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
