/*
 * Builds the hot-push prompt bar. initView binds the tip text, tip icon and action text, colours
 * them, fills them through the overridable setActionText and setTipText hooks, and wires the
 * action text's click to actionClick. The default action checks that publishing is allowed, then
 * routes to the text post editor with the current item and channel. Subclasses change the layout,
 * texts, colours or click action by overriding these hooks, while initView's wiring stays the
 * same. Each method and constructor first offers the call to a PatchRedirectCenter redirector and
 * skips its own body when one is returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.oauth.PublishForbidGuard;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class HotPushShareBar extends BaseHotPushShareBar
{
    /**
     * Bound in initView and null until it runs, so subclass code that touches these views must
     * come after super.initView.
     */
    public TextView tipsText;
    public TextView tipsIcon;
    public TextView actionText;

    public HotPushShareBar(@NonNull Context context)
    {
        // Chains to the two-argument constructor with null attributes, which passes a zero style
        // to the three-argument one; the redirect check here runs only after that whole chain.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotPushShareBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotPushShareBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 4);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Light share layout. The dark share bar and the comment bars each return their own id.
        return CommentListStrings.shareBarLayout;
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView();
        tipsText = findViewById(ResIds.tipsTextId);
        tipsIcon = findViewById(CommentListIds.tipsIconId);
        actionText = findViewById(ResIds.actionTextId);

        // The colour is set before the text is filled. setActionText is overridable, so subclasses
        // change the label shown here without touching this method.
        SkinHelper.setTextColorRes(actionText, AttrRes2.attrGroup4Sub13);
        setActionText();

        ViewUtils.setClickListenerSafe(actionText, new View.OnClickListener()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5030, (short) 1);
                if (redirector1 != null)
                {
                    redirector1.redirect((short) 1, this, HotPushShareBar.this);
                }
            }

            @Override
            public void onClick(View v)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5030, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The collector is told before and after the action, so the tracked click brackets
                // whatever actionClick does, including an overriding subclass action.
                EventCollector.getInstance().onViewClickedBefore(v);
                HotPushShareBar.this.actionClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        ViewUtils.setVisibleOrGone(actionText, true);

        setTipText();

        SkinHelper.setTextColorRes(tipsText, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(tipsIcon, AttrRes2.attrGroup5);
        ViewUtils.setVisibleOrGone(tipsIcon, true);

        // Replaces any existing layout params with MATCH_PARENT in both directions each time
        // initView runs.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void actionClick()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 8);
        if (redirector != null)
        {
            redirector.redirect((short) 8, this);
            return;
        }
        // Stops before routing when the guard reports that publishing is not allowed.
        if (!PublishForbidGuard.checkPublishAllowed())
        {
            return;
        }

        // Opens the text post page with an empty TextPicWeibo, the channel and the current item;
        // the publish type 0 and source 7 values are passed through as they are.
        RouterFacade.requestFromString(mContext, "/topic/pubweibo/text")
                .withExtra("key_item", new TextPicWeibo())
                .withInt("PUBLISH_TYPE", 0)
                .withString("com.tencent.news.write.channel", mChannelId)
                .withBoolean("KEY_IS_WEIBO_RT", true)
                .withParcelable("com.tencent.news.write", mItem)
                .withInt("KEY_WEIBO_SOURCE", 7)
                .open();
    }

    public void setActionText()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this);
            return;
        }
        // Default action label; HotPushCommentBar shows the secondary hint instead.
        ViewUtils.setTextValue(actionText, HotPushUtil.getPrimaryHint());
    }

    public void setTipText()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5031, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this);
            return;
        }
        // Default tip; HotPushCommentBar replaces it with the tertiary hint.
        ViewUtils.setTextValue(tipsText, HotPushUtil.getFallbackText());
    }

}
