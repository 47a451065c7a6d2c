/*
 * Dark variant of the comment bar. It keeps all publish and reporting behaviour but swaps in the
 * dark layout, reports dark mode so the publish dialog opens dark, and recolours the texts after
 * the parent setup has run.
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

public class HotPushCommentBarDark extends HotPushCommentBar
{
    public HotPushCommentBarDark(@NonNull Context context)
    {
        // Each constructor delegates fully to HotPushCommentBar, which builds the publish
        // callback; the redirect check here runs only after that construction has finished.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotPushCommentBarDark(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotPushCommentBarDark(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public boolean isDarkMode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 4);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Read by the inherited createPublishIntent, which puts it into the dialog extras.
        return true;
    }

    @Override
    public int getLayoutId()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 6);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return CommentListStrings.darkCommentBarLayout;
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5029, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent setup runs first, applying the light colours and bold fonts. The three calls
        // below then override the colours; reversing the order would leave the light colours in
        // place.
        super.initView();
        SkinHelper.setTextColorRes(tipsText, AttrRes2.attrGroup1Sub5);
        SkinHelper.setTextColorRes(tipsIcon, AttrRes2.attrGroup9Sub1);
        SkinHelper.setTextColorRes(actionText, AttrRes2.attrGroup9Sub1);
    }

}
