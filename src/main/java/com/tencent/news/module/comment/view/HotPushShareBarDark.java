/*
 * Dark variant of the share bar. It keeps the routing and click wiring but loads the dark share
 * layout, and recolours the three views once the parent initView has bound and coloured them.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class HotPushShareBarDark extends HotPushShareBar
{
    public HotPushShareBarDark(@NonNull Context context)
    {
        // The constructors add nothing beyond the parent construction and the redirect check.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5032, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotPushShareBarDark(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5032, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotPushShareBarDark(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5032, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5032, (short) 5);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Overrides the light share layout id returned by HotPushShareBar.
        return CommentListStrings.shareBarDarkLayout;
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5032, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this);
            return;
        }
        // Must come first: the parent binds the views and applies light colours, which the calls
        // below then override. These are the same three colour attributes HotPushCommentBarDark
        // uses.
        super.initView();
        SkinHelper.setTextColorRes(tipsText, AttrRes2.attrGroup1Sub5);
        SkinHelper.setTextColorRes(tipsIcon, AttrRes2.attrGroup9Sub1);
        SkinHelper.setTextColorRes(actionText, AttrRes2.attrGroup9Sub1);
    }
}
