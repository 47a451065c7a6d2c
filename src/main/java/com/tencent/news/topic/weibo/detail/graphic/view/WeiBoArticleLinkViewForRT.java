/*
 * Variant of the link card whose only change is tinting the article title with the skin's article
 * title colour after the parent inflates its layout. Its constructors defer to the parent ones,
 * which reach the overridden initView through init. The tint is therefore applied during super
 * construction, before the subclass constructor body runs.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinUtil;

public class WeiBoArticleLinkViewForRT extends WeiBoArticleLinkView {
    public WeiBoArticleLinkViewForRT(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5421, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Calls super.initView() first because mArticleTitle is only assigned there; styling before it
     * would use a null field. When a redirector exists, neither inflation nor tinting happens.
     */
    @Override // com.tencent.news.topic.weibo.detail.graphic.view.WeiBoArticleLinkView
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5421, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.initView();
        SkinUtil.setTextColorRes(this.mArticleTitle, AttrRes2.articleTitleTextColor);
    }

    public WeiBoArticleLinkViewForRT(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5421, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public WeiBoArticleLinkViewForRT(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5421, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
