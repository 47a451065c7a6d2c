/*
 * Static helpers shared by media, topic and tag cards for opening pages, creating follow buttons,
 * checking follow state and loading avatar and vip images. A MediaDataWrapper may hold a cp, a
 * topic or a tag. openWrapperDetail, createTopicController and isSubscribed read these in a fixed
 * order: cp first, then topic, then tag. Page opening ends in openCpDetail or openGuestDetail,
 * which pack a Bundle with the guest, an Item converted from it, the channel id and the tab, then
 * start a RouterFacade request. The methods in front of those two skip guests flagged as CP ids
 * and the user page already on screen. The image methods hide views whose source is empty, so
 * callers do not manage visibility themselves.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.config.ChannelTypeUtil;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.R;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.topic.topic.view.TopicAvatarUtils;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.cp.controller.CpSimpleFocusBtnHandler;
import com.tencent.news.ui.cp.controller.CpTagFocusBtnHandler;
import com.tencent.news.ui.cp.controller.CpTopicFocusBtnHandler;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.ui.tag.cache.TagFocusCache;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.WebBrowserIntent;

/**
 * 媒体、专题、标签卡片的通用跳转、关注与图片处理
 * 多个 view 的控制隐藏、设置图片等不用重复写，容易出错
 */
public class CpCardHelper {

    
    /**************************************************************************************
     *
     * 打开页面系列
     *
     */

    /**
     * 媒体页面跳转
     */
    public static void openWrapperDetail(Context context, MediaDataWrapper mediaDataWrapper, String chlid, String tabId) {
        // A registered redirector takes over the whole call; every method in this class begins
        // this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, mediaDataWrapper, chlid, tabId);
            return;
        }
        if (mediaDataWrapper == null) {
            return;
        }

        // A cp wins over a topic, and a wrapper with neither does nothing; tags are not opened by
        // this method.
        GuestInfo cp = mediaDataWrapper.cp;
        if (cp != null) {
            openGuestDetailIfNotSelf(context, cp, chlid, tabId, null);
            return;
        }

        TopicItem topic = mediaDataWrapper.topic;
        if (topic != null) {
            openTopicDetail(context, topic, chlid);
        }
    }

    //打开媒体详情页面，不能打开自己
    public static void openGuestDetailIfNotSelf(Context context, GuestInfo guest, String chlid, String tabId, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, context, guest, chlid, tabId, bundle);
            return;
        }
        if (context == null || guest == null) {
            return;
        }

        // Guests flagged as CP ids are never opened from here.
        if (guest.isCPID()) {
            return;
        }

        // When the current screen is itself a user page showing the same uin, the call stops so
        // that page is not opened again; an empty host uin never matches.
        if (context instanceof UserPageInfo) {
            String host = ((UserPageInfo) context).getUin();
            if (!TextUtils.isEmpty(host) && host.equals(guest.getUin())) {
                return;
            }
        }

        // Passes -1 as the request code to openCpDetail.
        openCpDetail(context, guest, chlid, tabId, bundle, -1);
    }

    //打开媒体详情页面，不能打开自己
    public static void openGuestPage(Context context, GuestInfo guest, String chlid, String tabId, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, guest, chlid, tabId, bundle);
            return;
        }
        // Unlike openGuestDetailIfNotSelf, this also requires isAvaliable and opens the user home
        // page through openGuestDetail rather than openCpDetail.
        if (context == null || guest == null || !guest.isAvaliable()) {
            return;
        }

        if (guest.isCPID()) {
            return;
        }

        if (context instanceof UserPageInfo) {
            String host = ((UserPageInfo) context).getUin();
            if (!TextUtils.isEmpty(host) && host.equals(guest.getUin())) {
                return;
            }
        }
        openGuestDetail(context, guest, chlid, tabId, bundle);
    }


    //打开媒体详情页面
    public static void openGuest(Context context, GuestInfo guest, String chlid, String tabId, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, guest, chlid, tabId, bundle);
            return;
        }
        if (guest == null || context == null) {
            return;
        }

        if (guest.isCPID()) {
            return;
        }

        // OM guests go through openGuestDetailIfNotSelf to the media detail page. All other guests
        // go through openGuestPage, which also requires the guest to be available.
        if (guest.isOM()) {
            openGuestDetailIfNotSelf(context, guest, chlid, tabId, bundle);
            return;
        }
        openGuestPage(context, guest, chlid, tabId, bundle);
    }

    //打开话题页
    public static void openTopicDetail(Context context, TopicItem topic, String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, context, topic, chlid);
            return;
        }
        // No null checks are made here; topic and context go straight to TopicRouter.
        TopicRouter.openTopicListFrom(topic, context, chlid, "");
    }

    /**
     * 打开用户主页
     */
    public static void openGuestDetail(Context context, GuestInfo guest, String chlid, String tabId, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, guest, chlid, tabId, bundle);
            return;
        }
        // The caller's bundle is merged last, so any of its keys override the detail item, channel
        // id and selected tab set above.
        Bundle cpBundle = new Bundle();
        Item item = MediaModelConverter.updateItemFromGuestInfo(guest);
        cpBundle.putSerializable("com.tencent.news.detail", item);
        cpBundle.putString("com.tencent_news_detail_chlid", chlid);
        cpBundle.putString("selected_tab", tabId);
        if (bundle != null) {
            cpBundle.putAll(bundle);
        }
        // Advertiser guests open the brand guest route by path; other guests are routed by the
        // converted item itself.
        if (guest.isAdvert) {
            RouterFacade.requestFromString(context, "/ads/brand/guest/detail")
                    .withBundle(cpBundle)
                    .start();

        } else {
            RouterFacade.requestForItem(context, item)
                    .withBundle(cpBundle)
                    .start();
        }
    }

    public static void openMyGuestPage(Context context, String chlid, String tabId, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, chlid, tabId, bundle);
            return;
        }
        if (context == null) {
            return;
        }

        // A missing guest or a logged-out user is replaced by an empty GuestInfo in master status.
        // The bundle is created if the caller passed null, and self_no_login is set to true in it.
        GuestInfo myGuest = UserInfoManager.getGuestInfo();
        if (myGuest == null || !GuestInfoUtils.isLoggedIn()) {
            myGuest = new GuestInfo();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("self_no_login", true);
            myGuest.isInMasterStatus = true;
        }

        // The same self check as the other openers: nothing opens on a user page that already
        // shows this uin.
        if (context instanceof UserPageInfo) {
            String host = ((UserPageInfo) context).getUin();
            if (!TextUtils.isEmpty(host) && host.equals(myGuest.getUin())) {
                return;
            }
        }

        // OM accounts take the media detail route, with its CP-id and self checks; all other
        // accounts open the user home page directly.
        if (myGuest.isOM()) {
            openGuestDetailIfNotSelf(context, myGuest, chlid, tabId, bundle);
        } else {
            openGuestDetail(context, myGuest, chlid, tabId, bundle);
        }
    }

    /**
     * @param context
     * @param guest   媒体号信息
     * @param chlid   频道id
     * @param bundle  可空
     */
   public static void openCpDetail(Context context, GuestInfo guest, String chlid, String tabId, Bundle bundle, int requestcode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, guest, chlid, tabId, bundle, Integer.valueOf(requestcode));
            return;
        }
        // The guest is stored as a Parcelable next to the converted item; the caller's bundle is
        // merged after these keys and can override them.
        Bundle cpBundle = new Bundle();
        cpBundle.putParcelable("RSS_MEDIA_ITEM", guest);
        cpBundle.putParcelable("com.tencent.news.detail", MediaModelConverter.updateItemFromGuestInfo(guest));
        cpBundle.putString("com.tencent_news_detail_chlid", chlid);
        cpBundle.putString("selected_tab", tabId);
        if (bundle != null) {
            cpBundle.putAll(bundle);
        }
        String path = "/user/cp/detail";
        // H5 takes precedence over advert. A guest that goes to H5 opens the web detail route with
        // browser extras for its h5Url, even if it is also an advertiser. Otherwise advertisers
        // use the brand detail route and every other guest uses the cp detail route.
        if (guest.goH5()) {
            Bundle h5Bundle = new WebBrowserIntent.Builder(context)
                    .url(guest.h5Url)
                    .titleBarTitle("")
                    .disableGestureQuit(true)
                    .showBackText(false)
                    .needRefresh(false)
                    .shareSupported(false)
                    .build().getExtras();
            // These extras are merged after the caller's bundle, so they override any caller keys
            // of the same name.
            cpBundle.putAll(h5Bundle);
            path = "/newsdetail/web/item/detail";
        } else if (guest.isAdvert) {
            path = "/ads/brand/detail";
        }
        RouterFacade.requestFromString(context, path)
                .withBundle(cpBundle)
                .withRequestCode(requestcode)
                .start();
    }

    public static String getContentType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, item);
        }
        // Order matters: the om_index check runs first, a null item then gives an empty string,
        // and the first matching check below picks the type. A paid OM article fails isOmIndexItem
        // because paid items are excluded, so it reaches member_area. An item that matches nothing
        // gives all.
        if (isOmIndexItem(item)) {
            return "om_index";
        } else if (item == null) {
            return "";
        } else if (item.isArticleNeedPay()) {
            return "member_area";
        } else if (item.isQuestion() || item.isAnswer()) {
            return "qa";
        } else if (item.isWeiBo()) {
            return "weibo";
        } else if (item.isShortVideo()) {
            // Short videos report the channel type that ChannelTypeUtil supplies, not a fixed
            // string.
            return ChannelTypeUtil.getVideoChannelType();
        } else if (ListItemUtils.isVideoLike(item)) {
            return "video";
        } else if (item.isNormalNewsItem()) {
            return "article";
        }
        return "all";
    }

    public static boolean isOmIndexItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, item);
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        // All of these must hold: the item's guest is OM, the remote om index switch for media
        // homepages is on, and the item is not a short video, not video-like and not paid content.
        return guestInfo != null
                && guestInfo.isOM()
                && RemoteValues.isMediaHomepageHasOmIndex()
                && !item.isShortVideo()
                && !ListItemUtils.isVideoLike(item)
                && !item.isArticleNeedPay();
    }

    /********************************************************************************
     *
     * 关注系列
     */

    @Nullable
    public static BaseFocusBtnHandler createTopicController(Context context, View view, MediaDataWrapper mediaDataWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 5);
        if (redirector != null) {
            return (BaseFocusBtnHandler) redirector.redirect((short) 5, context, view, mediaDataWrapper);
        }
        if (context == null || view == null || mediaDataWrapper == null) {
            return null;
        }

        GuestInfo cp = mediaDataWrapper.cp;
        if (cp != null) {
            // OM media get a CpSimpleFocusBtnHandler and other guests a GuestFocusController. The
            // method returns null when an argument is null or the wrapper holds no cp, topic or
            // tag.
            return mediaDataWrapper.cp.isOM() ? new CpSimpleFocusBtnHandler(context, mediaDataWrapper.cp, view) : new GuestFocusController(context, cp, view);
        }

        TopicItem topic = mediaDataWrapper.topic;
        if (topic != null) {
            return new CpTopicFocusBtnHandler(context, topic, view);
        }

        TagItem tag = mediaDataWrapper.tag;
        if (tag != null) {
            return new CpTagFocusBtnHandler(context, tag, view);
        }

 return null;
    }

    // 是否已经关注了
    public static boolean isSubscribed(MediaDataWrapper mediaDataWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, mediaDataWrapper);
        }
        if (mediaDataWrapper == null) {
            return false;
        }
        if (mediaDataWrapper.cp != null) {
            // Follow state comes from the cache for the subject type: users by guest, topics by
            // tpid and tags by tag name. With none of them set, the answer is false.
            return UserFocusCache.getInstance().isFocused(mediaDataWrapper.cp);
        } else if (mediaDataWrapper.topic != null) {
            return TopicFocusCache.getInstance().isSubscribedId(mediaDataWrapper.topic.getTpid());
        } else if (mediaDataWrapper.tag != null) {
            return TagFocusCache.getInstance().isSubscribedId(mediaDataWrapper.tag.tagname);
        }

        return false;
    }

    /********************************************************************************
     *
     * vip
     */


    public static void setVipIconVisible(AsyncImageView imageView, boolean showOrHide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, imageView, showOrHide);
            return;
        }
        // Delegates to TopicAvatarUtils.setAvatarCircle with the same flag.
        TopicAvatarUtils.setAvatarCircle(imageView, showOrHide);
    }

    /**
     * 加载 vip icon，后台未配置时不显示 icon
     */
    public static void loadVipIcon(AsyncImageView imageView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, imageView, item);
            return;
        }
        // loadIcon hides the view when getVipIcon returns an empty string, which keeps an
        // unconfigured icon hidden.
        loadIcon(imageView, getVipIcon(item));
    }

    public static String getVipIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, item);
        }
        if (item == null) {
            return "";
        }
        // 评论
        if (item.isCommentDataType()) {
            // An icon counts only when both the day and night urls are non-blank, and the day url
            // is the one returned. Comment data is checked first, then the weibo card, then any
            // card.
            String vip_icon = item.getCommentData().vip_icon;
            String vip_icon_night = item.getCommentData().vip_icon_night;
            if (!StringUtil.isBlank(vip_icon) && !StringUtil.isBlank(vip_icon_night)) {
                return vip_icon;
            }
        }

        // 微博
        if (item.isWeiBo() && item.getCard() != null) {
            String vip_icon = item.getCard().vip_icon;
            String vip_icon_night = item.getCard().vip_icon_night;
            if (!StringUtil.isBlank(vip_icon) && !StringUtil.isBlank(vip_icon_night)) {
                return vip_icon;
            }
        }

        // 不确定类型
        GuestInfo guestInfo = item.getCard();
        // With no card and no earlier match, there is no icon.
        if (guestInfo == null) {
            return "";
        }
        String vip_icon = guestInfo.vip_icon;
        String vip_icon_night = guestInfo.vip_icon_night;
        if (!StringUtil.isBlank(vip_icon) && !StringUtil.isBlank(vip_icon_night)) {
            return vip_icon;
        }
        return "";
    }


    /**
     * 头像
     */
    public static void bindHeadIcon(AsyncImageView headIconImageView, AsyncImageView vipIconImageView, Item item, boolean isTopicHeadBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{headIconImageView, vipIconImageView, item, Boolean.valueOf(isTopicHeadBar)});
            return;
        }
        // The head icon is loaded round. In topic head bar mode an empty url still leaves the view
        // visible with its default image.
        String userIcon = getUserIcon(item);

        loadIconUrl(headIconImageView, userIcon, true, isTopicHeadBar);
        // The flag is applied to the head icon view, not to the vip view.
        setVipIconVisible(headIconImageView, true);

        // 如果头像 url 为空，则隐藏 vip icon
        if (StringUtil.isEmpty(userIcon) && !isTopicHeadBar) {
            // With no avatar outside the topic head bar, the vip badge is hidden. Otherwise it is
            // loaded, and loadIcon still hides it if no vip icon is set.
            ViewUtils.setVisibilityValue(vipIconImageView, View.GONE);
        } else {
            CpCardHelper.loadVipIcon(vipIconImageView, item);
        }
    }

    public static String getUserIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, item);
        }
        // Sources are tried in this order: topic module placeholder icon, comment author face,
        // media card icon, user head url, then the feed tp icon. The first branch that applies
        // wins even if its url is empty, and no match gives an empty string.
        if (item == null) {
            return "";
        }

        // 话题模块占位
        if (item.isTopicModulePlaceholderItem() && item.getNewsModule() != null && item.getNewsModule().getTopicItem() != null) {
            return item.getNewsModule().getTopicItem().getIcon();
        }

        // 评论
        if (item.isCommentDataType()) {
            return item.getCommentData().getUserFaceIconUrl();
        }

        // 媒体
        if (item.getCard() != null) {
            return item.getCard().icon;
        }

        // 用户
        if (item.getUserInfo() != null) {
            return item.getUserInfo().getHead_url();
        }

        // feeds
        if (!StringUtil.isEmpty(item.getTpIcon())) {
            return item.getTpIcon();
        }

        return "";
    }

    /********************************************************************************
     *
     * image
     */

    //加载网络图片或res图片，空时隐藏
    public static void loadIcon(AsyncImageView icon, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, icon, url);
            return;
        }
        if (icon == null) {
            return;
        }

        // 调试包且开关打开时替换为默认图片
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            // In a debug build with the debug switch on, every icon is replaced by the default
            // image url before the checks below.
            url = ListImageUtils.getDefaultImageUrl();
        }

        // Because the view starts hidden, a blank url, an unparsable value or a non-positive id
        // all leave it gone.
        ViewUtils.setVisibilityValue(icon, View.GONE);  //默认隐藏
        if (!StringUtil.isBlank(url)) {
            if (url.startsWith("http")) {
                ViewUtils.setVisibilityValue(icon, View.VISIBLE);  //不空显示
                icon.setUrl(url, ImageType.SMALL_IMAGE, null);
            } else {
                // A value that does not start with http is read as a drawable resource id. A value
                // such as abc fails to parse, is logged and keeps id 0, so nothing is shown.
                int id = 0;
                try {
                    id = Integer.parseInt(url);
                } catch (Exception e) {
                    SLog.e(e);
                }
                if (id > 0) {
                    icon.setVisibility(View.VISIBLE);
                    SkinHelper.setImageViewRes(icon, id);
                }
            }
        }
    }

    //加载网络图片，为空且非占位模式时隐藏
    public static boolean loadIconUrl(AsyncImageView icon, String rawUrl, boolean isRound, final boolean isPlaceholderMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4503, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16,
                    new Object[]{icon, rawUrl, Boolean.valueOf(isRound), Boolean.valueOf(isPlaceholderMode)});
        }
        if (icon == null) {
            return false;
        }

        // An empty url hides the view and returns false, unless placeholder mode is on. In
        // placeholder mode the view stays visible and the empty url is still passed to setUrl with
        // the default drawable.
        if (StringUtil.isEmpty(rawUrl)) {
            if (!isPlaceholderMode) {
                ViewUtils.setVisibilityValue(icon, View.GONE);
                return false;
            } else {
                ViewUtils.setVisibilityValue(icon, View.VISIBLE);
            }
        }

        ViewUtils.setVisibilityValue(icon, View.VISIBLE);
        // Round views default to the round mask, others to the small default head.
        int defaultResId = isRound ? R.drawable.default_round_mask : R.drawable.icon_default_head_small;

        icon.setUrl(rawUrl, ImageType.SMALL_IMAGE, defaultResId);

        // True means the view was left visible and given a url, including the empty one in
        // placeholder mode.
        return true;
    }

}
