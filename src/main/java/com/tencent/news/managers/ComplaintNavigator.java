/*
 * Builds feedback and report page URLs for news items, comments, guest accounts, anonymous
 * messages and adverts, then opens them in an in-app web browser activity. Each entry point checks
 * the context first, assembles its query parameters, appends the environment flag from
 * debugQueryParam and hands the URL to createH5Intent or createItemIntent. Both of those yield the
 * same browser intent with the complaint title and no back text, refresh or sharing.
 * openComplaintAfterLogin puts the item and comment paths behind a main-account login and calls
 * itself again from the login success callback.
 */
package com.tencent.news.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.util.AdDisplayFormatter;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlParamBuilder;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.webview.utils.WebBrowserIntent;

public class ComplaintNavigator {
    public static WebBrowserIntent createH5Intent(Context context, String url) {
        // A null item gives a page driven by the URL alone; only createItemIntent callers attach
        // an Item to the intent.
        return createItemIntent(context, url, null);
    }

    public static WebBrowserIntent createItemIntent(Context context, String url, Item item) {
        // Every complaint page shares these settings: the title comes from the COMPLAINT_TITLE
        // string resource, and back text, refresh and sharing are all turned off.
        return new WebBrowserIntent.Builder(context)
                .item(item)
                .url(url)
                .titleBarTitle(context.getResources()
                        .getString(DimenIds.COMPLAINT_TITLE))
                .showBackText(false)
                .needRefresh(false)
                .shareSupported(false)
                .build();
    }

    public static String feedbackBaseUrl() {
        // Environment value 4 selects the test page; every other value, including ones with no
        // case in debugQueryParam, gets the production page.
        return ServerEnvironment.getEnvironment() == 4
                ? " https://feedback.example/h5/feedback_test/feedback.html#/"
                : "https://feedback.example/h5/feedback/feedback.html#/";
    }

    /**
     * 投诉公众号
     */
    public static void openMediaReport(Context context, String suid, String mediaId) {
        if (context == null) {
            return;
        }
        // Uses the same environment switch as feedbackBaseUrl, but for the separate report host
        // rather than the feedback page.
        String mediaReportUrl = ServerEnvironment.getEnvironment() == 4
                ? "https://test.report.example/report"
                : "https://report.example/report";
        // Unlike the comment and coral entry points, both ids here go through an encoder before
        // joining the query, with media_id first and media_suid second.
        String encodeUrl = mediaReportUrl + "?media_id=" + StringUtil.encodeUrlSafe(mediaId) + "&media_suid=" + StringUtil.encodeUrlSafe(suid);
        Intent webIntent = createH5Intent(context, encodeUrl);
        context.startActivity(webIntent);
    }

    public static void openItemComplaint(Context context, Item item, boolean isH5Page) {
        if (context == null || item == null) {
            return;
        }
        String newsId = item.getId();
        String url = item.getUrl();
        String articleType = item.getArticletype();

        String complainUrlBase;
        String scheme;
        //test complaint
        if (AppUtil.isDebugMode()
                && (scheme = HostConfig.getUrls().getRHost()).contains("inews")
                && scheme.contains("dev")) {
            complainUrlBase = " https://feedback.example/h5/feedback_test/feedback.html#/";
        } else {
            complainUrlBase = "https://feedback.example/h5/feedback/feedback.html#/";
        }

        // Stays empty when there is no guest info, so uname is still sent, just with an empty
        // value.
        String name = "";
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo != null) {
            name = guestInfo.getNick();
        }

        String source = "news";

        // Only source, aurl and uname pass through Uri.encode; article_type and origin_id are
        // appended as they are, and a null id becomes the text "null" through string
        // concatenation.
        String params = "?source=" + Uri.encode(source) +
                "&aurl=" + Uri.encode(StringUtil.nullToEmpty(url)) +
                "&article_type=" + StringUtil.nullToEmpty(articleType) +
                "&origin_id=" + newsId +
                "&uname=" + Uri.encode(name) + debugQueryParam();
        // The page flag is stored on the item before the intent is built, so it travels with the
        // Item handed to createItemIntent.
        item.putExtraDataParcel("complaints_h5_page", isH5Page);

        Intent h5Intent = createItemIntent(context, complainUrlBase + params, item);
        context.startActivity(h5Intent);
    }

    public static void openCommentComplaint(Context context, Comment comment) {
        if (context == null || comment == null) {
            return;
        }
        String debugParam = debugQueryParam();
        // type=1 is shared with openCommentComplaintById; the comment id, reply id and request
        // context are concatenated without encoding.
        String url = "https://feedback.example/h5/feedback/feedback.html#/?type=1&commentid=" + comment.getCommentID() + "&replyid=" + comment.reply_id + "&reqCtx=" + comment.getReqCtx() + debugParam;
        context.startActivity(createH5Intent(context, url));
    }

    public static void openCommentComplaintById(Context context, String commentId, String replyId) {
        if (context == null) {
            return;
        }
        // Builds the same type=1 URL as openCommentComplaint, for callers that hold only the ids
        // rather than a Comment.
        String url = "https://feedback.example/h5/feedback/feedback.html#/?type=1" + "&commentid=" + commentId + "&replyid=" + replyId + debugQueryParam();
        context.startActivity(createH5Intent(context, url));
    }

    public static void openGuestComplaint(Context context, GuestInfo guestInfo) {
        if (context == null) {
            return;
        }
        String debugParam = debugQueryParam();
        // type=2 is shared with openCoralComplaint, which sends only the two coral ids.
        String url = feedbackBaseUrl() + "?type=2";
        UrlParamBuilder builder = new UrlParamBuilder(url);
        // With a null guestInfo no guest fields are added, and the URL carries only type=2 plus
        // the debug flag.
        if (guestInfo != null) {
            builder.appendParamIfAbsent("coral_uid", guestInfo.getCoral_uid())
                    .appendParamIfAbsent("coral_uin", guestInfo.getUin())
                    .appendParamIfAbsent("nick_name", guestInfo.getNick())
                    .appendParamIfAbsent("guest_suid", guestInfo.getSuid());
        }
        // The debug flag is appended after building, so it follows the builder output as raw text
        // rather than passing through UrlParamBuilder.
        url = builder.buildUrl().toString() + debugParam;
        context.startActivity(createH5Intent(context, url));
    }

    public static void openCoralComplaint(Context context, String coralUid, String coralUin) {
        if (context == null) {
            return;
        }
        String debugParam = debugQueryParam();
        String url = feedbackBaseUrl() + "?type=2&coral_uid=" + coralUid + "&coral_uin=" + coralUin + debugParam;
        context.startActivity(createH5Intent(context, url));
    }

    public static void openAnonymousComplaint(Context context, String anonMsgId) {
        if (context == null) {
            return;
        }
        String url = feedbackBaseUrl() + "?type=4" + "&anon_msg_id=" + anonMsgId + debugQueryParam();
        Intent intent = createH5Intent(context, url);
        // Opened through ListItemUtils.openIntent rather than context.startActivity, unlike the
        // other entry points here.
        ListItemUtils.openIntent(context, intent);
    }

    public static void openComplaintPage(Context context, String params) {
        if (context == null) {
            return;
        }
        String url = "https://feedback.example/h5/feedback/feedback.html#/?type=3" + debugQueryParam();
        // The caller's params are joined after the debug flag with an extra "&"; for example,
        // params "a=1" in environment 2 give "...type=3&debug=1&a=1".
        url = url + "&" + params;
        context.startActivity(createH5Intent(context, url));
    }

    // 按当前服务器环境附加的调试参数
    public static String debugQueryParam() {
        // Environment 1 and any unlisted value leave the string empty. Otherwise the flag starts
        // with "&", so it can be appended straight onto a query that already has "?".
        String param = "";
        switch (ServerEnvironment.getEnvironment()) {
            case 1:
                break;
            case 4:
                param = "&dev=1";
                break;
            case 2:
                param = "&debug=1";
                break;
            case 3:
                param = "&pre=1";
                break;
        }
        return param;
    }

    public static void openAdvertComplaint(Context context, IAdvert advert) {
        if (context == null) {
            return;
        }
        if (advert == null) {
            // Without an advert, the generic type=3 page opens with empty extra params.
            openComplaintPage(context, "");
            return;
        }
        String reportUrl = advert.getComplaintUrl();
        // An advert with its own http URL opens that URL unchanged, with no debug flag added;
        // otherwise the type=3 page opens with text derived from the advert.
        if (UrlUtils.isHttpUrl(reportUrl)) {
            Intent intent = createH5Intent(context, reportUrl);
            context.startActivity(intent);
        } else {
            // Only stream items get formatter output, through ServiceLookup.mapService with
            // getAdvertComplaintUrl as the mapping over AdDisplayFormatter; other adverts pass an
            // empty string.
            String extra = advert instanceof IStreamItem
                    ? ServiceLookup.mapService(AdDisplayFormatter.class, (t) -> getAdvertComplaintUrl(advert, t))
                    : "";
            openComplaintPage(context, extra);
        }
    }

    public static String getAdvertComplaintUrl(IAdvert advert, AdDisplayFormatter formatter) {
        // Returns the formatter's title for the advert, which openAdvertComplaint then appends to
        // the type=3 query without encoding.
        return formatter.formatTitle(advert);
    }

    public static void openComplaintAfterLogin(Item item, Context context) {
        if (context == null || item == null) {
            return;
        }
        // Without an available main account, a login is requested and no complaint page opens yet.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            Bundle bundle = new Bundle();
            // The login tips flag is switched off for this request.
            bundle.putBoolean("com.tencent.news.login_is_show_tips", false);
            // 登录成功后重新进入投诉流程
            AbsLoginSubscriber loginSubscriber =
                    new AbsLoginSubscriber() {
                        @Override
                        public void onLoginSuccess(String userInfo) {
                            // Calling this method again re-runs the account check, which reaches
                            // the complaint branch once the main account is available.
                            openComplaintAfterLogin(item, context);
                        }
                    };
            LoginHelper.LoginRequest2 request2 = new LoginHelper.LoginRequest2(loginSubscriber)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setContext(context)
                    .setLoginFrom(46)
                    .putExtras(bundle);
            LoginHelper.startLoginRequest(request2);
        } else {
            // Comment-style items report their first comment; all other items report themselves
            // with isH5Page set to true.
            if (item.isCommentWeiBo()) {
                openCommentComplaint(context, item.getFirstComment());
            } else {
                openItemComplaint(context, item, true);
            }
        }
    }
}
