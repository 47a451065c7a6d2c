/*
 * Collects the state of one web article page while its template renders, and bridges that state to
 * the WebView. As the render host it receives images, channel cards, audio infos, tags, titles and
 * URLs, and stores them in a WebDetailData built from the WebDetailParams, under shared locks
 * where the rendering side and lookups can overlap. Image-load callbacks and audio work are
 * reposted onto the TaskBridge dispatcher. Page scripts are called through loadUrl on the detail
 * view's handler. bindViews must run before any method that needs the WebView or the DetailView,
 * since both are held only through weak references set there. A nested PreRenderState records
 * timings of a page rendered ahead of opening.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.managers.audio.AudioPlayController;
import com.tencent.news.config.LandingPageType;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.ChannelHtmlCard;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.MobCssItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TagLinkInfo;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.module.webdetails.PageTimer;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.render.WebContentRenderer;
import com.tencent.news.newsdetail.render.DetailRenderHost;
import com.tencent.news.newsdetail.render.RenderRequest;
import com.tencent.news.newsdetail.render.RenderResult;
import com.tencent.news.newsdetail.render.TemplateLibLoader;
import com.tencent.news.newsdetail.render.TemplateRenderFactory;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation;
import com.tencent.news.newsdetail.view.DetailHeaderStateObservable;
import com.tencent.news.newsdetail.view.DetailModel;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.newsdetail.listener.NewsDetailImageListener;
import com.tencent.news.ui.view.DetailTopLinkBarProvider;
import com.tencent.news.ui.view.RelateEventEntranceFactory;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.api.X5WrapperWebView;
import com.tencent.news.webview.utils.HtmlHelper;
import com.tencent.news.webview.utils.WebViewResUpdateHelper;
import com.tencent.news.webview.webviewclient.NewsWebViewConstant;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PageGenerator implements ImageLoadCallback, DetailRenderHost {
    /**
     * Created on first use by getImageListener; the three image-load callbacks forward to it
     * through getImageListenerOf.
     */
    public NewsDetailImageListener imageListener;
    /**
     * Held weakly so this generator does not keep the WebView alive; getWebView yields null before
     * bindViews or once the view is collected.
     */
    public WeakReference<NewsWebView> webViewRef;
    /**
     * Progress of this page's pre-render (prefetch, idle-time WebView preload, float cards laid
     * out by the preloaded page, its load finished); created on first use.
     */
    public PreRenderState preRenderState;
    /**
     * Set only by bindViews, and getDetailView dereferences it without a null check, so bindViews
     * must run before getDetailView.
     */
    public WeakReference<DetailView> detailViewRef;
    @VisibleForTesting
    public WebDetailData detailData;
    public RenderResult renderResult;
    public RenderRequest renderRequest;
    /**
     * Every href reported through onUrlChanged; being a set, a URL seen twice is stored once.
     */
    public HashSet<String> seenUrls = new HashSet<>();
    /**
     * Per-generator counter behind getImageUrl: the first call yields IMAGE_PREFIX + "0", the next
     * IMAGE_PREFIX + "1", and so on.
     */
    public int idCounter = 0;
    public static String IMAGE_PREFIX = "NewsImagePrefix_";
    @NotNull
    public LinkedHashMap<String, NativeFloatCardLocation> floatCardLocations = new LinkedHashMap<>();
    public String defaultKey = WebPageStateInfo.INSTANCE.getStateDescription();
    public boolean enabledFlag = false;
    public WebDetailParams params;
    /**
     * 1 means text mode and 0 means normal; initTextMode sets it from settings, and enableTextMode
     * forces it to 1.
     */
    public int textModeFlag;

    public PageGenerator(WebDetailParams params) {
        // Delegates with a new TemplateRenderFactory as the render request.
        this(params, new TemplateRenderFactory());
    }

    public PageGenerator(WebDetailParams params, final RenderRequest renderRequest) {
        // A null request falls back to a TemplateRenderFactory so createRenderResult always has
        // one.
        if (renderRequest == null) {
            this.renderRequest = new TemplateRenderFactory();
        } else {
            this.renderRequest = renderRequest;
        }
        this.params = params;
        // detailData must exist before setParams, which writes the params into it.
        detailData = new WebDetailData(params);
        setParams(params);
    }

    @NonNull
    public static PageTimer getPageTimer(PageGenerator gen) {
        // Never returns null: a missing generator, params or extras yields a fresh PageTimer tied
        // to no page, so timings put on it are not kept.
        if (gen == null || gen.getParams() == null || gen.getParams().getExtras() == null) {
            return new PageTimer();
        }
        return gen.getParams().getExtras();
    }

    public static Item getItemOf(PageGenerator gen) {
        // Only the generator is null-checked; its params are always set by the constructor.
        if (gen == null) return null;
        return gen.getParams().getItem();
    }

    public static SimpleNewsDetail getDetailOf(PageGenerator gen) {
        // Null when either the generator or its detail data is missing.
        if (gen != null && gen.getDetailData() != null) {
            return gen.getDetailData().getNewsDetail();
        }
        return null;
    }

    public static String titleOf(PageGenerator gen) {
        // A null generator passes a null item on to safeGetTitle.
        return ItemStaticMethod.safeGetTitle(getItemOf(gen));
    }

    public void release() {
    }

    public static NewsDetailImageListener getImageListenerOf(PageGenerator gen) {
        // Unlike the null-tolerant helpers above, this and getDetailViewOf dereference gen
        // directly, so gen must be non-null.
        return gen.getImageListener();
    }

    public static DetailView getDetailViewOf(PageGenerator gen) {
        return gen.getDetailView();
    }

    @Override
    public void onError(@NonNull final ImageLoader.ImageResult result) {
        // Each image callback is reposted onto the TaskBridge dispatcher, so the listener runs
        // there rather than on the loader's calling thread.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                getImageListenerOf(PageGenerator.this).onError(result);
            }
        });
    }

    @Override
    public void onReceiving(@NonNull final ImageLoader.ImageResult result, final int current, final int total) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                getImageListenerOf(PageGenerator.this).onReceiving(result, current, total);
            }
        });
    }

    @Override
    public void onResponse(@Nullable final ImageLoader.ImageResult result) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                getImageListenerOf(PageGenerator.this).onResponse(result);
            }
        });
    }

    @Override
    public String buildHtml(SimpleNewsDetail newsDetail) {
		// The detail argument is not read; the result is the mob JS assembled from the JS items
		// already collected in detailData.
		return HtmlHelper.getHtmlCardMobJs(detailData.getJsItems());
    }

    /**
     * The param map is read and written under its own lock because resolveImageUrl may fill it from
     * the rendering side while these lookups run elsewhere.
     */
    public String lookupImageUrl(String key) {
        synchronized (detailData.getParamMap()) {
            return detailData.getParamMap().get(key);
        }
    }

    /**
     * Images from 1 to 40 pixels wide are kept only in extraAttrs, keyed by the MD5 of their
     * compressed URL. All other images append one entry to each of seven lists, so index i in
     * every list describes the same image, null entries included. For example, width "32" goes to
     * extraAttrs, while width "640" appends to all seven lists.
     */
    public void cacheImage(Image image) {
        if (image == null) {
            return;
        }
        int width = 0;
        // A missing or non-numeric width leaves 0, so such an image is treated as full size and
        // joins the lists.
        try {
            width = Integer.valueOf(image.getWidth());
        } catch (Exception e) {

        }
        String url = image.getCompressUrl();
        if (width > 0 && width <= 40) {
            detailData.getExtraAttrs().put(StringUtil.md5OfString(url), image);
            return;
        }

        detailData.getImageUrls().add(image.getUrl());
        detailData.getTitleList().add(image.getGifUrl());
        detailData.getThumbnailUrls().add(url);
        detailData.getExtraUrls().add(image.getOrigUrl());
        detailData.getAttachUrls().add(image.getBigOrigUrl());
        detailData.getKeywordList().add(image.getDesc());
        detailData.getIndexList().add(image.getOrigSize());
    }

    public void setEnabledFlag(boolean enabled) {
        enabledFlag = enabled;
    }

    public void enableTextMode() {
        textModeFlag = 1;
    }

    public void updateRender(SimpleNewsDetail newsDetail, boolean royaEnable) {
        // Replaces any earlier result; it becomes null when the page item or the detail is
        // missing.
        renderResult = createRenderResult(params.getItem(), newsDetail, royaEnable);
    }

    public void markAudioArticleType(final String key) {
        // Runs on the dispatcher; a key with no stored audio info does nothing.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                AudioChannelAudioInfo info = detailData.getAudioInfos().get(key);
                if (info != null) {
                    BaseItem item = toItem(info);
                    if (item != null) {
                        item.setArticletype("108");
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public String getImageUrl() {
        // Returns a placeholder key rather than a URL, and each call uses up one counter value.
        String key = IMAGE_PREFIX + idCounter++;
        return key;
    }

    @NotNull
    public WebDetailParams getParams() {
        return params;
    }

    @Override
    public void applyImage(@NotNull Image image) {
        cacheImage(image);
    }

    public WebDetailData getDetailData() {
        return detailData;
    }

    // The names the Kotlin pages read: pageGenerator.webDetailData and pageGenerator.pageParams.
    public WebDetailData getWebDetailData() {
        return detailData;
    }

    public WebDetailParams getPageParams() {
        return params;
    }

    @NonNull
    @Override
    public String resolveImageUrl(String detailId, String imageUrl) {
        String url = "";
        if (StringUtil.isEmpty(imageUrl)) {
            return url;
        }
        synchronized (detailData.getParamMap()) {
            detailData.getParamMap().put(detailId, imageUrl);
        }
        StringBuilder builder = new StringBuilder();
        if (imageUrl.contains("?")) {
            builder.append(imageUrl + "&");
        } else {
            builder.append(imageUrl + "?");
        }
        builder.append(NewsWebViewConstant.GET_IMAGE_SCHEME + "=" + detailId);
        if (isX5Used()) {
            builder.append("&isX5");
        }
        url = builder.toString();
        return url;
    }

    /**
     * 1 when the page sits in a mixed landing page (its params' landing page type is one of
     * LandingPageType's mixed types), else 0.
     */
    public int getPageMode() {
        if (params == null) {
            return 0;
        }
        return LandingPageType.ARTICLE_MIXED.isMixedType(params.pageType)
                || LandingPageType.VIDEO_MIXED.isMixedType(params.pageType) ? 1 : 0;
    }

    public int getTextModeFlag() {
        return textModeFlag;
    }

    @Override
    public void showChannelCard(@NonNull ChannelHtmlCard card) {
        if (card != null && !TextUtils.isEmpty(card.getCss_type())) {
            MobCssItem item = WebViewResUpdateHelper.getInstance().getRemoteMobCssItemByType(card.getCss_type());
            if (item == null) {
                item = WebViewResUpdateHelper.getInstance().getDefaultMobCssItemByType(card.getCss_type());
            }
            if (item != null) {
                detailData.getCssItems().put(card.getCss_type(), item);
            }
        }
    }

    @NotNull
    public LinkedHashMap<String, NativeFloatCardLocation> getFloatCardLocations() {
        return floatCardLocations;
    }

    @Override
    public String buildScript(SimpleNewsDetail newsDetail) {
        // Returns the mob CSS assembled from the items stored by showChannelCard; the detail
        // argument is not read.
        return HtmlHelper.getHtmlCardMobCss(detailData.getCssItems());
    }

    public void setParams(WebDetailParams params) {
        // initTextMode resets the flag from settings, so the params' flag check must come after it
        // to keep a forced text mode. Calling setParams again also clears an earlier
        // enableTextMode unless settings or params ask for text mode.
        this.params = params;
        detailData.setDetailHost(params);
        initTextMode();
        if (this.params.isFlagShown()) {
            enableTextMode();
        }
    }

    @Override
    public void onUrlChanged(@NotNull String href) {
        seenUrls.add(href);
    }

    public boolean isEnabled() {
        return enabledFlag;
    }

    @Nullable
    @Override
    public RenderResult getRenderResult() {
        return renderResult;
    }

    public final void initTextMode() {
        // Besides choosing the text-mode flag, this refreshes the network status when no
        // connection is reported.
        if (SettingObservable.getInstance().getSettingInfo().isIfTextMode()) {
            textModeFlag = 1;
        } else {
            textModeFlag = 0;
        }

        if (!NetStatusHelper.isConnected()) {
            NetStatusHelper.isConnectedWithRefresh(true);
        }

        NetStatusHelper.isRoaming();

    }

    @Override
    public void onTitleChanged(@NotNull String title) {
        // Reported titles are appended to the ids list in arrival order, duplicates included.
        detailData.getIds().add(title);
    }


    public final RenderResult createRenderResult(Item item, SimpleNewsDetail newsDetail, boolean royaEnable) {
        // Returns null when either input is missing. Otherwise it builds a renderer with this
        // generator as host, using the stored render request and TemplateLibLoader.
        if (item == null || newsDetail == null) {
            return null;
        }
        return WebContentRenderer
                .INSTANCE
                .renderTemplate(PageGenerator.this, renderRequest, TemplateLibLoader.INSTANCE)
                .createResult(item, newsDetail, royaEnable);
    }

    @Override
    public void onTagClicked(TagLinkInfo tagLinkInfo) {
        if (tagLinkInfo != null) {
            // Null tags are skipped; each non-null tag is appended, even a repeat.
            detailData.getTagLinks().add(tagLinkInfo);
        }
    }

    public final boolean isX5Used() {
        // Prefers the bound WebView's own X5 state and falls back to the static
        // X5WrapperWebView.isX5 when no view is bound or it was collected.
        X5WrapperWebView webView = getWebView();
        if (webView != null) {
            return webView.isX5();
        }
        return X5WrapperWebView.isX5;
    }

    @Override
    public void onAudioInfo(AudioChannelAudioInfo audioInfo) {
        // Keyed by audio id, so a repeated id replaces the earlier info; infos without an id are
        // dropped.
        if (audioInfo != null && audioInfo.id != null) {
            detailData.getAudioInfos().put(audioInfo.id, audioInfo);
        }
    }

    public void putFloatCardLocation(@NonNull NativeFloatCardLocation item) {
        // Locks the map because float-card locations may be put from a thread other than the one
        // reading them.
        synchronized (floatCardLocations) {
            floatCardLocations.put(item.getId(), item);
        }
    }

    public void notifyRelateEntrance(DetailModel data) {
        if (data == null) {
            return;
        }

        // The header entrance is dispatched only when remote config does not place the event below
        // the article.
        if (!RemoteValues.isShowDetailEventBelowArticle()) {
            DetailHeaderStateObservable.instance.dispatchStateChange(RelateEventEntranceFactory.class, data);
        }
    }

    public void bindViews(NewsWebView webview, DetailView detailView) {
        // Replaces both references; earlier views are no longer reachable through this generator.
        webViewRef = new WeakReference<>(webview);
        detailViewRef = new WeakReference<>(detailView);
    }

    public void notifyAudioListChanged() {
        // On the dispatcher, builds one Item per stored audio info in map order, skipping any that
        // fail to convert. The list is pushed to the audio player only if a detail view is still
        // bound.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (detailData.getAudioInfos() != null && detailData.getAudioInfos().size() > 0) {
                    List<Item> itemList = new ArrayList<>();
                    for (AudioChannelAudioInfo info : detailData.getAudioInfos().values()) {
                        Item item = toItem(info);
                        if (item != null) {
                            itemList.add(item);
                        }
                    }
                    DetailView detailView = getDetailViewOf(PageGenerator.this);
                    if (detailView != null) {
                        AudioPlayController.notifyListChanged(detailView.getContext(), itemList);
                    }
                }
            }
        });


    }

    /**
     * Clones the page item through a JSON round trip, so each audio gets its own Item without
     * touching the page's one. If the parse fails, null is returned. The id joins both ids: page
     * id "A1" and audio id "9" give "A1_9".
     */
    public Item toItem(AudioChannelAudioInfo info) {
        if (info == null) {
            return null;
        }
        String htmlContent = "";
        if (params != null && params.getItem() != null) {
            htmlContent = GsonProvider.getGsonInstance().toJson(params.getItem());
        }
        Item item = null;
        try {
            item = new Gson().fromJson(htmlContent, Item.class);
        } catch (Exception e) {

        }
        if (item != null) {
            item.setAudio(info);
            item.setTitle(info.getTitle());
            item.setId(item.getId() + "_" + info.getId());
        }

        return item;
    }

    public NewsWebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        } else {
            return null;
        }
    }

    public ArrayList<String> getParamValues() {
        // Copies the values under the lock so callers can iterate the snapshot without holding it.
        synchronized (detailData.getParamMap()) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.addAll(detailData.getParamMap().values());
            return arrayList;
        }
    }

    public final DetailView getDetailView() {
        return detailViewRef.get();
    }

    public final NewsDetailImageListener getImageListener() {
        if (imageListener == null) {
            imageListener = new NewsDetailImageListener(this);
        }
        return imageListener;
    }

    public Image getImageByKey(String key) {
        return detailData.getImageMap().get(key);
    }

    /**
     * 调用页面脚本 replaceFaceImage
     * @param imageurl
     * @param fileName
     */
    public void replaceFaceImage(final String imageurl, final String fileName) {

        try {
            // The checks run on the calling thread; the WebView is fetched again inside the posted
            // runnable because it may be collected before the handler runs.
            final NewsWebView webView = getWebView();
            if (webView == null || imageurl == null || fileName == null) {
                return;
            }
            DetailView detailView = getDetailView();
            if (webView.isNotDestroy()
                    && detailView != null) {
                detailView.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        BaseWebView currentWebView = getWebView();
                        if (currentWebView != null) {
                            currentWebView.loadUrl("javascript:replaceFaceImage(" + toJsString(imageurl) + "," + toJsString(fileName) + ")");
                        }
                    }
                });
            }
        } catch (NullPointerException e1) {
            SLog.printException(e1);
        }
    }

    /**
     * 调用页面脚本 replaceImage
     * @param imageurl
     * @param fileName
     */
    public void replaceImage(final String imageurl, final String fileName, String imageUrl) {
        TextUtils.isEmpty(imageUrl);
        // The third argument is passed first to the page's replaceImage, followed by imageurl and
        // fileName.
        final String md2Url = imageUrl;
        try {

            final NewsWebView webView = getWebView();
            if (webView == null
                    || imageurl == null) {
                return;
            }

            DetailView detailView = getDetailView();

            // Nothing is posted when this third URL is empty, the WebView is destroyed, or no
            // detail view is bound; fileName may be null and then reaches the script as the string
            // "null".
            if (TextUtils.isEmpty(imageUrl)
                    || !webView.isNotDestroy()
                    || detailView == null) {
                return;
            }

            detailView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    BaseWebView currentWebView = getWebView();
                    if (currentWebView != null) {
                        currentWebView.loadUrl("javascript:replaceImage(" + toJsString(md2Url) + "," + toJsString(imageurl) + "," + toJsString(fileName) + ")");
                    }
                }
            });
        } catch (NullPointerException e1) {
            SLog.printException(e1);
        }
    }


    private static String toJsString(String value) {
        // JSON-encoding produces a quoted, escaped JavaScript string literal, so quotes or
        // backslashes in a URL cannot break the javascript: call. For example, a"b becomes "a\"b",
        // and null becomes "null" in quotes.
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * 通知标题栏数据更新
     * @param detailData
     */
    public void notifyTopLinkBar(@Nullable DetailModel detailData) {
        if (detailData == null) {
            return;
        }

        // Null data is ignored; otherwise the top link bar provider is notified through the header
        // state observable.
        DetailHeaderStateObservable.instance.dispatchStateChange(DetailTopLinkBarProvider.class, detailData);
    }

    public PreRenderState getHelper() {
        // Created on first use, so every caller of one generator shares the same state.
        if (preRenderState == null) {
            preRenderState = new PreRenderState();
        }
        return preRenderState;
    }

    /**
     * The pre-render state of a generator; a released (null) generator gets a fresh state that no
     * page keeps.
     */
    public static PreRenderState getRenderer(PageGenerator gen) {
        return gen == null ? new PreRenderState() : gen.getHelper();
    }

    public static PreRenderState getPageRenderer(PageGenerator gen) {
        // Same as getRenderer, including the fresh, unkept state for a null generator.
        return getRenderer(gen);
    }

    /**
     * Steps of a page rendered ahead of opening: prepared when prefetched, resumed when its WebView
     * is preloaded at idle time, a render per float card the preloaded page lays out, and the
     * preloaded page's load end. Logged by the pre-render script interface.
     */
    public static class PreRenderState {
        public long prepareTime;
        public long resumeTime;
        public int renderCount;
        public long lastRenderTime;
        public boolean loadFinished;

        public void prepareView() {
            // Starts a new round by clearing the count and the load flag; resumeTime and
            // lastRenderTime keep their values from any earlier round.
            prepareTime = System.currentTimeMillis();
            renderCount = 0;
            loadFinished = false;
        }

        public void resume() {
            resumeTime = System.currentTimeMillis();
        }

        public void render() {
            // Called once per float card laid out, so renderCount counts cards since the last
            // prepareView.
            renderCount++;
            lastRenderTime = System.currentTimeMillis();
        }

        public void onLoadFinished() {
            loadFinished = true;
        }

        @NonNull
        @Override
        public String toString() {
            // Lists every field, for the pre-render script interface's logs.
            return "PreRenderState{prepareTime=" + prepareTime + ", resumeTime=" + resumeTime + ", renderCount="
                    + renderCount + ", lastRenderTime=" + lastRenderTime + ", loadFinished=" + loadFinished + "}";
        }
    }
}
