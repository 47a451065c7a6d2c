/*
 * Routes a tap on a linked article inside a web detail page to the right screen. onWebItemClick
 * looks the tapped id up in the page's attribute map via findItemById, then dispatchArticleClick,
 * run on the main thread, picks by article type between an external intent, a topic page routed
 * with a play-route interceptor, a plain router request, or a related-news detail page that is
 * preloaded first; every branch is followed by an exposure report on the WebView. Each method
 * first asks PatchRedirectCenter for a redirector under its own key and, when one is returned,
 * hands the call to it and skips its own body.
 */
package com.tencent.news.newsdetail.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.ApkLinkInterceptor;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.playlogic.RouteFactory;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.base.AbstractInterceptor;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.ui.listitem.ItemJumpHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class NewsDetailJumpHelper {

    public NewsDetailJumpHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds the play-route interceptor from the given factory, passing null and true to
     * createRoute; openTopicDetail is its caller here.
     */
    public static AbstractInterceptor createPlayRouter(RouteFactory routeFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 7);
        if (redirector != null) {
            return (AbstractInterceptor) redirector.redirect((short) 7, routeFactory);
        }
        return routeFactory.createRoute(null, true);
    }

    public static void openTopicDetail(FragmentActivity activity, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, activity, item);
            return;
        }
        // The bundle tags the context as an article topic seen from a detail page, and the routed
        // screen receives it as the contextInfoHolder parcel.
        Bundle b = new Bundle();
        ContextInfoHolder contextInfo = new ContextInfoHolder();
        contextInfo.setContextType("articleTopic");
        contextInfo.setPageType("detail");
        b.putParcelable("contextInfoHolder", contextInfo);
        // The interceptor is made by passing the RouteFactory service to createPlayRouter and is
        // appended to the URL route before navigating.
        AbstractInterceptor interceptor = Services.getMayNull(RouteFactory.class, factory -> createPlayRouter(factory));
        RouterFacade.requestFromString(activity, item.getUrl())
                .withBundle(b).appendInterceptor(interceptor).navigate();
    }

    public static void openExternalLink(FragmentActivity activity, Item item, WebView webView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, activity, item, webView);
            return;
        }
        // The APK-link service gets first chance at the item URL together with the WebView's host
        // URL; only when that service is absent or returns false does the code fall back to an
        // ACTION_VIEW intent on the raw item URL.
        ApkLinkInterceptor interceptor = Services.get(AppLifecycleService.class);
        if (interceptor == null || !interceptor.interceptApkLink(activity, new ApkLinkInfo(item.getUrl(), WebViewExKt.getHostUrl(webView), false))) {
            Uri uri = Uri.parse(item.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }


    public final Item findItemById(WebDetailData data, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, this, data, id);
        }
        // Returns null when the attribute map is missing, has no entry for the id, or maps the id
        // to null; otherwise the stored object is cast to Item.
        Item item = null;
        if (data.getAttr() != null && data.getAttr().containsKey(id)) {
            Object objectItem = data.getAttr().get(id);
            if (objectItem != null) {
                item = (Item) objectItem;
            }
        }
        return item;
    }


    public void onWebItemClick(FragmentActivity activity, WebDetailData data, WebView webView, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, activity, data, webView, id);
            return;
        }
        // Item and detail params are read on the calling thread; only the dispatch, which starts
        // activities and reports on the WebView, goes through AppUtil.runOnMainThread. A null item
        // makes the dispatch do nothing.
        Item item = findItemById(data, id);
        WebDetailParams params = data.getDetailHost();
        AppUtil.runOnMainThread(() -> dispatchArticleClick(item, activity, webView, params));
    }

    private void dispatchArticleClick(Item item, FragmentActivity activity, WebView webView, WebDetailParams detailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item, activity, webView, detailParams);
            return;
        }
        // When the id matched no item or the item has no article type, nothing is opened and
        // nothing is reported.
        if (item != null && item.getArticletype() != null) {
            // Type "14" is checked before the special-type test, so it always goes to the external
            // link path even if the classifier would also accept it. A null URL fails this check,
            // like the StringUtil.isEmpty checks below.
            if ("14".equals(item.getArticletype()) && !StringUtil.isEmpty(item.getUrl())) {
                //打开外连
                String url = item.getUrl();
                openExternalLink(activity, item, webView);

            } else if (ItemClassifier.isSpecialArticleTypeCode(item.getArticletype()) && !StringUtil.isEmpty(item.getUrl())) {
                //专题内容
                String url = item.getUrl();
                openTopicDetail(activity, item);
            } else if ("233".equals(item.getArticletype()) && !StringUtil.isEmpty(item.getUrl())) {
                // Type "233" with a URL goes straight to the router with no bundle or interceptor,
                // unlike the topic path.
                RouterFacade.requestFromString(activity, item.getUrl()).navigate();
            } else {
                //咨详
                String uri = StringUtil.firstNotEmpty(
                        item.getUrl(),
                        ItemJumpHelper.buildJumpUrl(item, detailParams)
                );
                // Everything else ends up here, including types "14" or "233" with an empty URL:
                // type "14" with an empty URL fails the first test, also fails the special-type
                // and "233" tests because they need a URL, and opens as related news.
                openRelatedNews(activity, item, detailParams);
            }
            // The report runs after whichever branch was taken, carrying the item id as article_id
            // under element id em_link.
            HashMap<String, Object> reportProperties = new HashMap<>();
            reportProperties.put("article_id", item.getId());
            ElementReporter.reportVirtualElement(webView, "em_link", reportProperties);

        }
    }

    public void openRelatedNews(Activity activity, Item item, WebDetailParams detailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20430, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity, item, detailParams);
            return;
        }
        Bundle bundle = new Bundle();
        // Type "88" also tells the target page it was opened from related news; the comparison
        // ignores case and is false for a null type.
        if ("88".equalsIgnoreCase(item.getArticletype())) {
            bundle.putString("news_qa_open_from", "relative_news");
        }
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putString("com.tencent_news_detail_chlid", detailParams.getSource());
        bundle.putString("com.tencent.news.newsdetail", detailParams.getUrl());
        // The reference id gets the text "1" appended; the same string is passed to the preloader
        // below, so the bundle and the preload carry matching values.
        bundle.putString("com.tencent_news_list_item", detailParams.getRefId() + "1");
        bundle.putBoolean("is_related_news", true);
        bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", detailParams.isFlagShown());

        bundle.putBoolean("com.tencent.news.newsdetail.finger.tips", true);

        // By Java precedence this reads (auto-scroll && type "0") || type "16": type "16" always
        // sets the flag, while type "0" sets it only when the host auto-scrolls, so type "0" with
        // auto-scroll off leaves it unset.
        if (detailParams.isAutoScroll() && "0".equals(item.getArticletype()) || "16".equals(item.getArticletype())) {
            bundle.putBoolean("com.tencent.news.my_recommend_list_go_to_detail_flag", true);
        }

        // Preloading starts before navigation, using the same source, URL and suffixed ref id as
        // the bundle.
        DetailPagePreloader.getInstance().preloadWithDefaults(
                item,
                detailParams.getSource(),
                detailParams.getUrl(),
                detailParams.getRefId() + "1",
                true, detailParams.isFlagShown(), true
        );
        // The route is resolved from the item itself rather than from a URL string, with the
        // bundle attached.
        RouterFacade.requestForItem(activity, item)
                .withBundle(bundle)
                .navigate();
    }
}
