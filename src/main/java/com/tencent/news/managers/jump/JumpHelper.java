package com.tencent.news.managers.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.config.TargetTab;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.jsapi.JsapiUtil;

import java.util.Map;

import rx.functions.Action0;

/**
 * 基于 SCHEME 协议的页面跳转工具
 */
public class JumpHelper {
    /**
     * 解析 URL，能被路由处理的交给路由打开，否则交给 JsApi 拦截处理
     *
     * @param context
     * @param Url
     * @return 是否已处理
     */
    public static boolean jumpToUrl(Context context, String Url) {
        // A non-null redirector takes the arguments and supplies the result, and the body below is
        // skipped; each method in both classes opens with this same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context, Url);
        } else if (context == null) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(Url);
                // The raw string is tested first and the parsed Uri second, so either form of deep
                // link is routed; both branches report true once navigate is called, whatever the
                // router then finds.
                if (DeepLinkJumpUtil.isDeepLinkString(Url)) {
                    QNRouter.buildByUri(context, uri).navigate();
                    return true;
                } else if (DeepLinkJumpUtil.isQqNewsScheme(uri) || DeepLinkJumpUtil.isDeepLinkUrl(uri.toString())) {
                    QNRouter.buildByUri(context, uri).navigate();
                    return true;
                } else {
                    // Only URLs that no router check accepts reach here, and the interceptor's
                    // boolean becomes the result.
                    return JsapiUtil.intercept(Url, null);
                }
            } catch (Exception e) {
                // Any exception from parsing, routing or interception is logged and turned into
                // false, so callers never see it.
                LogUtil.e("jump", "jump failed Exception: ", e);
                return false;
            }
        }
    }

    /**
     * 为指定 URL 附加参数，参数名不以 "_" 开头时会补上 "_"
     *
     * @param extrParams 需要附加的 key/value 参数。
     * @param Url        需要附加参数的 URL
     * @return 携带了参数的 URL
     */
    public static String appendQueryParams(Map<String, String> extrParams, String Url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, extrParams, Url);
        }
        // A null or empty map, or an empty URL, returns the URL unchanged.
        if (!(extrParams == null || extrParams.size() == 0 || StringUtil.isEmpty(Url))) {
            String tempParam = "";
            for (String key : extrParams.keySet()) {
                // Blank keys and null or empty values are skipped, and values are appended exactly
                // as given.
                if (key != null && key.trim().length() > 0) {
                    // The value is read before the key gets its '_' prefix, so the lookup uses the
                    // map's own key.
                    String value = extrParams.get(key);
                    if (value != null && value.length() > 0) {
                        StringBuilder sb = new StringBuilder().append(tempParam);
                        if (!key.startsWith("_")) {
                            key = "_" + key;
                        }
                        tempParam = sb.append(key).append("=").append(value).append("&").toString();
                    }
                }
            }
            if (!TextUtils.isEmpty(tempParam)) {
                // Removes the '&' left after the last pair.
                tempParam = tempParam.substring(0, tempParam.length() - 1);
            }
            // tempParam is still empty when every entry was skipped, and then the URL is left as
            // it was.
            if (!StringUtil.isEmpty(tempParam)) {
                if (Url.contains("?")) {
                    Url = Url + "&" + tempParam;
                } else {
                    Url = Url + "?" + tempParam;
                }
            }
        }
        return Url;
    }

    public static boolean jumpToArticle(Context context, String id, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 5);
        // Defaults to channel "news_news_top", iscomment off and no article type, and uses
        // "qqnews" as from when from is empty.
        return redirector != null ? (Boolean) redirector.redirect((short) 5, context, id, from) : jumpToArticleInChannel(context, id, "news_news_top", false, null, StringUtil.isEmpty(from) ? "qqnews" : from);
    }

    public static boolean jumpToArticleInChannel(Context context, String id, String channel, boolean track, @Nullable String articleType, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 6);
        // Passes empty pageType and replyId, which buildArticleUrl leaves out of the URL.
        return redirector != null ? (Boolean) redirector.redirect((short) 6, context, id, channel, Boolean.valueOf(track), articleType, from) : jumpToArticleExtended(context, id, channel, track, articleType, "", "", from);
    }

    public static boolean jumpToArticleExtended(Context context, String id, String channel, boolean track, @Nullable String articleType, String pageType, String replyId, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, context, id, channel, Boolean.valueOf(track), articleType, pageType, replyId, from);
        }
        // An empty targetTabId means no targetTabId field in the URL.
        return jumpToArticleWithTab(context, id, channel, track, articleType, pageType, replyId, from, "");
    }

    public static boolean jumpToArticleWithTab(Context context, String id, String channel, boolean track, @Nullable String articleType, String pageType, String replyId, String from, @TargetTab String targetTabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, context, id, channel, Boolean.valueOf(track), articleType, pageType, replyId, from, targetTabId);
        }
        // The arguments map by position, so articleType becomes the articletype field and pageType
        // the jumpType field. This method always returns true because it navigates directly,
        // without passing through jumpToUrl's checks.
        QNRouter.buildByUrl(context, SchemeUrlBuilder.buildArticleUrl(id, channel, track, articleType, pageType, replyId, from, targetTabId)).navigate();
        return true;
    }

    public static boolean jumpToMediaAccount(Context context, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 21);
        // Goes through openScheme, so the result comes from jumpToUrl's deep-link test and can be
        // false, unlike the tab jumps that navigate directly.
        return redirector != null ? (Boolean) redirector.redirect((short) 21, context, id) : openScheme(context, SchemeUrlBuilder.buildMediaUrlByCpid(id, "qqnews"));
    }

    public static boolean jumpToChannel(Context context, String channel, boolean gotoTop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 19);
        // Same as jumpToChannelTab without the autoreset flag.
        return redirector != null ? (Boolean) redirector.redirect((short) 19, new Object[]{context, channel, Boolean.valueOf(gotoTop)}) : jumpToChannelTab(context, channel, gotoTop, false);
    }

    public static boolean jumpToChannelTab(Context context, String channel, boolean gotoTop, boolean autoReset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, new Object[]{context, channel, Boolean.valueOf(gotoTop), Boolean.valueOf(autoReset)});
        }
        // The tab is fixed to "news_news" with an empty sub channel; autoReset adds the
        // channel_extraact=autoreset field.
        QNRouter.buildByUrl(context, SchemeUrlBuilder.buildTabChannelUrl("news_news", channel, "", autoReset, "qqnews")).navigate();
        return true;
    }

    public static boolean jumpToRecommend(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, context);
        }
        // Opens the recommend tab with no channel and always reports success.
        QNRouter.buildByUrl(context, SchemeUrlBuilder.buildTabUrl("news_recommend_main", "", "qqnews")).navigate();
        return true;
    }

    public static boolean jumpToTabChannel(Context context, String tab, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, context, tab, channel);
        }
        // Any tab and channel pair is routed without checks, and the result is always true.
        QNRouter.buildByUrl(context, SchemeUrlBuilder.buildTabUrl(tab, channel, "qqnews")).navigate();
        return true;
    }

    public static boolean jumpToUserCenter(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 16);
        // The result comes from jumpToUrl, as with jumpToMediaAccount.
        return redirector != null ? (Boolean) redirector.redirect((short) 16, context) : openScheme(context, SchemeUrlBuilder.buildTabUrl("user_center", "", "qqnews"));
    }

    public static void jumpToSports(Context context, Item item, String channel, int pos, String chlid, String schemeData, final Action0 finishAction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, context, item, channel, Integer.valueOf(pos), chlid, schemeData, finishAction);
            return;
        }
        // item is dereferenced with no null check, so callers must pass a non-null item;
        // finishAction may be null.
        Bundle extras = new Bundle();
        extras.putString("sports_ext", item.getSports_ext());
        extras.putString("channel_id", channel);
        extras.putString("news_id", item.getId());
        extras.putString("from", chlid);
        extras.putString("schemedata", schemeData);
        extras.putParcelable("news_item", item);
        // Routes to the sports plugin with the item's target id and the extras bundle. The
        // callback runs finishAction once, either after a success through handleIntent or after an
        // error, so the caller's cleanup runs on both paths.
        QNRouter.buildForPlugin(context, "com.tencent.news.sports.schema", "com.tencent.news.sports").withString("target", item.getTarget_id()).withBundle(extras).withCallback(new ChainCallback() {
            {
                // This instance initializer of the anonymous callback lets a redirector see the
                // captured item and finishAction when the callback is created.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22832, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, item, finishAction);
                }
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22832, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, data);
                } else {
                    // The success payload is cast to Intent, and handleIntent accepts null.
                    handleIntent((Intent) data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22832, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, throwable);
                    return;
                }
                // Logs the item title with the full stack trace before finishing, so a failed
                // route still runs the caller's cleanup.
                LogUtil.warn("sportsjump", "onMiss : " + item.getTitle() + " trace:" + Log.getStackTraceString(throwable));
                if (finishAction != null) {
                    finishAction.call();
                }
            }

            public void handleIntent(@Nullable Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22832, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, intent);
                    return;
                }
                // The intent itself is not used; this path only logs the click and runs
                // finishAction.
                LogUtil.i("sportsjump", item.getTitle() + " click " + item.getTarget_id());
                if (finishAction != null) {
                    finishAction.call();
                }
            }
        }).navigate();
    }

    public static boolean jumpToMatchDetail(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, item);
        }
        // Only an item whose article type is "100" and whose race id and competition are both
        // non-empty qualifies; any other item returns false without navigating. mid joins the two
        // with a colon, so race "r1" in competition "c2" gives "r1:c2". The application context is
        // used, so no caller context is needed.
        if (item == null || !"100".equals(item.getArticletype()) || TextUtils.isEmpty(item.getFztRaceId()) || TextUtils.isEmpty(item.getFztCompetition())) {
            return false;
        }
        // 67108864 即 Intent.FLAG_ACTIVITY_CLEAR_TOP
        QNRouter.buildForPlugin(AppUtil.getAppContext(), "com.tencent.news.sports.schema", "com.tencent.news.sports").withString("target", "open_match_detail").withString("mid", item.getFztRaceId() + ":" + item.getFztCompetition()).addFlags(67108864).navigate();
        return true;
    }

    public static boolean jumpToVideo(Context context, String url, String pageType, String channel, String from, String videoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, context, url, pageType, channel, from, videoId);
        }
        String Url = SchemeUrlBuilder.buildArticleUrl(url, pageType, false, channel, "", "", from, "");
        // buildArticleUrl output always contains '?', so the video id is added with '&'. It is
        // appended raw, without appendQueryParams and so without a '_' prefix.
        if (!TextUtils.isEmpty(videoId)) {
            Url = Url + "&cur_vid=" + videoId;
        }
        return openScheme(context, Url);
    }

    public static boolean openScheme(Context context, String Url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 2);
        // Adds nothing beyond jumpToUrl apart from its own redirector check.
        return redirector != null ? (Boolean) redirector.redirect((short) 2, context, Url) : jumpToUrl(context, Url);
    }

    /**
     * 空实现，直接返回 true
     */
    @Deprecated
    public static boolean skipJumpWithUrl(Context context, String Url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, context, Url);
        }
        // Callers get true without any navigation, so they cannot tell this apart from a handled
        // jump.
        return true;
    }

    /**
     * 空实现，直接返回 true
     */
    @Deprecated
    public static boolean skipJump(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22833, (short) 13);
        // As in skipJumpWithUrl, true is returned without navigating.
        return redirector != null ? (Boolean) redirector.redirect((short) 13, context) : true;
    }
}
