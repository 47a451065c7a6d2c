/*
 * Tips bar for an attention list that shows a count of new updates taken from red-dot
 * notifications. Each constructor inflates the layout and hides the tips root unless redirected,
 * so the bar starts hidden. onUiChange shows it with the count text when z is true, the count is
 * positive and no list-refresh tip is showing, and hides it in every other case. onShow runs the
 * registered show action only when the bar is not already visible. Click listeners set on this
 * view go to the tips root.
 */
package com.tencent.news.topic.recommend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.mainpage.tab.recommend.RecommendViewIds;
import com.tencent.news.ui.my.msg.view.RedDotNode;
import com.tencent.news.ui.my.msg.view.RedDotView;
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action0;

public class AttentionUpdateTips extends RelativeLayout implements RedDotView {
    /**
     * Optional. While it reports a tip as showing, incoming counts hide this bar instead of
     * showing it.
     */
    private PullHeaderTipsController mListRefreshTipsController;

    /**
     * Run by onShow when the bar changes from hidden to shown; if it is null, nothing runs.
     */
    public Action0 mShowAction;
    private ViewGroup mTipsRoot;
    private TextView mTipsTxt;

    public AttentionUpdateTips(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 1);
        if (iPatchRedirector != null) {
            // initView runs only when no redirector is returned; the tips views are assigned
            // nowhere else.
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            initView();
        }
    }

    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        this.mTipsRoot = (ViewGroup) findViewById(RecommendViewIds.attention_update_tips_root);
        this.mTipsTxt = (TextView) findViewById(RecommendViewIds.attention_update_tips_txt);
        // 8 is View.GONE, so the bar starts hidden and takes up no space.
        this.mTipsRoot.setVisibility(8);
    }

    private boolean isRedDotShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this)).booleanValue();
        }
        // The visibility of the tips root is what counts as the red dot being shown.
        return ViewUtils.isVisible(this.mTipsRoot);
    }

    /**
     * Public and non-final, so a subclass may return another layout, but that layout must contain
     * both view ids looked up in initView, or initView fails on the null root.
     */
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 4);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue();
        }
        return RecommendLayoutIds.attention_update_tips;
    }

    public void onShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
        } else if (!isRedDotShow()) {
            Action0 action0 = this.mShowAction;
            if (action0 != null) {
                action0.call();
            }
        }
    }

    @Override // com.tencent.news.ui.my.msg.view.RedDotView
    public void onUiChange(boolean z, int i, boolean z2, RedDotNode redDotNode) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, Boolean.valueOf(z), Integer.valueOf(i), Boolean.valueOf(z2), redDotNode);
        } else if (z && i > 0) {
            PullHeaderTipsController pullHeaderTipsController = this.mListRefreshTipsController;
            if (pullHeaderTipsController == null || !pullHeaderTipsController.isTipsShowing()) {
                // onShow runs before the root is made visible, so isRedDotShow still reports the
                // earlier state.
                onShow();
                String str;
                // The text caps the count at 999: 1000 gives "999+条新动态", and 42 gives "42条新动态".
                if (i > 999) {
                    str = "999+条新动态";
                } else {
                    str = i + "条新动态";
                }
                this.mTipsTxt.setText(str);
                this.mTipsRoot.setVisibility(0);
                return;
            }
            // A refresh tip that is already showing takes priority, so this bar is hidden.
            this.mTipsRoot.setVisibility(8);
        } else {
            this.mTipsRoot.setVisibility(8);
        }
    }

    public void setListRefreshTipsController(PullHeaderTipsController pullHeaderTipsController) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) pullHeaderTipsController);
        } else {
            this.mListRefreshTipsController = pullHeaderTipsController;
        }
    }

    @Override // android.view.View
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) onClickListener);
        } else {
            // The listener goes to the tips root rather than to this whole layout, which means
            // initView must have run first.
            this.mTipsRoot.setOnClickListener(onClickListener);
        }
    }

    @Override // com.tencent.news.ui.my.msg.view.RedDotView
    public void setShowAction(Action0 action0) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) action0);
        } else {
            // Stored here and invoked later by onShow.
            this.mShowAction = action0;
        }
    }

    /**
     * Same setup as the single-argument constructor: initView unless a redirector is returned.
     */
    public AttentionUpdateTips(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        } else {
            initView();
        }
    }

    public AttentionUpdateTips(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5894, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            initView();
        }
    }
}
