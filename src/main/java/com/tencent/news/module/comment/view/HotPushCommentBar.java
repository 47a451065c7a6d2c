/*
 * Turns the hot-push bar into a comment prompt. Instead of routing to the post editor like its
 * parent, a tap on the action text opens a publish dialog preloaded with the current item and
 * channel, then reports a click event. Each constructor builds a CommentPublishListener that, once
 * a comment is published, stamps the item with a fresh millisecond timestamp and posts a detail
 * comment page event. The parent's initView calls the overridden setActionText and setTipText, so
 * this bar shows the secondary and tertiary hints instead of the primary and fallback ones. Each
 * method and constructor first asks PatchRedirectCenter for a redirector; when one is returned,
 * the call is handed to it and the code below is skipped.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.CommentPublishListener;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.module.webdetails.detailcontent.event.DetailCommentPageEvent;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.ui.PublishDialogFragment;
import com.tencent.news.utils.view.ViewUtils;

public class HotPushCommentBar extends HotPushShareBar
{
    /**
     * Callback attached to the publish dialog in startPublishView. It stays null when a
     * constructor is redirected, because the assignment below the redirect is then skipped, and
     * startPublishView then opens the dialog without it.
     */
    public CommentPublishListener mPublishSendCallback;

    public HotPushCommentBar(@NonNull Context context)
    {
        // super(context) chains through HotPushShareBar to its three-argument constructor with
        // null attributes and a zero style.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The listener reads mItem when a comment is published, not when it is built, so it sees
        // whatever item the bar holds at that moment.
        this.mPublishSendCallback = new CommentPublishListener()
        {
            {
                // Instance initializer of the anonymous listener; it only offers the construction
                // to a redirector and does no other setup.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5027, (short) 1);
                if (redirector1 != null)
                {
                    redirector1.redirect((short) 1, this, HotPushCommentBar.this);
                }
            }

            @Override
            public void onCommentPublished(CommentPublishObj commentPublishObj)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5027, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this, commentPublishObj);
                    return;
                }
                // Writes the current time in milliseconds, as a string, into the item's extra
                // data, so each publish leaves a new value under the same key.
                mItem.putExtraData("detail_comment_page_event_same_code_key", String.valueOf(System.currentTimeMillis()));

                // Runs after the extra data is written, so the item passed to create already
                // carries the new timestamp; the source is "bottom_comment" with the true flag.
                DetailCommentPageEvent.create("bottom_comment", mItem, true).postEvent();
            }
        };
    }

    public HotPushCommentBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        // Chains through HotPushShareBar's two-argument constructor, which passes a zero style on
        // to the three-argument one.
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mPublishSendCallback = new CommentPublishListener()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5027, (short) 1);
                if (redirector1 != null)
                {
                    redirector1.redirect((short) 1, this, HotPushCommentBar.this);
                }
            }

            @Override
            public void onCommentPublished(CommentPublishObj commentPublishObj)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5027, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this, commentPublishObj);
                    return;
                }
                mItem.putExtraData("detail_comment_page_event_same_code_key", String.valueOf(System.currentTimeMillis()));

                DetailCommentPageEvent.create("bottom_comment", mItem, true).postEvent();
            }
        };
    }

    public HotPushCommentBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mPublishSendCallback = new CommentPublishListener()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5027, (short) 1);
                if (redirector1 != null)
                {
                    redirector1.redirect((short) 1, this, HotPushCommentBar.this);
                }
            }

            @Override
            public void onCommentPublished(CommentPublishObj commentPublishObj)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5027, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this, commentPublishObj);
                    return;
                }
                mItem.putExtraData("detail_comment_page_event_same_code_key", String.valueOf(System.currentTimeMillis()));

                DetailCommentPageEvent.create("bottom_comment", mItem, true).postEvent();
            }
        };
    }

    @Override
    public int getLayoutId()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 4);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Replaces the share-bar layout with the comment-bar layout; HotPushCommentBarDark
        // overrides this again.
        return CommentListStrings.commentBarLayout;
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent binds tipsText and actionText here, so the bold font can only be applied
        // after this call.
        super.initView();
        ViewUtils.setBoldFont(tipsText);
        ViewUtils.setBoldFont(actionText);
    }

    @Override
    public void actionClick()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 8);
        if (redirector != null)
        {
            redirector.redirect((short) 8, this);
            return;
        }
        // Unlike the parent, this neither consults PublishForbidGuard nor opens the editor route.
        // It shows the dialog first and reports after, so the click report is sent even when show
        // returns no dialog.
        startPublishView();
        clickReport();
    }

    public void clickReport()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this);
            return;
        }
        // Click event carries the current item and channel id; showReport sends the matching
        // exposure event.
        new BeaconEventBuilder("diffused_comment_guide_click").withItem(mItem).withChannel(mChannelId).report();
    }

    public boolean isDarkMode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 11);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // Light bar. The value feeds the dark flag in createPublishIntent, and
        // HotPushCommentBarDark returns true.
        return false;
    }

    public void startPublishView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 12);
        if (redirector != null)
        {
            redirector.redirect((short) 12, this);
            return;
        }
        // The intent is only a carrier for its extras bundle, which is handed to the dialog; it is
        // never started.
        Intent intent = createPublishIntent();

        PublishDialogFragment publishDialog = PublishDialogFragment.show(mContext, intent.getExtras());
        // show may return null, and then no listener is attached. The callback is also skipped
        // when mPublishSendCallback is null.
        if (publishDialog != null && mPublishSendCallback != null)
        {
            publishDialog.setWeiboPublisher(mPublishSendCallback);
        }
    }

    public Intent createPublishIntent()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 13);
        if (redirector != null)
        {
            return (Intent) redirector.redirect((short) 13, this);
        }
        Intent intent = new Intent();
        // isDarkMode is virtual, so a dark subclass gets a dark dialog without overriding this
        // method.
        intent.putExtra("com.tencent.write.is.black", isDarkMode());
        intent.putExtra("com.tencent.news.write.channel", mChannelId);
        // The cast selects the Parcelable overload of putExtra. mItem must implement Parcelable,
        // or the cast throws ClassCastException.
        intent.putExtra("com.tencent.news.write", (Parcelable) mItem);
        intent.putExtra("is_checked_weibo_check_box", true);

        return intent;
    }

    @Override
    public void setActionText()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this);
            return;
        }
        // Called from the parent's initView after the views are bound; shows the secondary hint
        // where the share bar shows the primary one.
        ViewUtils.setTextValue(actionText, HotPushUtil.getSecondaryHint());
    }

    @Override
    public void setTipText()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this);
            return;
        }
        // The tertiary hint replaces the share bar's fallback text.
        ViewUtils.setTextValue(tipsText, HotPushUtil.getTertiaryHint());
    }

    @Override
    public void showReport()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5028, (short) 9);
        if (redirector != null)
        {
            redirector.redirect((short) 9, this);
            return;
        }
        // Exposure counterpart of clickReport, sent with the same item and channel.
        new BeaconEventBuilder("diffused_comment_guide_exp").withItem(mItem).withChannel(mChannelId).report();
    }
}
