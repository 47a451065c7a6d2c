/*
 * Horizontal LinearLayout that, on construction, applies a skinned background and padding, adds
 * one text cell reading 举报 (report) and centers its children horizontally. The one- and
 * two-argument constructors chain into the three-argument one, which stores the Context before
 * init because createTextCell builds its TextView from that field. Callers attach the action with
 * setReportClick after construction, and addReport can be called again to put the same cell back
 * after it was removed.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.component.ComponentDimen;
import com.tencent.news.ui.component.ComponentDrawable;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 微博卡片弹出弹框的父view
 */
public class WeiBoCardPopBar extends LinearLayout {

    private Context mContext;
    /**
     * Created once and reused, so a listener set through setReportClick stays on the cell when
     * addReport re-adds it.
     */
    private TextView mReportTextView;

    public WeiBoCardPopBar(Context context) {
        // The redirector checks in the one- and two-argument constructors run after the chained
        // constructor, and so after init, and cannot skip it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiBoCardPopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiBoCardPopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 3);
        if (redirector != null) {
            // When this redirector is present, neither mContext nor the report cell is set up
            // here.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        SkinUtil.setBackgroundRes(this, ComponentDrawable.popBarBackground);
        // Horizontal padding comes from the component dimens, the top is 0, and the bottom is 3dp
        // converted to pixels by DimenUtils.dpToPx.
        setPadding(DimenUtils.getDimens(ComponentDimen.popBarPaddingHorizontal),
                0,
                DimenUtils.getDimens(ComponentDimen.popBarPaddingHorizontal),
                DimenUtils.dpToPx(3));
        addReport();
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    private TextView createTextCell(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this, text);
        }
        TextView textView = new TextView(mContext);
        // The dimen is applied as raw pixels (COMPLEX_UNIT_PX), so the platform does not scale it
        // again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimens(ComponentDimen.popBarTextSize));
        SkinUtil.setTextColorRes(textView, ResColors.popTextColor);
        textView.setPadding(
                DimenUtils.getDimens(ComponentDimen.popBarTextPaddingHorizontal),
                DimenUtils.getDimens(ComponentDimen.popBarTextPaddingTop),
                DimenUtils.getDimens(ComponentDimen.popBarTextPaddingHorizontal),
                DimenUtils.getDimens(ComponentDimen.popBarTextPaddingBottom));

        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // With font padding off, the explicit top and bottom paddings above set the cell's
        // vertical spacing.
        textView.setIncludeFontPadding(false);
        return textView;
    }

    public void addReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Already a child of this bar, so adding it again is skipped.
        if (mReportTextView != null && mReportTextView.getParent() == this) {
            return;
        }
        // A cell removed earlier is re-added as the same instance rather than rebuilt; if it is
        // attached to another parent, addView throws IllegalStateException.
        if (mReportTextView == null) {
            mReportTextView = createTextCell("举报");
        }
        addView(mReportTextView);
    }

    public void setReportClick(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15780, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        // A null listener is ignored, so it cannot clear a click listener already set.
        if (listener == null) {
            return;
        }
        if (mReportTextView != null) {
            mReportTextView.setOnClickListener(listener);
        }
    }
}
