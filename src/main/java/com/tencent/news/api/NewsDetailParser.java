/*
 * Turns a news-detail JSON response into SimpleNewsDetail and FullNewsDetail models.
 * parseFullNewsDetail first calls parseSimpleNewsDetail, then reads the list Item and scheme
 * strings from the same response and copies payment, card and feedback data from the detail onto
 * the item. parseSimpleNewsDetail starts from a Gson mapping of the whole response and then
 * overwrites or fills fields read by hand, writing shared state along the way: static comment-view
 * flags, the like store and the favorite counter. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.api;

import android.annotation.SuppressLint;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.ArticleCategory;
import com.tencent.news.favor.FavorCounter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.DaiHuoAdHelper;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailContent;
import com.tencent.news.model.pojo.PaymentInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.UserVipRelateList;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.List;

import org.json.JSONObject;

/**
 * 新闻详情解析
 */
public class NewsDetailParser {

    /**
     * The response string is parsed three times: here as a JSONObject, and inside
     * parseSimpleNewsDetail both as a JSONObject and through Gson. Any JSON error reaches the
     * caller through the throws clause.
     */
    public static FullNewsDetail parseFullNewsDetail(String channle, String response) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25437, (short) 6);
        if (redirector != null) {
            return (FullNewsDetail) redirector.redirect((short) 6, channle, response);
        }
        FullNewsDetail fullnewsDetail = new FullNewsDetail();
        JSONObject jsonObject = new JSONObject(response);
        // Parsed before the item because the item's wechat_atype extra comes from the detail. This
        // call also runs all of parseSimpleNewsDetail's shared-state side effects.
        SimpleNewsDetail detail = parseSimpleNewsDetail(channle, response);

        if (jsonObject.has("newslist")) {
            Item item = GsonProvider.getGsonInstance().fromJson(jsonObject.optString("newslist"),
                    Item.class
            );
            // The int is stored as text in the item's extra map, so a wechatAType of 2 becomes
            // "2".
            item.getExtraProperty().put("wechat_atype", String.valueOf(detail
                    .wechatAType));
            fullnewsDetail.setmItem(item);
        }
        // Without a timer key, the FullNewsDetail keeps its own default.
        if (jsonObject.has("timer")) {
            fullnewsDetail.setTimer(jsonObject.optInt("timer"));
        }

        fullnewsDetail.setmDetail(detail);

        fullnewsDetail.setDetailScheme(parseDetailScheme(jsonObject));
        fullnewsDetail.setDetailSchemeV2(parseDetailSchemeV2(jsonObject));

        // The item is null when the response has no newslist key, and then every landing, payment,
        // card and context step below is skipped.
        Item item = fullnewsDetail.getmItem();
        if (null != item) {
            if (jsonObject.has("landingTraceID")) {
                item.setLandingTraceID(jsonObject.getString("landingTraceID"));
            }
            if (jsonObject.has("landingJumpChannel")) {
                item.setLandingJumpChannel(jsonObject.getString("landingJumpChannel"));
            }
            if (jsonObject.has("landingJumpTab")) {
                item.setLandingJumpTab(jsonObject.getString("landingJumpTab"));
            }
            // select_chlid is read back as raw JSON text and mapped by Gson into
            // LandingPageBackChannels.
            if (jsonObject.has("select_chlid")) {
                item.setLandingPageBackChannels(GsonProvider.getGsonInstance()
                        .fromJson(jsonObject.optString("select_chlid"),
                                LandingPageBackChannels.class));
            }

            // Values already on the item win, and the detail only fills gaps. With both present,
            // the item's paymentInfo, paymentColumnInfo and card are kept.
            if (item.paymentInfo == null && detail.paymentInfo != null) {
                item.paymentInfo = detail.paymentInfo;
            }
            if (item.paymentColumnInfo == null && detail.paymentColumnInfo != null) {
                item.paymentColumnInfo = detail.paymentColumnInfo;
            }

            if (item.getCard() == null && detail.card != null) {
                item.setCard(detail.card);
            }

            // Unlike the fields above, feedback reasons from the detail replace the item's
            // whenever the detail has any.
            if (detail.feedbackReasons != null) {
                item.setFeedbackReasons(detail.feedbackReasons);
            }

            // Records page 0 and position 1 in the item's context info and flags it as coming from
            // a full-news response.
            ListContextInfoBinder.setArticlePage2(0, item);
            ListContextInfoBinder.setRealArticlePos2(1, item);
            item.getContextInfo().setFromFullNews(true);
        }

        return fullnewsDetail;
    }


    /**
     * Returns null when the object is null or has no detail_scheme key. A JSONException from
     * getString propagates to the caller.
     */
    public static String parseDetailScheme(JSONObject jsonObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25437, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, jsonObject);
        }
        if (null != jsonObject && jsonObject.has("detail_scheme")) {
            return jsonObject.getString("detail_scheme");
        } else {
            return null;
        }
    }

    /**
     * Same lookup as parseDetailScheme, for the detail_scheme_v2 key.
     */
    public static String parseDetailSchemeV2(JSONObject jsonObject) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25437, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, jsonObject);
        }
        if (null != jsonObject && jsonObject.has("detail_scheme_v2")) {
            return jsonObject.getString("detail_scheme_v2");
        } else {
            return null;
        }
    }

    @SuppressLint("DataClassLint")
    public static SimpleNewsDetail parseSimpleNewsDetail(String strChannle, String response) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25437, (short) 2);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 2, strChannle, response);
        }
        // The response is read twice, as a JSONObject for the hand-read keys below and by Gson for
        // the bulk mapping. Hand-read values therefore override whatever Gson set for the same
        // field.
        JSONObject jsonObject = new JSONObject(response);

        SimpleNewsDetail simpleNewsDetail = GsonProvider.getGsonInstance().fromJson(response, SimpleNewsDetail.class);
        simpleNewsDetail.newsChannel = strChannle;
        // Both static flags are overwritten by every parse, so they reflect the most recently
        // parsed article.
        CommentViewState.sExtraFlag = simpleNewsDetail.isPushSmartPage();
        CommentViewState.sEnabled = simpleNewsDetail.isPushSmartPage();

        // Like info and collect count are cached under the article id, so readers of those stores
        // see this response's values once parsing runs.
        UpDownMarkStore.setUpValue(simpleNewsDetail.id, simpleNewsDetail.likeInfo);

        FavorCounter.INSTANCE.saveCount(simpleNewsDetail.id, simpleNewsDetail.collectCount);

        // When the content parser returns null, the text Gson mapped is kept unchanged.
        NewsDetailContent detailContent = NewsHtmlParserKt.parseNewsDetailContent(jsonObject);
        if (detailContent != null) {
            simpleNewsDetail.setText(detailContent.getText());
            simpleNewsDetail.textVersion = detailContent.getVersion();
        }

        NewsHtmlParserKt.dispatchParseNewsDetail(simpleNewsDetail, jsonObject);

        // DaiHuoAdHelper receives the attribute data before parseAttribute and
        // dispatchBuildAttribute run. allAttrJsonStr is a string snapshot of allAttr taken after
        // both steps, and it is left untouched when allAttr is null.
        if (jsonObject.has("attribute")) {
            DaiHuoAdHelper.INSTANCE.initData(jsonObject, jsonObject.optJSONObject("attribute"));

            simpleNewsDetail.parseAttribute(jsonObject.optJSONObject("attribute"));

            NewsHtmlParserKt.dispatchBuildAttribute(simpleNewsDetail, jsonObject);
            if (simpleNewsDetail.allAttr != null) {
                simpleNewsDetail.allAttrJsonStr = simpleNewsDetail.allAttr.toString();
            }
        }

        // If the content value is not a JSON object, the problem is logged and shown as a debug
        // tip. Parsing continues regardless, and the label steps still run on the text.
        if (jsonObject.has("content")) {
            JSONObject jsonContent = jsonObject.optJSONObject("content");

            if (jsonContent == null) {
                NewsDetailLogger.error("Parse", "content数据为空，整体解析失败！", null);
                showParseErrorTip("content整体解析失败！");
            }

            // Order matters here: fake labels are inserted first and the replace step works on
            // that text. The ad tag then goes into the final text.
            List<InsertLabel> insertLabels = NewsHtmlParserKt.dispatchBuildInsertLabels(simpleNewsDetail, jsonObject);
            String insertLabelsText = NewsHtmlParserKt.insertFakeLabels(simpleNewsDetail.getText(), insertLabels);
            simpleNewsDetail.setText(insertLabelsText);
            simpleNewsDetail.setText(NewsHtmlParserKt.replaceFakeLabels(insertLabelsText,
                    NewsHtmlParserKt.dispatchBuildReplaceLabels(simpleNewsDetail, jsonObject)));

            DaiHuoAdHelper.INSTANCE.insertTag(simpleNewsDetail);

            if (jsonContent != null) {
                try {
                    // optString yields an empty string for a missing key, so both fields are
                    // non-null after this block.
                    simpleNewsDetail.cms_editor = jsonContent.optString("cms_editor");
                    simpleNewsDetail.originalTitle = jsonContent.optString("originalTitle");
                } catch (Exception ex) {
                    NewsDetailLogger.error("Parse", "content子字段解析失败！content fields parse error:", ex);
                    showParseErrorTip("content子字段解析失败！");
                }
            }
        }

        // Each detail_entry key is copied only when present; otherwise the value Gson set stays.
        if (jsonObject.has("detail_entry")) {
            JSONObject entryObj = jsonObject.optJSONObject("detail_entry");
            if (entryObj != null) {
                if (entryObj.has("orignal_entry")) {
                    simpleNewsDetail.orignal_entry = entryObj.optString("orignal_entry");
                }
                if (entryObj.has("is_orignal")) {
                    simpleNewsDetail.is_orignal = entryObj.optInt("is_orignal");
                }
            }
        }

        if (jsonObject.has("show_expr_news")) {
            simpleNewsDetail.setIsNeedShowExprNews(jsonObject.optString("show_expr_news"));
        }

        if (jsonObject.has("FartForCatalog")) {
            simpleNewsDetail.setFartForCatalog(jsonObject.optString("FartForCatalog"));
        }

        if (jsonObject.has("newsFoldSwitch")) {
            simpleNewsDetail.setNewsFoldSwitch(jsonObject.optInt("newsFoldSwitch"));
        }

        // The other fold ints fall back to 0, but this fallback is -2147483647, used when the key
        // exists and its value cannot be read as an int.
        if (jsonObject.has("newNewsFoldSwitch")) {
            simpleNewsDetail.setNewNewsFoldSwitch(jsonObject.optInt(
                    "newNewsFoldSwitch", -2147483647));
        }

        if (jsonObject.has("newsFoldText")) {
            simpleNewsDetail.setNewsFoldText(jsonObject.optString("newsFoldText"));
        }

        if (jsonObject.has("newsFoldNum")) {
            simpleNewsDetail.setNewsFoldNum(jsonObject.optInt("newsFoldNum"));
        }

        if (jsonObject.has("newsFoldShowNum")) {
            simpleNewsDetail.setNewsFoldShowNum(jsonObject.optInt("newsFoldShowNum"));
        }

        // The key is spelled categoryrray as it appears in the response. Missing ids inside it
        // become 0.
        if (jsonObject.has("categoryrray")) {
            JSONObject catObj = jsonObject.optJSONObject("categoryrray");
            if (null != catObj) {
                simpleNewsDetail.categoryAdInfo = new ArticleCategory(
                        catObj.optInt("news_category_id"),
                        catObj.optInt("news_sub_category_id"));
            }
        }

        //QA问答新闻
        if (jsonObject.has("questionInfo")) {
            // Nested JSON is turned back into text and mapped by Gson. The same applies to
            // user_vip_relate_list below.
            simpleNewsDetail.questionInfo = GsonProvider.getGsonInstance()
                    .fromJson(jsonObject.optString("questionInfo"), Item.class);
        }

        if (jsonObject.has("user_vip_relate_list")) {
            simpleNewsDetail.userVipRelateList = GsonProvider.getGsonInstance()
                    .fromJson(jsonObject.optString("user_vip_relate_list"), UserVipRelateList.class);
        }

        //付费信息新闻
        if (jsonObject.has("payment_info")) {
            // Overrides any paymentInfo Gson set. parseFullNewsDetail later copies it onto the
            // item only when the item has none.
            simpleNewsDetail.paymentInfo = GsonProvider.getGsonInstance()
                    .fromJson(jsonObject.optString("payment_info"), PaymentInfo.class);
        }

        return simpleNewsDetail;
    }

    /**
     * Shows the tip only in debug mode and does nothing otherwise, so in other builds parse
     * failures leave only the logger entries.
     */
    public static void showParseErrorTip(String paramString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25437, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, paramString);
            return;
        }
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault(paramString);
        }
    }

}
