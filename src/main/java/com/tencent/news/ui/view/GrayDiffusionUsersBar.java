/*
 * Variant of DiffusionUsersBar that reports a second layout resource id and builds the VIP caption
 * by appending a fixed suffix to the given count text. Every constructor and method first asks
 * PatchRedirectCenter for a redirector under its own index. When one is returned, the call is
 * handed to it, and in the two overrides its result replaces the local body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;

public class GrayDiffusionUsersBar extends DiffusionUsersBar {

    public GrayDiffusionUsersBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28034, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public GrayDiffusionUsersBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28034, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public GrayDiffusionUsersBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28034, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28034, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The id is fixed and does not depend on any instance state, so changing it changes the
        // layout for every instance of this bar.
        return NewsListResourceIds.view_diffusion_user_layout_2;
    }

    @Override
    public SpannableStringBuilder getVipDesc(String num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28034, (short) 5);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 5, this, num);
        }
        // The caption is the count text exactly as passed, followed by a space and the fixed
        // suffix; e.g. num "12" gives "12" plus " " plus the suffix, with no number formatting.
        SpannableStringBuilder vip = new SpannableStringBuilder(num);
        vip.append(" 推过此文");
        return vip;
    }
}
