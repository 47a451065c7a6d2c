/*
 * Shows a tip for an article that has been removed. Each constructor inflates a fixed layout into
 * this RelativeLayout and keeps a reference to its tip TextView. setTextTips later fills that
 * TextView, falling back to a string resource when the given text is null or empty. Every method
 * first asks PatchRedirectCenter for a redirector under its own index; when one is returned, the
 * method hands it the call and skips the local body.
 */
package com.tencent.news.ui.view.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.AppUtil;

/**
 * 文章被删除的过度页
 */
public class ArticleDeletedTipView extends RelativeLayout {

    /**
     * Assigned in init from the inflated layout; setTextTips writes to it, so init must have run
     * first.
     */
    private TextView mTextTip;

    public ArticleDeletedTipView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31803, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    public ArticleDeletedTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31803, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        } else {
            init();
        }
    }

    public ArticleDeletedTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31803, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        } else {
            init();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31803, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            // Passing true attaches the inflated root to this view, which is what lets
            // findViewById below reach the tip text.
            LayoutInflater.from(getContext()).inflate(StyleIds.article_deleted_tip_layout, this, true);
            mTextTip = (TextView) findViewById(ViewIds.tip_text);
        }
    }

    /**
     * 设置文章被删除 提示语
     */
    public void setTextTips(String tipStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31803, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tipStr);
            return;
        }
        // The default is read from the application's resources rather than this view's context,
        // and it is fetched on every call, even when tipStr is non-empty.
        String defTipDefStr = AppUtil.getGlobalApplication().getResources().getString(DimenIds.article_deleted_default_tip);
        // TextUtils.isEmpty treats both null and "" as empty, so setTextTips(null) and
        // setTextTips("") both show the default tip.
        tipStr = TextUtils.isEmpty(tipStr) ? defTipDefStr : tipStr;
        mTextTip.setText(tipStr);
    }
}
