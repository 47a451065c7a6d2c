package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;

/**
 * The frame a web page lies in: behind the page, at its top, it shows which site provides the
 * page ("网页由 host 提供"), seen when the page is pulled down past its top. The web view sets the
 * host through {@link #setUrlTips(String)} as pages load.
 */
public class OverScrollView extends FrameLayout {

    private final TextView urlTips;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        urlTips = new TextView(context);
        urlTips.setGravity(Gravity.CENTER);
        urlTips.setTextSize(12);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        urlTips.setPadding(0, padding, 0, padding);
        urlTips.setVisibility(GONE);
        // Added first, so the page inflated into this frame lies above it.
        addView(urlTips, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
        applyTheme();
    }

    /**
     * Shows the host providing the page; an empty host hides the tip.
     */
    public void setUrlTips(String host) {
        if (TextUtils.isEmpty(host)) {
            urlTips.setText("");
            urlTips.setVisibility(GONE);
            return;
        }
        urlTips.setText(getResources().getString(R.string.web_url_tips, host));
        urlTips.setVisibility(VISIBLE);
    }

    public void applyTheme() {
        SkinHelper.setViewBackgroundRes(this, R.color.bg_page);
        SkinHelper.setTextColorRes(urlTips, R.color.t_3);
    }
}
