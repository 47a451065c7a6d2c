package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonLayouts;
import com.tencent.news.CommonResIds;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.view.DimenUtils;

public class CopyRightListItem extends NewsDetailListViewItem {
    public TextView copyRightView;

    public CopyRightListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6095, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        if (this.container != null) {
            this.copyRightView = (TextView) this.container.findViewById(CommonResIds.copyRightText);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6095, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return CommonLayouts.copyRightItem;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6095, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, newsDetailItem);
            return;
        }
        // The text size is refreshed on every bind, whether or not new text is set below.
        CustomTextView.refreshTextSize(this.copyRightView);
        if (newsDetailItem != null && !TextUtils.isEmpty(newsDetailItem.mCopyRight)) {
            this.copyRightView.setText(newsDetailItem.mCopyRight);
        }
        // The skin is reapplied on each bind, so a reused row picks up the current skin colors.
        applyTheme();
    }

    @Override
    public void setTopPaddingEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6095, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, z);
            return;
        }
        if (this.container != null) {
            // true restores the paddingTop held by the superclass and false uses 10 dp; left,
            // right and bottom padding are kept as they are.
            if (z) {
                this.container.setPadding(this.container.getPaddingLeft(), this.paddingTop, this.container.getPaddingRight(), this.container.getPaddingBottom());
            } else {
                this.container.setPadding(this.container.getPaddingLeft(), DimenUtils.dpToPx(10), this.container.getPaddingRight(), this.container.getPaddingBottom());
            }
        }
    }

    public final void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6095, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinUtil.setViewBackgroundRes(this.container, ResColors.copyRightBackground);
        SkinUtil.setTextColorRes(this.copyRightView, ResColors.copyRightTextColor);
    }
}
