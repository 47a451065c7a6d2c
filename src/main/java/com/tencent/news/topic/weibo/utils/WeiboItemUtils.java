/*
 * Static helpers for weibo list items. They decide whether an item belongs to someone other than
 * the logged-in user and whether a weibo card may be shown, resend a post, test the channel and
 * the network, and copy comment and like data from RssId records onto items. canShowWeiboCard
 * relies on isNotGuestWeibo for its final answer. As in DislikeHelper, each method first hands its
 * arguments to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.topic.weibo.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.feedbackcell.FeedbackSceneRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender;
import com.tencent.news.topic.weibo.detail.graphic.WeiboGraphicDetailActivity;
import com.tencent.news.topic.weibo.detail.video.view.WeiboPublishFactory;
import com.tencent.news.ui.cp.model.RssId;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper;

import java.util.List;

public class WeiboItemUtils {
    public static boolean isNotGuestWeibo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 10,
                    item
            )).booleanValue();
        }
        // A null item counts as not belonging to the current user.
        if (item == null) {
            return true;
        }
        return !GuestInfoUtils.isCurrentUser(GuestInfoUtils.getGuestInfo(item));
    }

    /**
     * Goes through a fixed series of rejections, then two accepts. An item in the second timeline
     * is accepted only after it passes every earlier rejection; any other item is accepted only
     * when it belongs to the current user. Example: the current user's sent weibo outside the
     * graphic detail activity gives true, and another user's gives false.
     */
    public static boolean canShowWeiboCard(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 7,
                    context,
                    item
            )).booleanValue();
        }
        if (context == null || item == null) {
            return false;
        }
        // The card is never shown inside WeiboGraphicDetailActivity. Items that are neither a
        // weibo, a comment weibo, nor article type 233 or 232 are rejected.
        if ((context instanceof WeiboGraphicDetailActivity)
                || (!item.isWeiBo()
                && !item.isCommentWeiBo()
                && !ItemClassifier.containsArticleType233(item)
                && !ItemClassifier.containsArticleType232(item))) {
            return false;
        }
        if (item.isWeiBo() && item.isRelatedPeopleCell()) {
            return false;
        }
        // A weibo still in the NOT_AUDITED_SENDING state is hidden.
        if (item.isWeiBo()
                && item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) {
            return false;
        }
        if (ItemClassifier.isPicType457(item) || ItemClassifier.isPicType458(item)) {
            return false;
        }
        if (FeedbackSceneRegistry.isSecondTimeline(item)) {
            return true;
        }
        // This double negation is true only when the guest info belongs to the current user.
        return !isNotGuestWeibo(item);
    }

    /**
     * Rebuilds the post from the item's id through navigator. The post is sent only when
     * PubTextWeiboSender reports the account as unchanged; otherwise the resendFailed string is
     * shown as a toast.
     */
    public static void resendWeibo(@NonNull Item item, Context context, WeiboPublishFactory navigator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item, context, navigator);
            return;
        }
        TextPicWeibo weibo = null;
        if (navigator != null) {
            weibo = navigator.createTextPicWeibo(item.getId());
        }
        if (!PubTextWeiboSender.getInstance().isAccountChanged(weibo)) {
            // Replace the low byte of the scene with 1.
            weibo.pubFromScene = (weibo.pubFromScene & -256) | 1;
            PubTextWeiboSender.getInstance().sendWeibo(weibo);
        } else {
            ToastHelper.getInstance().showDefault(AppUtil.getAppContext().getString(WeiboStyleIds.resendFailed));
        }
    }

    public static boolean isDongtaiChannel(String channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 13,
                    channelInfo
            )).booleanValue();
        }
        // Exact, case-sensitive match; a null channel gives false.
        return "news_news_dongtai".equals(channelInfo);
    }

    public static boolean isNetworkConnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12)).booleanValue();
        }
        return NetStatusHelper.isConnected();
    }

    /**
     * For each item with a non-empty id, the first RssId with an equal id supplies the comment
     * count and like info. The break means later duplicates are ignored, and items with no match
     * keep their values. A null array or list does nothing, and the cost is items times records.
     */
    public static void fillCommentsAndLikes(RssId[] rssIds, List<Item> liveItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5553, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, rssIds, liveItems);
            return;
        }
        if (rssIds != null && liveItems != null) {
            for (Item liveTopicItem : liveItems) {
                if (liveTopicItem != null && !StringUtil.isEmpty(liveTopicItem.getId())) {
                    for (RssId rssId : rssIds) {
                        if (rssId != null && rssId.getId() != null && rssId.getId().equals(liveTopicItem.getId())) {
                            liveTopicItem.setCommentNum(rssId.getComments());
                            liveTopicItem.setLikeInfo(rssId.getLike_info());
                            break;
                        }
                    }
                }
            }
        }
    }
}
