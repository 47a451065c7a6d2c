/*
 * Runs 1.5 s after showTipForPushBar posts it. It adds the guide's tip container to the activity
 * content view if it is not already there, and places the tip under the bar's right edge with its
 * arrow at the switch. It then reveals the tip, marks it as shown and posts TipHideRunnable 3 s
 * later.
 */
package com.tencent.news.ui.pushguide.view;

import android.view.ViewGroup;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TipShowRunnable implements Runnable {
    public final PushGuideBaseViewModeB pushGuide;

    public TipShowRunnable(PushGuideBaseViewModeB pushGuideBaseViewModeB) {
        this.pushGuide = pushGuideBaseViewModeB;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Requires the guide's context to be a BaseActivity and mContainerView to have been set by
        // attach.
        ViewGroup contentView = (ViewGroup) ((BaseActivity) this.pushGuide.mContext).getContentView();
        if (!ViewUtils.isDescendant(this.pushGuide.mTipViewContainer, contentView)) {
            contentView.addView(this.pushGuide.mTipViewContainer);
        }
        int[] iArr = new int[2];
        this.pushGuide.mContainerView.getLocationOnScreen(iArr);
        int i = iArr[1];
        int realWidth = this.pushGuide.mTipView.getRealWidth();
        // Right-aligns the tip within the root's right padding: a 1080 px screen, a 400 px tip and
        // 30 px padding give x = 650.
        this.pushGuide.mTipView.setX((ScreenUtils.getScreenWidth() - realWidth) - this.pushGuide.mRoot.getPaddingRight());
        // Screen position of the bar converted to content-view coordinates
        this.pushGuide.mTipView.setY(((i + this.pushGuide.mRoot.getHeight()) - DimenUtils.dp2px(5)) - (ScreenUtils.getStatusBarHeight(this.pushGuide.mContext) - ImmersiveHelper.statusBarHeight));
        // The arrow offset from the tip's left edge is the tip width minus the switch width plus 3
        // dp, so the arrow points at the switch.
        this.pushGuide.mTipView.setArrowPosition((realWidth - this.pushGuide.mSwitchButton.getWidth()) + DimenUtils.dp2px(3));
        this.pushGuide.mTipViewContainer.setVisibility(0);
        this.pushGuide.setTipsHasShown();
        PushGuideBaseViewModeB pushGuideBaseViewModeB = this.pushGuide;
        if (pushGuideBaseViewModeB.mHideTipsRun == null) {
            pushGuideBaseViewModeB.mHideTipsRun = new TipHideRunnable(this);
        }
        TaskBridge.getDispatcher().postDelayed(this.pushGuide.mHideTipsRun, 3000L);
    }
}
