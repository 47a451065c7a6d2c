/*
 * Static helpers for a news detail web view. They read optional values out of SimpleNewsDetail and
 * Item with fallbacks, build HTML script and stylesheet tags from maps, and open other screens.
 * Screens open either through QNRouter routes or through Services.callMayNull, which passes the
 * call to a registered UserMediaHelper or PublishNavigator. The class has no state of its own;
 * methods read their arguments plus shared singletons such as the remote config, theme settings
 * and interest preferences. Methods that need an Activity do nothing when it is null, except
 * copyWeixin, which shows a failure tip, and startPublishView, which does not check it.
 */
package com.tencent.news.webview.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.MobCssItem;
import com.tencent.news.model.pojo.MobJsItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.newsdetail.DetailStrings;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.ReportInterestPrefs;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.ui.view.RssWXDialog;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.HashMap;

public class HtmlHelper {
    /**
     * Public URL constants; no method in this class reads them.
     */
    public static final String COPY_WECHAT = "https://internal.app.example/copyWechat";
    public static final String DIS_LIKE = "https://internal.app.example/dislike";
    public static final String GUEST_HOME_PAGE = "https://internal.app.example/gotoGuestHomePage";
    public static final String HIDE_LOADING = "https://internal.app.example/hideLoading";
    public static final String LIKE = "https://internal.app.example/like";
    public static final String OPEN_PUBLISH_VIEW = "https://internal.app.example/openPublishView";
    public static final String VIEW_PIC = "https://internal.app.example/viewpic";

    /**
     * Copies content to the clipboard, then shows an RssWXDialog if the package checked below is
     * installed, or else a not-installed tip from DetailStrings. A null activity, or null or empty
     * content, only shows the fixed failure tip and copies nothing.
     */
    @TargetApi(11)
    public static void copyWeixin(Activity act, String content) {
        if (null == act || content == null || content.length() <= 0) {
            ToastHelper2.getInstance().showTip("\u590d\u5236\u5931\u8d25");
            return;
        }
        // The copy happens before the install check, so the text is on the clipboard in both
        // branches.
        DeviceInfo2.copyToClipboard(content);
        if (DeviceInfo2.isPackageInstalled("com.tencent.mm")) {
            RssWXDialog dialog = new RssWXDialog(act, BoolIds.BOOL_02);
            dialog.initView();
            dialog.show();
            // The early return means the not-installed tip appears only when the package is
            // missing.
            return;
        }
        ToastHelper2.getInstance().showTip(act.getResources().getString(DetailStrings.wechatNotInstalledTip));
    }

    /**
     * True exactly when getBannerImageUrl gives non-null, that is when topPic is non-empty.
     */
    public static boolean hasBannerImage(SimpleNewsDetail moreItem) {
        if (getBannerImageUrl(moreItem) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null detail or an empty topPic, so callers never get an empty string.
     */
    public static String getBannerImageUrl(SimpleNewsDetail moreItem) {
        if (moreItem == null || TextUtils.isEmpty(moreItem.topPic)) {
            return null;
        }
        return moreItem.topPic;
    }

    /**
     * Reads the stored feedback state for the item's id; a null item gives 0.
     */
    public static int getCurrentUserInterest(Item mItem) {
        if (mItem != null) {
            return ReportInterestPrefs.getFeedbackState(mItem.getId());
        }
        return 0;
    }

    /**
     * Opens the gallery preview for a single image URL. It skips the bundled default placeholder
     * asset and a null activity. The one URL fills the preview, compressed and original image
     * lists, and is also wrapped as one ImgTxtLiveImage whose other fields are empty.
     */
    public static void zoomImageSrc(String srcs, Activity activity) {
        if (!srcs.equals("file:///android_asset/default_img.png") && activity != null) {
            ArrayList<String> list = new ArrayList<>(1);
            list.add(srcs);
            Intent intent = new Intent();
            ArrayList<ImgTxtLiveImage> images = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                images.add(new ImgTxtLiveImage("", list.get(i), "", "", ""));
            }
            intent.putExtra("com.tencent.news.view_image", images);
            intent.putStringArrayListExtra("com.tencent.news.view_compress_image", list);
            intent.putStringArrayListExtra("com.tencent.news.view_orig_image", list);
            // The detail extra is a fresh Item with a fixed literal id, sent along with a channel
            // id of "-1"; neither comes from the caller.
            Item item = new Item();
            item.setId("99999999");
            intent.putExtra("com.tencent.news.detail", (Parcelable) item);
            intent.putExtra("com.tencent_news_detail_chlid", "-1");
            intent.putExtra("com.tencent.news.view_image_index", "1");
            // The Intent is never started itself; it only collects the extras that are handed to
            // the router as a Bundle.
            QNRouter.build(activity, "/newsdetail/image/gallery/preview").withBundle(intent.getExtras()).addFlags(67108864).navigate();
        }
    }

    /**
     * Parses the detail's weibo status string as an int. A null detail, an empty string, or text
     * that fails to parse such as "abc" leaves the AUDITED value.
     */
    public static int getCheckWeiboStatus(SimpleNewsDetail moreItem) {
        int status = WeiBoStatus.AUDITED.getValue();
        if (!(moreItem == null || TextUtils.isEmpty(moreItem.getWeiboStatus()))) {
            try {
                status = Integer.valueOf(moreItem.getWeiboStatus()).intValue();
            } catch (Exception e) {
            }
        }
        return status;
    }

    /**
     * Same scheme as getCheckWeiboStatus with a default of 1: "0" gives 0, while null, empty or
     * "x" gives 1.
     */
    public static int getCheckWeiboInteraction(SimpleNewsDetail moreItem) {
        int interaction = 1;
        if (!(moreItem == null || TextUtils.isEmpty(moreItem.getWeiboInteraction()))) {
            try {
                interaction = Integer.valueOf(moreItem.getWeiboInteraction()).intValue();
            } catch (Exception e) {
            }
        }
        return interaction;
    }

    /**
     * Builds one script tag, ending in a newline, per entry with a non-empty URL. Null or empty
     * maps and entries without a URL add nothing, so the result may be the empty string. Tag order
     * follows HashMap iteration, which is not insertion order.
     */
    public static String getHtmlCardMobJs(HashMap<String, MobJsItem> mobJsInfo) {
        StringBuilder strbuilder = new StringBuilder();
        if (!(mobJsInfo == null || mobJsInfo.size() <= 0)) {
            for (MobJsItem js : mobJsInfo.values()) {
                if (!(js == null || TextUtils.isEmpty(js.getUrl()))) {
                    strbuilder.append("<script language=\"JavaScript\" src=\"");
                    strbuilder.append(js.getUrl());
                    strbuilder.append("\" type=\"text/javascript\" charset=\"utf-8\"></script>\n");
                }
            }
        }
        return strbuilder.toString();
    }

    /**
     * Builds stylesheet link tags in the same way as getHtmlCardMobJs, but returns an empty string
     * at once when the remote config's disable value equals 1.
     */
    public static String getHtmlCardMobCss(HashMap<String, MobCssItem> mobCssInfo) {
        String lightCssUrl;
        StringBuilder strbuilder = new StringBuilder();
        if (1 == RemoteConfigHelper.getInstance().getRemoteConfig().getDisableMobHtml()) {
            return strbuilder.toString();
        }
        if (mobCssInfo == null || mobCssInfo.size() <= 0) {
            return strbuilder.toString();
        }
        for (MobCssItem css : mobCssInfo.values()) {
            if (css != null) {
                // The theme is checked per entry: the day URL in day mode, the night URL
                // otherwise. An entry whose chosen URL is empty is skipped even if its other URL
                // is set.
                if (ThemeSettingsHelper.getInstance().isDayMode()) {
                    lightCssUrl = css.getUrl();
                } else {
                    lightCssUrl = css.getUrl_night();
                }
                if (!TextUtils.isEmpty(lightCssUrl)) {
                    strbuilder.append("<link href=\"");
                    strbuilder.append(lightCssUrl);
                    strbuilder.append("\" type=\"text/css\" rel=\"stylesheet\">\n");
                }
            }
        }
        return strbuilder.toString();
    }

    /**
     * Null-safe accessor: returns the timeline, or null for a null detail.
     */
    public static EventTimeLineModule getEventTimeline(SimpleNewsDetail newsDetail) {
        if (newsDetail == null || newsDetail.timeLine == null) {
            return null;
        }
        return newsDetail.timeLine;
    }

    /**
     * Linear search for the first entry whose reply id equals reply_id, copied field by field into
     * a new Comment; returns null when the array is empty or nothing matches.
     */
    public static Comment getFriendCommentById(String reply_id, RssNewsFriendInfo[] infoArr) {
        int i = 0;
        while (i < infoArr.length) {
            if (!infoArr[i].getReply_id().equals(reply_id)) {
                i++;
            } else {
                Comment comment = new Comment();
                comment.setReplyId(infoArr[i].getReply_id());
                comment.setMb_nick_name(infoArr[i].getMb_nick_name());
                comment.setNick(infoArr[i].getNick());
                comment.setUin(infoArr[i].getUin());
                comment.setChar_name(infoArr[i].getChar_name());
                comment.setIsOpenMb(infoArr[i].getIsOpenMb());
                comment.setReplyContent(infoArr[i].getContent());
                comment.setCommentID(infoArr[i].getCommentid());
                // Only the first picture is copied, as a one-element list; with no pictures the
                // comment's pic is left unset.
                Image[] images = infoArr[i].getPic();
                if (images.length > 0) {
                    CommentPicInfo picInfo = new CommentPicInfo();
                    picInfo.setUrl(images[0].getUrl());
                    picInfo.setOrigUrl(images[0].getOrigUrl());
                    picInfo.setHeight(images[0].getHeight());
                    picInfo.setGifUrl(images[0].getGifUrl());
                    picInfo.setWidth(images[0].getWidth());
                    picInfo.setGifSize(images[0].getGifSize());
                    picInfo.setOrigHeight(images[0].getHeight());
                    picInfo.setOrigWidth(images[0].getWidth());
                    ArrayList<CommentPicInfo> pic = new ArrayList<>();
                    pic.add(picInfo);
                    comment.setPic(pic);
                }
                return comment;
            }
        }
        return null;
    }

    /**
     * When info is null, a GuestInfo is built from the url's mediaId, nick and uin query
     * parameters, and a parameter missing from the url leaves that field null. A supplied info is
     * used as is, and the url is then not read.
     */
    public static void startRssMediaActivity(Activity activity, String url, boolean fromOffline, String openFrom, GuestInfo info, final String chlid) {
        if (activity != null) {
            if (info == null) {
                info = new GuestInfo();
                Uri uri = Uri.parse(url);
                String mediaID = uri.getQueryParameter("mediaId");
                String nick = uri.getQueryParameter("nick");
                String uin = uri.getQueryParameter("uin");
                info.setChlid(mediaID);
                info.setChlname(nick);
                info.setUin(uin);
            }
            // The bundle carries where the page was opened from and the offline flag; the guest
            // space is opened for a result with request code 107, and chlid is passed separately.
            final Bundle bundle = new Bundle();
            bundle.putString("RSS_MEDIA_OPEN_FROM", openFrom);
            bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", fromOffline);
            // A final copy is needed so the anonymous Consumer can capture it, because info may be
            // reassigned above.
            final GuestInfo guestInfo = info;
            // If no UserMediaHelper is registered, nothing happens and no error is reported. The same
            // holds for the other Services.callMayNull calls.
            Services.callMayNull(UserMediaHelper.class, new Consumer<UserMediaHelper>() {
                public void apply(UserMediaHelper iCommonService) {
                    iCommonService.openGuestSpaceForResult(activity, guestInfo, "", chlid, bundle, 107);
                }
            });
        }
    }

    /**
     * Like startRssMediaActivity, but it requires a non-null info, passes empty strings for the
     * open-from and channel arguments, and uses request code 108.
     */
    public static void startRssMediaHistory(final Activity activity, final GuestInfo info, final boolean fromOffline) {
        if (activity != null && info != null) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", fromOffline);
            Services.callMayNull(UserMediaHelper.class, new Consumer<UserMediaHelper>() {
                public void apply(UserMediaHelper iCommonService) {
                    iCommonService.openGuestSpaceForResult(activity, info, "", "", bundle, 108);
                }
            });
        }
    }

    /**
     * Routes to the topic list with the item as a parameter; a null activity or item does nothing.
     */
    public static void startTopicActivity(Activity activity, TopicItem topicItem) {
        if (activity != null && topicItem != null) {
            QNRouter.build(activity, "/topic/list").withParam("topicItem", topicItem).navigate();
        }
    }

    /**
     * Opens a guest space without asking for a result; uin may be null, but a null chlid or
     * chlname makes the call do nothing.
     */
    public static void startGuestActivity(final Activity activity, final String chlid, final String chlname, final String uin, final String openFrom) {
        if (activity != null && chlid != null && chlname != null) {
            Services.callMayNull(UserMediaHelper.class, new Consumer<UserMediaHelper>() {
                public void apply(UserMediaHelper iCommonService) {
                    iCommonService.openGuestSpace(activity, new GuestInfo(chlid, chlname, uin), openFrom, "", null);
                }
            });
        }
    }

    /**
     * Packs the item, channel, video id, image and comment into extras and asks PublishNavigator
     * to open the publish dialog with them. Nothing here checks for null.
     */
    public static void startPublishView(Activity activity, Item item, String channel, String vid, String img, Comment comment) {
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.write", (Parcelable) item);
        intent.putExtra("com.tencent.news.write.channel", channel);
        intent.putExtra("com.tencent.news.write.vid", vid);
        intent.putExtra("com.tencent.news.write.img", img);
        intent.putExtra("com.tencent.news.write.tran", (Parcelable) comment);
        // Final copies let the anonymous Consumer capture the activity and intent.
        final Activity activity2 = activity;
        final Intent intent2 = intent;
        Services.callMayNull(PublishNavigator.class, new Consumer<PublishNavigator>() {
            public void apply(PublishNavigator iWriteService) {
                iWriteService.openPublishDialog(activity2, intent2.getExtras());
            }
        });
    }
}
