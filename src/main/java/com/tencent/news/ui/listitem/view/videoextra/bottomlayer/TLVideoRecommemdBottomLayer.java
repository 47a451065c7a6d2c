/*
 * Bottom layer for a recommended video that shows a watch count and a duration. Every constructor
 * chains into the three-argument one, which stores the context and inflates the layout through
 * init. setData then shows or hides the count with its divider, and the duration, each based only
 * on its own string.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.text.StringUtil;

public class TLVideoRecommemdBottomLayer extends FrameLayout {
    private View mDivider;
    private TextView mDuration;
    private Context mContext;
    private TextView mWatchNum;

    public TLVideoRecommemdBottomLayer(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so inflation has
        // already happened before this redirector check.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27569, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27569, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Passing true attaches the inflated layout to this FrameLayout, so the findViewById calls
        // below find its children.
        LayoutInflater.from(this.mContext).inflate(NewsListResourceIds.resId207, this, true);
        this.mWatchNum = (TextView) findViewById(ListResourceIds.resId2131303108);
        this.mDivider = findViewById(ResIds.divider);
        this.mDuration = (TextView) findViewById(ResIds.duration);
    }

    public void setData(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27569, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str, str2);
            return;
        }
        // A null or unparseable count becomes 0. For example "1200" gives 1200, and the formatted
        // count and the divider are shown; "0" or "abc" hides both with GONE (8).
        int parseIntOrDefault = StringUtil.parseIntOrDefault(str, 0);
        if (parseIntOrDefault > 0) {
            this.mWatchNum.setText(StringUtil.formatInt(parseIntOrDefault));
            this.mDivider.setVisibility(0);
            this.mWatchNum.setVisibility(0);
        } else {
            this.mDivider.setVisibility(8);
            this.mWatchNum.setVisibility(8);
        }
        // The duration string is shown as given, with VISIBLE (0). A null or empty string hides
        // it, whatever happened to the watch count.
        if (!TextUtils.isEmpty(str2)) {
            this.mDuration.setText(str2);
            this.mDuration.setVisibility(0);
        } else {
            this.mDuration.setVisibility(8);
        }
    }

    public TLVideoRecommemdBottomLayer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27569, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TLVideoRecommemdBottomLayer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27569, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            // When a redirector takes this constructor, mContext is not assigned and init does not
            // run here.
            return;
        }
        // mContext must be set before init, because init inflates through it.
        this.mContext = context;
        init();
    }
}
