/*
 * Shows a tip bubble with a description and an optional action button, pointing its arrow at an
 * anchor measured from the right edge. init hands the builder from getTipBuilder to initData
 * before the base setup, and createContentText inflates the layout and sets padding that leaves
 * room for the triangle. show fills the text from a TipInfo, places the arrow, reports exposure,
 * and can schedule mDismissRunnable on the TaskBridge dispatcher. dismiss hides the view, and
 * onDestroy cancels any pending dismiss.
 */
package com.tencent.news.ui.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ReadingTaskTipView extends CustomTipView {

    public TextView mTipDesc;
    private TextView mTipAction;
    /**
     * The anchor width passed to show, used to put the arrow under the anchor's centre.
     */
    private int mAnchorWidth;

    /**
     * Created once so the same instance can be both posted and removed on the TaskBridge
     * dispatcher.
     */
    private Runnable mDismissRunnable;

    public ReadingTaskTipView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ReadingTaskTipView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ReadingTaskTipView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        mDismissRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31625, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ReadingTaskTipView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31625, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                dismiss();
            }
        };
    }

    public Builder getTipBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 5);
        if (redirector != null) {
            return (Builder) redirector.redirect((short) 5, this);
        }
        // Style 66 is passed through to the base tip view as given.
        return new Builder().setContext(getContext()).setStyle(66);
    }

    @Override
    public void createContentText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        mTextMarginTop = DimenUtils.getDimenPxInt(ResourceIds.tipTextMarginTop);
        mTextMarginLeftRight = DimenUtils.getDimenPxInt(ResourceIds.tipTextMarginHorizontal);

        // 三角在上方时顶部留出三角高度，否则底部留出
        boolean isTopTriangle = (mTriangleStyle & 1) == 1;
        // Bit 0 of mTriangleStyle puts the triangle on top; for example margin 6 and triangle size
        // 8 give 14 px top and 6 px bottom padding, or the reverse when the triangle is below.
        setPadding(mTextMarginLeftRight,
                isTopTriangle ? mTextMarginTop + mTriangleSize : mTextMarginTop,
                mTextMarginLeftRight,
                isTopTriangle ? mTextMarginTop : mTextMarginTop + mTriangleSize);

        LayoutInflater.from(getContext()).inflate(StyleIds.readingTaskTipView, this, true);
        mTipAction = findViewById(ViewIds.tipAction);
        mTipDesc = findViewById(ResIds.tipDesc);
        // Starts hidden; only show makes it visible.
        this.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The builder data has to be in place before the base init runs, so the order of these two
        // calls matters.
        initData(getTipBuilder());
        super.init();
    }

    public void show(TipInfo info, int width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, info, width);
            return;
        }
        if (info == null) {
            // A null info only makes the view unclickable; its visibility and any pending dismiss
            // stay as they were.
            ViewUtils.setClickableValue(this, false);
            return;
        }
        mAnchorWidth = width;
        // Cancels a dismiss left over from an earlier show, so a fresh tip is not hidden early by
        // an old timer.
        TaskBridge.getDispatcher().removeCallbacks(mDismissRunnable);
        this.requestLayout();
        ViewUtils.setTextValue(mTipDesc, info.getDesc());
        ViewUtils.setTextOrGone(mTipAction, info.getButtonText());
        ViewUtils.setClickListenerSafe(mTipAction, info);
        ViewUtils.setVisibilityValue(ReadingTaskTipView.this, View.VISIBLE);
        setX(0);
        // The arrow sits half the anchor width plus a fixed margin from the right edge, for
        // example margin 12 and anchor 40 place it 32 px from the right.
        setArrowPositionFromRight(DimenUtils.getDimenPx(ResourceIds.tipArrowRightMargin) + mAnchorWidth / 2);
        // Exposure is reported on every non-null show, including repeated ones.
        info.onExposed();
        if (info.isAutoDismiss()) {
            // Dismissal runs on the TaskBridge dispatcher after info.getDismissDelay(); otherwise
            // the tip stays until dismiss is called.
            TaskBridge.getDispatcher().postDelayed(mDismissRunnable, info.getDismissDelay());
        }
        // The info object handles clicks on both the action button and the whole tip.
        ViewUtils.setClickListenerSafe(ReadingTaskTipView.this, info);
    }

    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        ViewUtils.setVisibilityValue(this, View.GONE);
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Stops a scheduled dismiss from running after the owner is destroyed.
        TaskBridge.getDispatcher().removeCallbacks(mDismissRunnable);
    }

    @Override
    public int getRealWidth(int widthSpec, int heightSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31627, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(widthSpec), Integer.valueOf(heightSpec)});
        }
        // If measuring throws, the width from the last successful measure is returned, which is 0
        // if there was none.
        try {
            this.measure(widthSpec, heightSpec);
        } catch (Exception e) {
            // 测量失败时沿用已有的测量宽度
        }
        return getMeasuredWidth();
    }

    /**
     * Data and callbacks for one tip; the same object is used as the click listener.
     */
    public interface TipInfo extends View.OnClickListener {
        /**
         * 默认的描述文本
         */
        String getDesc();

        String getButtonText();

        boolean isAutoDismiss();

        int getDismissDelay();

        void onExposed();
    }
}
