/*
 * Configures the article detail bottom comment bar. After an item is set, it sets up the hot-push
 * prompt and article-change layouts, picks either a favourite button or a WeChat button from a
 * class-wide flag, and then shows the collect and share icons. The hot-push controller is created
 * lazily once and refreshed with the item, channel and detail on each call. The input hint comes
 * from the comment hint cache for the item and channel, with a built-in phrase when none is
 * cached. Each method first offers the call to a PatchRedirectCenter redirector and skips its own
 * body when one is returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.inputbox.CommentHintCache;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * 发评论的栏
 */

public class NewsDetailWritingCommentView extends AbsWritingCommentView
{
    /**
     * Shared by every instance. The static block below sets it false, so by default each bar takes
     * the WeChat branch in afterSetItem.
     */
    public static boolean shouldShowCollectBtn;

    static
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 11);
        if (redirector != null)
        {
            redirector.redirect((short) 11);
        }
        else
        {
            shouldShowCollectBtn = false;
        }
    }

    public NewsDetailWritingCommentView(Context context)
    {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context);
        }
    }

    public NewsDetailWritingCommentView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        // Only this two-argument constructor applies skin attributes from the XML attrs; the other
        // constructors skip it.
        SkinHelper.applySkinAttrs(this, attrs);
    }

    public NewsDetailWritingCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this);
            return;
        }
        super.initView();

        // Set after the parent's initView, so any value the parent assigns is replaced.
        detailArea = "CONTEXT";
    }

    @Override
    public void onAttachedToWindow()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 8);
        if (redirector != null)
        {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onAttachedToWindow();
        // The collect helper may not exist yet, so it is only notified when present.
        if (this.mWcBarCollectHelper != null)
        {
            this.mWcBarCollectHelper.onAttachedToWindow();
        }
    }

    @Override
    public void afterSetItem()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this);
            return;
        }
        this.tryShowHotPushLayout();
        this.tryShowCommentArticleChangeLayout();

        // Exactly one of hasFavorBtn and hasWeChatBtn is set to true per call, before
        // tryShowCollectIcon and tryShowShareIcon run.
        if (shouldShowCollectBtn)
        {
            this.hasFavorBtn = true;
        }
        else
        {
            this.hasWeChatBtn = true;
            this.tryShowWeixinIcon();
        }

        this.tryShowCollectIcon();
        this.tryShowShareIcon();
    }

    @Override
    public void tryShowHotPushLayout()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this);
            return;
        }
        // The controller is built once, on the first call where the helper exists. If the helper
        // is null and no controller exists, the rest of this method does nothing.
        if (this.mHotPushController == null && writingcommentViewHelper != null)
        {
            this.mHotPushController = this.writingcommentViewHelper.createController(mContext, this, this.getHotPushTipParentView());
        }

        if (this.mHotPushController != null)
        {
            // Refreshed on every call, so a reused controller sees the current item, channel and
            // detail; whether it allows commenting follows needAutoHotPush.
            this.mHotPushController.setData(mItem, mChannelId, mSimpleNewsDetail);
            this.mHotPushController.setCommentEnabled(this.needAutoHotPush());
        }
    }

    @Override
    public int getPageType()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 9);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return 1;
    }

    @Override
    public boolean isDarkMode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 10);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return false;
    }

    @Override
    public String getRefreshDefaultText()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18717, (short) 6);
        if (redirector != null)
        {
            return (String) redirector.redirect((short) 6, this);
        }
        // Starts empty, so a null item falls through to the built-in phrase.
        String writingCommentHotHint = "";
        if(mItem != null)
        {
            writingCommentHotHint = CommentHintCache.INSTANCE.getHint(mItem.getId(), true, mChannelId);
        }
        // Example: a null item, or an item with no cached hint, yields "我来说两句"; an item with a
        // non-empty cached hint yields that hint.
        return StringUtil.isEmpty(writingCommentHotHint)
               ? "我来说两句"
               : writingCommentHotHint;
    }

}
