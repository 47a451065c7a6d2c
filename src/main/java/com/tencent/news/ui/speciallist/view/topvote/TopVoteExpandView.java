/*
 * Holds the collapsed state of a vote option list: an expand mask and an outer mask layer over
 * inflated content, which start hidden. showMaskView shows both layers once an OnExpandListener is
 * set, and a click on the expand mask hides it and tells the listener the options were expanded.
 * setBgType picks the outer mask's bordered background. The one- and two-argument constructors
 * chain to the three-argument one, which calls init, so the views exist before any setter runs.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.news.list.ListDrawables;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopVoteExpandView extends FrameLayout {
    public static final int DEFAULT_MAX_SHOW_OPTIION = 3;
    private FrameLayout mMaskView;
    private OnExpandListener mOnExpandListener;
    private FrameLayout mRealMask;

    /**
     * Callback for expand and collapse events; this class calls only onVoteOptionsExpanded, from
     * the mask's click handler.
     */
    public interface OnExpandListener {
        boolean needCollapse(int i);

        void onVoteOptionsCollapse();

        void onVoteOptionsExpanded();
    }

    public TopVoteExpandView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * Inflates the layout, caches both masks, hides the divider and both masks, registers the
     * expand mask for element reporting and attaches its click handler.
     */
    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        // getLayoutId is called while the object is being constructed, so an override runs before
        // a subclass's own fields are set.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        this.mMaskView = (FrameLayout) findViewById(ResIds.expand_mask);
        this.mRealMask = (FrameLayout) findViewById(ListIds.layout_mask);
        ViewUtils.setShown(findViewById(ResIds.expand_divider), false);
        // Both masks start hidden, so the options show fully until showMaskView is called.
        ViewUtils.setVisibleOrGone((View) this.mMaskView, false);
        ViewUtils.setVisibleOrGone((View) this.mRealMask, false);
        // Tags the expand mask with element id "em_expand" so it can be reported.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.mMaskView, "em_expand").report();
        ViewUtils.setOnClickListener((View) this.mMaskView, (View.OnClickListener) new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27912, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this, (Object) TopVoteExpandView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27912, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                // The EventCollector calls wrap the handler body, before and after, so the click
                // is recorded around the expand action.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Hides only the inner expand mask; the outer mask stays as it was.
                ViewUtils.setVisibleOrGone(TopVoteExpandView.this.mMaskView, false);
                if (TopVoteExpandView.this.mOnExpandListener != null) {
                    TopVoteExpandView.this.mOnExpandListener.onVoteOptionsExpanded();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        return ListLayouts.layout_top_vote_expand_view;
    }

    /**
     * Hides only the expand mask, which matches what a click on it does, but without notifying the
     * listener.
     */
    public void hideMaskView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
        } else {
            ViewUtils.setVisibleOrGone((View) this.mMaskView, false);
        }
    }

    public void setBgType(String bgType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) bgType);
        } else if ("bg_card".equals(bgType)) {
            SkinUtil.setBackground(this.mRealMask, ListDrawables.bg_red_gray_border_new_card);
        } else {
            SkinUtil.setBackground(this.mRealMask, ListDrawables.bg_red_gray_border);
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) onExpandListener);
        } else {
            this.mOnExpandListener = onExpandListener;
        }
    }

    /**
     * Nothing is shown while no listener is set, so a mask that could not report an expansion
     * never appears.
     */
    public void showMaskView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
        } else if (this.mOnExpandListener != null) {
            // The outer mask is shown before the inner expand mask.
            ViewUtils.setVisibleOrGone((View) this.mRealMask, true);
            ViewUtils.setVisibleOrGone((View) this.mMaskView, true);
        }
    }

    public TopVoteExpandView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // The delegated constructors have already run init by the time the redirector is checked
        // here.
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    /**
     * All construction paths end here, and init runs only when no redirector is returned.
     */
    public TopVoteExpandView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27914, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init(context);
        }
    }
}
