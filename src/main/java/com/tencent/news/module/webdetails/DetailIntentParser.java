/*
 * Turns the extras of an activity intent, or a push deep link, into a WebDetailParams and, when
 * one exists, a preloaded DetailDataProvider for the news detail page. Callers run
 * parseDetailIntent, parseDetailBundle or parsePushIntent first. Each of these sets resolved and
 * returns the same flag; a failed call gives no guarantee about detailParams or detailContent, so
 * callers check the flag before using the getters. Both parse paths first look up
 * DetailPagePreloader with an article key. On a hit they reuse or patch the preloaded params;
 * otherwise they build new ones from the extras with WebDetailParams.Builder.
 */
package com.tencent.news.module.webdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.extension.JsonExtKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ExceptionReporter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.vip.api.interfaces.ItemDetailApi;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.tip.ToastHelper2;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailIntentParser {
    /**
     * Preloaded page data found for the parsed article key, or null when there was none. In the
     * push path it is assigned before the schema check, so it can be set even when fresh params
     * are built.
     */
    public DetailDataProvider detailContent;
    /**
     * On a preload hit this is the very object held by detailContent's detail module, so later
     * changes to it show up in both places.
     */
    public WebDetailParams detailParams;
    /**
     * Mirrors the return value of the last parse call and starts out false.
     */
    public boolean resolved;

    public DetailIntentParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.resolved = false;
    }

    /**
     * Returns null instead of throwing when the key is absent, maps to JSON null, or getString
     * throws. This lets the push fields be read one by one without guarding each read.
     */
    public static String getJsonString(String str, JSONObject jSONObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, str, jSONObject);
        }
        try {
            if (!jSONObject.has(str) || jSONObject.isNull(str)) {
                return null;
            }
            return jSONObject.getString(str);
        } catch (JSONException unused) {
            return null;
        }
    }

    public static String getPageJumpTypeFromIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, intent);
        }
        // A null intent yields an empty string. An intent with no extras gives a null bundle, and
        // the exception getPageJumpType then throws is logged and also turned into an empty
        // string.
        if (intent == null) {
            return "";
        }
        try {
            return getPageJumpType(intent.getExtras());
        } catch (Exception e) {
            LogFacade.e("IntentResolver", "bundle数据解析异常", e);
            return "";
        }
    }

    public static String getPageJumpType(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, bundle);
        }
        // The bundle must be non-null. A missing key gives an empty string, but a key stored with
        // a null value gives null.
        return bundle.containsKey("pageJumpType") ? bundle.getString("pageJumpType") : "";
    }

    public DetailDataProvider getDetailContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 3);
        if (redirector != null) {
            return (DetailDataProvider) redirector.redirect((short) 3, this);
        }
        return this.detailContent;
    }

    public WebDetailParams getDetailParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 2);
        if (redirector != null) {
            return (WebDetailParams) redirector.redirect((short) 2, this);
        }
        return this.detailParams;
    }

    public final void applyRelatedNewsFlag(Intent intent, WebDetailParams.Builder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, intent, builder);
            return;
        }
        // For a null intent nothing is set and the builder keeps its own default; a missing extra
        // counts as false.
        if (intent != null) {
            builder.setRelatedNews(intent.getBooleanExtra("is_related_news", false));
        }
    }

    /**
     * Reads the main Item and the news id and requires at least one of them. It then works out the
     * article key and either patches the preloaded params or builds new ones. Any exception,
     * including one caused by a null extras bundle, shows an error toast, logs it and returns
     * false.
     */
    public boolean parseDetailIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, intent);
        }
        // This default is kept as the open-from value only if reading the extra throws. When the
        // extra is simply absent, getString returns null and that null is used instead.
        String str = "activity_open_from";
        if (intent == null) {
            this.resolved = false;
            return false;
        }
        WebDetailParams.Builder builder = new WebDetailParams.Builder();
        try {
            applyRelatedNewsFlag(intent, builder);
            Bundle extras = intent.getExtras();
            Item item = (Item) extras.getParcelable("com.tencent.news.detail");
            // Runs before the item-or-id check below, so the item is bound even when the parse
            // then fails. A null item is passed through as it is.
            Services.call(ItemDetailApi.class).bindDetail(item, null);
            Item item2 = (Item) extras.getParcelable("com.tencent_news.next.article");
            String pageJumpType = getPageJumpType(extras);
            String string = extras.getString("news_id");
            String string2 = extras.getString("reply_id_key", "");
            Comment comment = (Comment) extras.getParcelable("news_qa_last_comment_id");
            boolean z2 = extras.getBoolean("is_video_playing");
            // Either source identifies the article. With neither, nothing is built and the parse
            // fails without showing the toast.
            if (item != null || !StringUtil.isEmpty(string)) {
                try {
                    str = extras.getString("activity_open_from");
                } catch (Exception e) {
                    SLog.e(e);
                }
                boolean z3 = extras.getBoolean("is_hot_event_key", false);
                String articleUniqueId;
                // An item takes priority: its unique id becomes the article key and its context
                // page type is switched to detail. An answer item also supplies its own answer
                // comment when the extras carried none.
                if (item != null) {
                    item.getContextInfo().changePageType("detail");
                    articleUniqueId = item.getArticleUniqueId();
                    if (item.isAnswer() && comment == null) {
                        comment = item.getAnswerComment();
                    }
                } else {
                    StringUtil.isEmpty(string);
                    articleUniqueId = string;
                }
                // Preloaded page data is keyed by article id, joined with the reply id when one is given
                String pageDataKey = comment != null && !StringUtil.isEmpty(comment.getReplyId())
                        ? WebDetailParams.joinWithUnderscore(articleUniqueId, comment.getReplyId()) : articleUniqueId;
                String string3 = extras.getString("mark_info_show_type_key", "");
                // A value of -1 means no play progress was passed.
                long j = extras.getLong("play_progress", -1L);
                String string4 = extras.getString("continue_play_news_id", "");
                // Tri-state value: it is null when the key is absent, so a missing mute flag stays
                // distinct from an explicit false. The true default never applies, because the key
                // is already known to exist.
                Boolean boolValueOf = extras.containsKey("needVideoMute") ? Boolean.valueOf(extras.getBoolean("needVideoMute", true)) : null;
                String string5 = extras.getString("landing_page_type");
                // The result decides the branch: found data is patched, and null leads to fresh
                // params. For example, with item id a1 and a comment whose reply id is r9, the key
                // is WebDetailParams.joinWithUnderscore("a1", "r9"). With no comment, or an empty
                // reply id, the key is just a1.
                DetailDataProvider detailDataProviderTakePageData = DetailPagePreloader.getInstance().takePageData(pageDataKey);
                this.detailContent = detailDataProviderTakePageData;
                if (detailDataProviderTakePageData != null) {
                    WebDetailParams detailModule = detailDataProviderTakePageData.getDetailModule();
                    this.detailParams = detailModule;
                    // The setters below write intent values onto the preloaded params in place.
                    // The item and related item replace whatever those params held before.
                    detailModule.setArticleKey(str);
                    this.detailParams.setItem(item);
                    this.detailParams.setRelatedItem(item2);
                    this.detailParams.setUrl(pageJumpType);
                    this.detailParams.setListTypeText(extras.getString("detail_jump_tab", ""));
                    this.detailParams.setSchema(string3);
                    this.detailParams.setPageSize(extras.getInt("is_comment", 0));
                    this.detailParams.setShowComments(extras.getBoolean("show_publish_dialog", false));
                    this.detailParams.setTitleText(string2);
                    this.detailParams.setBehavior(extras.getInt("is_bottom_comment", 0));
                    this.detailParams.setLoaded(z3);
                    this.detailParams.setFlagTop(z2);
                    this.detailParams.setRefType(extras.getString("detail_scheme_from_full_news"));
                    this.detailParams.setListType(extras.getString("detail_scheme_from_full_news_v2"));
                    this.detailParams.setTagLine(extras.getString("scheme_from"));
                    this.detailParams.setCount(extras.getInt("pre_load_list_data_delay_time", 0));
                    this.detailParams.setTimestampPair(string4, j);
                    this.detailParams.setAutoPlay(boolValueOf);
                    this.detailParams.setDataSource(string5);
                } else {
                    // Used only when nothing was preloaded. The chain sets the related-news flag
                    // again from the same extra, matching what applyRelatedNewsFlag already set.
                    // It also sets fields such as channel, source, xtrace and scheme data that the
                    // preloaded branch leaves untouched.
                    builder.setItemValue(item).setArticleItemValue(item2).setUrlValue(pageJumpType).setArticleIdValue(string).setCommentIdText(string3).setPageTypeValue(extras.getInt("detail_page_type", 0)).setDeleteArticle(item != null && item.isDeleteArticle()).setChannelValue(extras.getString("com.tencent_news_detail_chlid")).setSourceName(extras.getString("com.tencent.news.newsdetail")).setCommentValue(extras.getInt("is_comment", 0)).setJumpTab(extras.getString("detail_jump_tab", "")).setShowPublishDialog(extras.getBoolean("show_publish_dialog", false)).setReplyIdValue(extras.getString("reply_id_key", "")).setBottomCommentValue(extras.getInt("is_bottom_comment", 0)).setListItemValue(extras.getString("com.tencent_news_list_item")).setSpecial(extras.getBoolean("is_special")).setFromOffline(extras.getBoolean("com.tencent.news.newsdetail.fromOffline")).setFromOfflineItems(extras.getBoolean("com.tencent.news.newsdetail.fromOffline.5.items")).setFingerTips(extras.getBoolean("com.tencent.news.newsdetail.finger.tips")).setSchemeFrom(extras.getString("scheme_from")).setFromRssRecommend(extras.getBoolean("isFromRssRecommend")).setRelatedNews(extras.getBoolean("is_related_news")).setXtraceId(extras.getString("xtraceid")).setXtraceInfo(extras.getString("xtraceinfo")).setOp(extras.getString("op")).setLastComment(comment).setSchemeParam(extras.getString("scheme_param")).setSchemeFromFullNews(extras.getString("detail_scheme_from_full_news")).setSchemeFromFullNewsV2(extras.getString("detail_scheme_from_full_news_v2")).setVideoPlaying(extras.getBoolean("is_video_playing")).setPreloadDelayTime(extras.getInt("pre_load_list_data_delay_time", 0)).setContinuePlay(string4, j).setNeedVideoMute(boolValueOf).setLandingPageType(string5);
                    // Applied after the chain, so the params keep the open-from value read above,
                    // including the fallback.
                    builder.setOpenFrom(str);
                    this.detailParams = builder.build();
                }
            } else {
                this.resolved = false;
                return false;
            }
        } catch (Exception e2) {
            // Reached for anything thrown while reading or building, such as a missing extras
            // bundle; resolved stays false.
            ToastHelper2.getInstance().showTip("数据异常\n加载文章失败");
            LogFacade.e("NewsDetailActivity", "bundle数据解析异常", e2);
            this.resolved = false;
            return false;
        }
        this.resolved = true;
        return true;
    }

    public boolean parseDetailBundle(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, bundle);
        }
        // Wraps the bundle in a fresh Intent so that bundle callers go through exactly the same
        // intent path and rules.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return parseDetailIntent(intent);
    }

    /**
     * An intent with a data scheme is parsed as a push link. One without a scheme still succeeds,
     * with every push field set to an empty string. In the scheme case, an empty host or a message
     * that is not valid JSON makes the parse fail, while an empty news id is only logged and
     * reported.
     */
    public boolean parsePushIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14863, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, intent);
        }
        if (intent == null) {
            this.resolved = false;
            return false;
        }
        try {
            WebDetailParams.Builder builder = new WebDetailParams.Builder();
            String pushSystem = "unknown_scheme";
            String channelId;
            String newsId;
            String startExtras;
            String at;
            String schema;
            String vid;
            String pushId;
            String pushExt;
            if (intent.getScheme() != null) {
                String host = intent.getData().getHost();
                if (TextUtils.isEmpty(host)) {
                    LogFacade.i("PushDetailActivity", "Wrong host in scheme.");
                    this.resolved = false;
                    return false;
                }
                String msg;
                // Only this host, compared ignoring case, supplies a message and a template id.
                // Any other host leaves msg empty; that is not valid JSON, so such links end in
                // the JSONException branch and fail.
                if ("tpnspush_9050".equalsIgnoreCase(host)) {
                    pushSystem = "tpns-" + Services.call(PushApi.class).getPushDataFromIntent(intent);
                    Uri data = intent.getData();
                    msg = data.getQueryParameter("msg");
                    pushId = data.getQueryParameter("template_id");
                } else {
                    msg = "";
                    pushId = null;
                }
                LogFacade.i("PushDetailActivity", pushSystem + " get a PUSH msg:" + intent.getDataString());
                try {
                    JSONObject jSONObject = new JSONObject(msg);
                    // Keys are read as given, and any key that is absent leaves its variable null.
                    channelId = getJsonString("s", jSONObject);
                    newsId = getJsonString("i", jSONObject);
                    String pid = getJsonString("pid", jSONObject);
                    schema = getJsonString("schema", jSONObject);
                    at = getJsonString("at", jSONObject);
                    vid = getJsonString("vid", jSONObject);
                    // The template id is only used when the message carries no "pid"
                    if (!StringUtil.isEmpty(pid) || StringUtil.isEmpty(pushId)) {
                        pushId = pid;
                    }
                    // The news id is the lookup key. The result stays in detailContent even when
                    // the shortcut below is not taken.
                    this.detailContent = DetailPagePreloader.getInstance().takePageData(newsId);
                    // The shortcut needs both an empty schema and preloaded params without a sub
                    // type. Otherwise the remaining fields are read and fresh params are built.
                    if (StringUtil.isEmpty(schema)) {
                        DetailDataProvider preloaded = this.detailContent;
                        // Reuse the preloaded page directly when it has no sub type
                        if (preloaded != null && preloaded.getDetailModule() != null && StringUtil.isEmpty(this.detailContent.getDetailModule().getSubType())) {
                            this.detailParams = this.detailContent.getDetailModule();
                            this.resolved = true;
                            return true;
                        }
                    }
                    getJsonString("a", jSONObject);
                    getJsonString("t", jSONObject);
                    startExtras = getJsonString("startextras", jSONObject);
                    pushExt = getJsonString("push_ext", jSONObject);
                    // For paid pushes, the start extras are parsed, given an ext-channel entry and
                    // written back as a string, so the value passed on carries that marker.
                    if ("news_news_paidpush".equals(channelId)) {
                        JSONObject jSONObjectParseJsonOrEmpty = JsonExtKt.parseJsonOrEmpty(startExtras);
                        jSONObjectParseJsonOrEmpty.putOpt("ext-channel", "paid-push");
                        startExtras = jSONObjectParseJsonOrEmpty.toString();
                    }
                } catch (JSONException e) {
                    SLog.e(e);
                    LogFacade.w("PushDetailActivity", "push msg get error:" + msg);
                    this.resolved = false;
                    return false;
                }
                // An empty news id does not fail the parse. It is logged and reported, and the
                // params are still built with that empty id.
                if (!TextUtils.isEmpty(newsId)) {
                    LogFacade.i("Push", "Click and Show Push News! ChannelID: " + channelId + ", NewsID: " + newsId + ", Push From:[" + pushSystem + "]");
                } else {
                    LogFacade.w("PushDetailActivity", pushSystem + "msg get empty id:" + intent.getDataString());
                    PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
                    propertiesSafeWrapper.put("pushSystem", pushSystem);
                    propertiesSafeWrapper.put("scheme", intent.getData().toString());
                    ExceptionReporter.reportException(null, propertiesSafeWrapper);
                }
            } else {
                pushSystem = "unknown_scheme";
                schema = "";
                pushExt = "";
                pushId = "";
                vid = "";
                at = "";
                channelId = "";
                newsId = "";
                startExtras = "";
            }
            applyRelatedNewsFlag(intent, builder);
            // Push params always use page type 1 and scheme-from push, with a blank title, article
            // key and page name. The source name is a single space.
            this.detailParams = builder.setPageTypeValue(1).setArticleIdValue(newsId).setTitleValue("").setArticleKeyValue("").setPushId(pushId).setPushFrom(pushSystem).setSchemeFrom("push").setChannelValue(channelId).setSourceName(" ").setShowFlag(false).setPageNameValue("").setStartExtras(startExtras).setSchemaValue(schema).setAtValue(at).setVidValue(vid).setPushExt(pushExt).build();
            // This tip is shown only when the app runs in debug mode.
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabledFor("push system: " + pushSystem + "\n该版本为非正式版本！", 5000);
            }
        } catch (Throwable th) {
            SLog.e(th);
            this.resolved = false;
            return false;
        }
        this.resolved = true;
        return true;
    }
}
