/*
 * Builds a horizontal row of text buttons inside a child layout found by id, with thin grey lines
 * between neighbours, and forwards every button tap to one listener set by the caller.
 * setActionBtn looks that child up on its first call and keeps it in rootLayout, so the child must
 * already be inflated by then. Each setActionBtn call clears the row, stores the label and id
 * arrays, and, when they are valid, lets generateLayout add one TextView per label plus a split
 * line between each pair. Taps go to this view's onClick, which hands them to mBtnOnClickListener
 * between two EventCollector calls.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ListItemPopupActionBar extends LinearLayout implements View.OnClickListener {

    public static final int BTN_ID_COPY = 1;
    private LinearLayout rootLayout;
    private View.OnClickListener mBtnOnClickListener;
    /**
     * Parallel to mText: entry i is the view id given to the button showing mText[i].
     */
    private int[] mBtnId;
    private int mTextViewPadding;
    /**
     * The divider width in pixels. For example, if dpToPx(1) gives 3 on a dense screen, 3 / 2 = 1
     * and the line is 1 px; if it gives 1, 1 / 2 = 0, so it stays at 1 px.
     */
    private int mSplitLineWidth;
    private Context mContext;
    private String[] mText;

    public ListItemPopupActionBar(Context context) {
        super(context);
        // When a redirector is registered for this method, the call is handed to it and the body
        // below is skipped; every method here follows this pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mTextViewPadding = DimenUtils.dpToPx(10);
        int lineWidth = DimenUtils.dpToPx(1);
        mSplitLineWidth = lineWidth;
        mBtnOnClickListener = null;
        mContext = context;
        // Use half of the 1dp width when that is still at least one pixel
        if (lineWidth / 2 >= 1) {
            mSplitLineWidth = lineWidth / 2;
        }
    }

    public ListItemPopupActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mTextViewPadding = DimenUtils.dpToPx(10);
        int lineWidth = DimenUtils.dpToPx(1);
        mSplitLineWidth = lineWidth;
        mBtnOnClickListener = null;
        mContext = context;
        // Use half of the 1dp width when that is still at least one pixel
        if (lineWidth / 2 >= 1) {
            mSplitLineWidth = lineWidth / 2;
        }
    }

    public ListItemPopupActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mTextViewPadding = DimenUtils.dpToPx(10);
        int lineWidth = DimenUtils.dpToPx(1);
        mSplitLineWidth = lineWidth;
        mBtnOnClickListener = null;
        mContext = context;
        // Use half of the 1dp width when that is still at least one pixel
        if (lineWidth / 2 >= 1) {
            mSplitLineWidth = lineWidth / 2;
        }
    }

    private void generateLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // For three labels this adds text, line, text, line, text, so five children, with no line
        // after the last button.
        for (int i = 0; i < mText.length; i++) {
            final TextView textView = generateTextView(mText[i], mBtnId[i]);
            // Each button reports to this view rather than to the caller's listener, so a later
            // setBtnOnClickListener call also reaches buttons that were built earlier.
            textView.setOnClickListener(this);
            rootLayout.addView(textView);

            if (i != mText.length - 1) {
                View v = generateSplitLine();
                rootLayout.addView(v);
            }
        }
    }

    private View generateSplitLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this);
        }
        View v = new View(mContext);
        v.setBackgroundColor(Color.parseColor("#ff666666"));
        // A height of -1 is MATCH_PARENT, so the line spans the full height of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mSplitLineWidth, -1);
        v.setLayoutParams(params);
        return v;
    }

    private TextView generateTextView(String text, int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this, text, id);
        }
        TextView textView = new TextView(mContext);
        // The caller's id lets the shared listener tell the buttons apart through view.getId().
        textView.setId(id);
        textView.setText(text);
        // Unit 0 is the pixel unit, so the pixel size read from resources is used without being
        // scaled again.
        textView.setTextSize(0, getResources().getDimensionPixelSize(com.tencent.news.res.ResourceIds.popupTextSize));
        int padding = mTextViewPadding;
        // Only horizontal padding is set, so the row's height comes from the text itself.
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextColor(Color.parseColor("#fff0f4f8"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // If no listener has been set, the tap is still reported to EventCollector but goes
        // nowhere else.
        View.OnClickListener onClickListener = mBtnOnClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Returns this view so the caller can use the result directly.
     */
    public View setActionBtn(String[] text, int[] btnId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, text, btnId);
        }
        if (rootLayout == null) {
            rootLayout = findViewById(com.tencent.news.res.ResIds.popupActionBarRoot);
        }

        // The old buttons are removed before the input is checked, so null or mismatched arrays
        // leave the row empty rather than keeping the previous buttons.
        rootLayout.removeAllViews();
        mText = text;
        mBtnId = btnId;

        // The arrays must pair up one to one. For example, two labels with three ids give an empty
        // row.
        if (mText == null || mBtnId == null || mText.length != mBtnId.length) {
            return this;
        }

        generateLayout();
        return this;
    }

    public void setBtnOnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27128, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        // Replaces any earlier listener. Null is allowed and stops forwarding.
        mBtnOnClickListener = onClickListener;
    }

}
