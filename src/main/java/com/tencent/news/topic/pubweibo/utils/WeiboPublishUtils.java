/*
 * Static helpers for the publish flow: a camera check, channel-name mapping, an audit-state test,
 * copying author and context fields between PubWeiboItem objects, and filling author fields from
 * the current login. Others apply the server's sensitive flag, enforce a process-wide limit on
 * publish attempts, show toasts and write a log line. All state is static, so retryCount is shared
 * by every caller of canAttemptPublish.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class WeiboPublishUtils
{
    /**
     * Incremented by canAttemptPublish on each allowed attempt outside the debug bypass; once it
     * reaches 3, further attempts are refused.
     */
    public static int retryCount = 0;
    public static TextPicWeibo pendingTextPic;

    public static boolean hasCamera(Context context)
    {
        boolean bHas = false;
        // A null context reports no camera instead of throwing.
        if (context != null)
        {
            bHas = context.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA);
        }
        return bHas;
    }

    public static String toChannelName(String channel)
    {
        // Three known channel ids map to short report names, so "topic_page" becomes "topic"; any
        // other value, including null, is returned unchanged.
        if ("focus_page".equals(channel))
        {
            return "hot";
        }
        if ("topic_page".equals(channel))
        {
            return "topic";
        }
        if ("mine_publish_short_video".equals(channel))
        {
            return "my_video";
        }
        return channel;
    }

    public static boolean isNotAuditing(Item item)
    {
        if (item == null)
        {
            return false;
        }
        // True for every status except the two not-audited ones (sending or send failed); a null
        // item counts as still auditing.
        return (item.getWeiboStatus() != WeiBoStatus.NOT_AUDITED_SENDING.getValue()
                && item.getWeiboStatus() != WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue());
    }

    public static void copyWeiboFields(PubWeiboItem dst, PubWeiboItem src)
    {
        // Plain reference assignment, so object fields such as topicItem and reportExtras end up
        // shared by both items, and a null argument throws.
        dst.userName = src.userName;
        dst.userHeadUrl = src.userHeadUrl;
        dst.mUin = src.mUin;
        dst.mSuid = src.mSuid;
        dst.coral_uid = src.coral_uid;
        dst.mediaId = src.mediaId;
        dst.vipType = src.vipType;
        dst.vip_type_new = src.vip_type_new;
        dst.vip_icon = src.vip_icon;
        dst.vip_icon_night = src.vip_icon_night;
        dst.userType = src.userType;
        dst.location = src.location;
        dst.weibo_source = src.weibo_source;
        dst.mPubTime = src.mPubTime;
        dst.topicItem = src.topicItem;
        dst.eventItem = src.eventItem;
        dst.tagInfoItem = src.tagInfoItem;
        dst.mActivityParam = src.mActivityParam;
        dst.outerTopicItem = src.outerTopicItem;
        dst.pubFromChannelId = src.pubFromChannelId;
        dst.pubFromItem = src.pubFromItem;
        dst.pubFromPosition = src.pubFromPosition;
        dst.reportExtras = src.reportExtras;
        dst.mLocationItem = src.mLocationItem;
        dst.relation = src.relation;
        dst.weibo_tag = src.weibo_tag;
        dst.weibo_tag_ext_str = src.weibo_tag_ext_str;
        dst.weibo_tag_ext_obj = src.weibo_tag_ext_obj;
        dst.weibo_parent_id = src.weibo_parent_id;
        dst.weibo_origin_id = src.weibo_origin_id;
        dst.weibo_parent_share_count = src.weibo_parent_share_count;
        dst.tpids = src.tpids;
        dst.mExtraInfo = src.mExtraInfo;
        dst.tagItems = src.tagItems;
    }

    public static void fillUserInfo(PubWeiboItem item)
    {
        UserInfo user = UserInfoManager.getUserInfo();
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        UserInfoManager.LoginInfo2 currentUserInfo = UserInfoManager.getCurrentUserInfo();
        // Nothing is filled for a logged-out user. Name and avatar come from the current login,
        // and the id and VIP fields are set only when guest info exists.
        if (user != null)
        {
            item.userName = currentUserInfo.nick;
            item.userHeadUrl = currentUserInfo.avatarUrl;
            if (guestInfo != null)
            {
                item.mUin = guestInfo.getUin();
                item.mSuid = guestInfo.getSuid();
                item.coral_uid = guestInfo.coral_uid;
                item.mediaId = guestInfo.getMediaid();
                item.vipType = guestInfo.vip_type;
                item.vip_type_new = guestInfo.vip_type_new;
                item.vip_icon = guestInfo.vip_icon;
                item.vip_icon_night = guestInfo.vip_icon_night;
            }
            // userType is 1 when no media id is set and 0 otherwise; without guest info it is
            // judged on whatever mediaId the item already held.
            item.userType = StringUtil.isEmpty(item.mediaId) ? 1 : 0;
        }
    }

    public static void applySensitiveFlag(PubWeiboItem item, PublishWeiboResult response)
    {
        // Any null along the chain leaves item.sensitive unchanged.
        if (item != null && response != null && response.getData() != null)
        {
            item.sensitive = response.getData().sensitive;
        }
    }


    public static boolean canAttemptPublish()
    {
        // Debug builds with the red-packet debug switch on bypass the limit and do not count the
        // attempt.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode())
        {
            return true;  //测试模式下不限制
        }
        // Counts 0, 1 and 2 pass and are incremented, so the fourth call, seeing 3, is refused.
        if (WeiboPublishUtils.retryCount >= 3)
        {
            return false;
        }
        WeiboPublishUtils.retryCount++;
        return true;
    }

    public static void showTip(Context context)
    {
        // Looks up the WeiboStyleIds.styleQ string resource, so context must be non-null.
        ToastHelper2.getInstance().showSafe(context.getResources().getString(WeiboStyleIds.styleQ));
    }

    /**
     * Tells the user the camera cannot be used (shown before a shoot entry gives up when
     * hasCamera is false).
     */
    public static void showCameraUnavailableTip(Context context)
    {
        ToastHelper2.getInstance().showSafe("\u6444\u50cf\u5934\u4e0d\u53ef\u7528");
    }

    public static void logBindTopicKey(String topicKey)
    {
        // Null keys are skipped, and others are logged at warning level under the BindTopicKeyLog
        // tag.
        if (topicKey != null)
        {
            LogFacade.warnMessage("BindTopicKeyLog", topicKey);
        }
    }


}
