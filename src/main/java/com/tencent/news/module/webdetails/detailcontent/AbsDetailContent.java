/*
 * Holds the content side of a news detail page: it receives detail data from a page cache, renders
 * it through a page generator and announces load state on an RxBus as sticky events. The
 * constructor builds the page generator and its view data first, then the data manager with the
 * resolved bus. onDataLoaded waits for local render resources and then schedules applyDetailData
 * on a thread pool, while failures go to onDataFailed. applyDetailData binds and renders the
 * detail, posts a LoadStateEvent, starts image preloading and reports page views. checkAndReset
 * and consumeInit clear the sticky load events before they start a fresh load.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.DetailExtraModuleEntity;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.ImagePreloader;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.report.DetailDataReporter;
import com.tencent.news.module.webdetails.webpage.datamanager.AbsWebPageCache;
import com.tencent.news.module.webdetails.webpage.datamanager.KeyValuePair;
import com.tencent.news.module.webdetails.webpage.datamanager.PageLoadListener;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGeneratorFactory;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.newsdetail.render.RenderResult;
import com.tencent.news.newsdetail.render.TemplateRenderFactory;
import com.tencent.news.newsdetail.resources.LocalResManagerKt;
import com.tencent.news.performance.PageViewReportHelper;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.threadpool.RunnableThreadPool;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * Subclasses must supply the data manager; every other step has a default here.
 */
public abstract class AbsDetailContent implements PageLoadListener, DetailDataProvider {

    /**
     * Notified through reportPageLoaded once a simple detail exists; setting it also attempts that
     * report right away.
     */
    public CacheListener cacheListener;
    /**
     * Cleared by applyDetailData; set by onDataFailed when the error is the no-connect code or the
     * device is offline.
     */
    public boolean networkError;
    public SimpleNewsDetail simpleDetail;
    public WebDetailParams detailParams;

    /**
     * 加载失败时置为true
     */
    public boolean loadFinished;

    public interface CacheListener {

        void onCacheLoaded();
    }

    /**
     * When true, consumeInit clears the sticky events and starts the lazy data manager, then
     * resets this flag.
     */
    public boolean needsInit;

    public boolean initialized;

    /**
     * 完整稿件
     */
    public FullNewsDetail fullDetail;

    /**
     * 是否已经上报
     */
    public boolean reported;

    /**
     * Read from the page generator in the constructor; applyDetailData binds each simple detail
     * into it.
     */
    public WebDetailData viewManager;

    public PageGenerator pageGenerator;

    public AbsWebPageCache dataManager;

    /**
     * Not built in the constructor; consumeInit creates it on first use and reuses it afterwards.
     */
    public AbsWebPageCache lazyDataManager;

    /**
     * Created lazily by ensureLoader; startRender cancels its image loading.
     */
    public ImagePreloader detailLoader;
    public RxBus eventBus;

    public RxBus getEventBus() {
        return this.eventBus;
    }

    /**
     * Both factory methods are overridable and run during construction, so subclass fields are not
     * yet initialised when they are called.
     */
    public AbsDetailContent(WebDetailParams detailParams, RxBus eventBus) {
        this.loadFinished = false;
        this.networkError = false;
        this.needsInit = false;
        this.initialized = false;
        this.reported = false;
        this.detailParams = detailParams;
        this.pageGenerator = createPageGenerator(this.detailParams);
        this.viewManager = this.pageGenerator.getWebDetailData();
        // A null bus falls back to the shared default RxBus.
        if (eventBus != null) {
            this.eventBus = eventBus;
        } else {
            this.eventBus = RxBus.getDefault();
        }
        this.dataManager = createDataManager(this.eventBus);
    }

    /**
     * Receives the already resolved bus; the result is used for loading, readiness checks and
     * cancelling.
     */
    public abstract AbsWebPageCache createDataManager(RxBus eventBus);

    public PageGenerator createPageGenerator(WebDetailParams webDetailParams) {
        return PageGeneratorFactory.createPageGenerator(webDetailParams, new TemplateRenderFactory());
    }

    /**
     * Hook called after the detail is bound to the view data but before simpleDetail is assigned,
     * so getSimpleNewsDetail still returns the previous value here.
     */
    public void onSimpleDetailReady(SimpleNewsDetail simpleNewsDetail) {
    }

    /**
     * Default returns null, but consumeInit calls load() on the result, so a subclass that sets
     * needsInit has to return a manager here.
     */
    public AbsWebPageCache createLazyDataManager(RxBus rxBus) {
        return null;
    }

    /**
     * Hook run last on the success path of applyDetailData, after the sticky LoadStateEvent and
     * image preloading.
     */
    public void onRenderComplete() {
    }

    public final void reportSimpleNewsPv(int errCode, Item item) {
        new PageViewReportHelper("pv_news_detail_simple_news").setRetCodeInt(errCode).setItem(item).report();
    }

    public final void reportFullNewsPv(int errCode, Item item) {
        new PageViewReportHelper("pv_news_detail_simple_news").setLocalError().setRetCodeInt(errCode).setItem(item)
                .report();
    }

    /**
     * Runs on a pool task from onDataLoaded. The pair may hold a SimpleNewsDetail, or a
     * FullNewsDetail whose embedded simple detail is used while fullDetail is kept. A non-pair
     * object, a non-zero errCode or any other value skips rendering but still reports the simple
     * page view and calls onDetailDataApplied.
     */
    public final void applyDetailData(final int errCode, final Object object, Item item) {
        // Both flags are cleared on every call, even when the response turns out to be unusable.
        this.loadFinished = false;
        this.networkError = false;
        if (object instanceof KeyValuePair) {
            KeyValuePair keyValuePair = (KeyValuePair) object;
            if (errCode == 0) {
                SimpleNewsDetail simpleNewsDetail = null;
                if (keyValuePair.getValue() instanceof SimpleNewsDetail) {
                    simpleNewsDetail = (SimpleNewsDetail) keyValuePair.getValue();
                } else if (keyValuePair.getValue() instanceof FullNewsDetail) {
                    this.fullDetail = (FullNewsDetail) keyValuePair.getValue();
                    if (this.fullDetail != null) {
                        simpleNewsDetail = this.fullDetail.getmDetail();
                    }
                }
                if (simpleNewsDetail != null) {
                    Item detailItem = this.detailParams.getItem();
                    if (detailItem != null) {
                        // Copies the item's original special id into the detail, and lets the
                        // detail's card replace the item's card when it has one.
                        simpleNewsDetail.setOrigSpecialId(this.detailParams.getItem().getOrigSpecialID());
                        ItemClassifier.setDeletedFromDetail(detailItem, simpleNewsDetail);
                        if (simpleNewsDetail.card != null) {
                            detailItem.setCard(simpleNewsDetail.card);
                        }
                    }
                    // The generator learns whether the data manager is ready before the detail is
                    // bound and rendered.
                    pageGenerator.setEnabledFlag(dataManager.isReady());
                    this.viewManager.bindNewsDetail(simpleNewsDetail);
                    onSimpleDetailReady(simpleNewsDetail);
                    this.simpleDetail = simpleNewsDetail;
                    // simpleDetail is already set when the report task is posted, so
                    // reportPageLoaded can fire with mode server as long as a listener exists.
                    this.detailParams.getExtras().flush();
                    TaskBridge.getDispatcher().post(new Runnable() {
                        @Override
                        public void run() {
                            reportFromTask(AbsDetailContent.this, "server");
                        }
                    });
                    this.detailParams.getExtras().begin();
                    this.pageGenerator.updateRender(simpleNewsDetail, false);
                    this.detailParams.getExtras().end();
                    RenderResult renderResult = this.pageGenerator.getRenderResult();
                    LoadStateEvent event = new LoadStateEvent();
                    // loaded is true only when the generator produced a render result that reports
                    // itself valid; a sticky post lets late subscribers still see it.
                    event.loaded = renderResult != null && renderResult.isValid();
                    this.eventBus.postSticky(event);
                    ensureLoader();
                    onRenderComplete();
                } else {
                    // Reached when the pair held neither type or the full detail had no simple
                    // detail.
                    reportFullNewsPv(errCode, item);
                }
            }
        }
        // Reported on every call, on success and failure alike, with the given code.
        reportSimpleNewsPv(errCode, item);
        onDetailDataApplied();
    }

    /** Called after each detail response has been applied, whether it held a usable detail or not. */
    public void onDetailDataApplied() {
    }

    /**
     * Moves applyDetailData off the caller's thread and onto the shared pool as a named priority
     * task.
     */
    private void dispatchDetailSuccess(
            final int errCode,
            final KeyValuePair keyValuePair,
            final Item item,
            String tag) {
        RunnableThreadPool.getInstance().execute(new NamedPriorityTask("onNewsDetailSuccess") {
            @Override
            public void run() {
                handleDetailResult(AbsDetailContent.this, errCode, keyValuePair, item);
            }
        });
    }

    /**
     * A resource failure is handled like a data failure, with the original code and pair.
     */
    private void onResourceFailed(int errCode, KeyValuePair keyValuePair) {
        onDataFailed(errCode, keyValuePair);
    }

    @Override
    public void onDataLoaded(final int errCode, final KeyValuePair keyValuePair, final Item item) {
        if (keyValuePair == null) {
            return;
        }
        long start = System.currentTimeMillis();
        AbsDetailContent s = this;
        LocalResManagerKt.doActionWhileResReady(tag -> {
            // 下行把成功的逻辑传过来
            s.dispatchDetailSuccess(errCode, keyValuePair, item, tag);
            return kotlin.Unit.INSTANCE;
        }, () -> {
            // 下行讲失败的逻辑传过来
            s.onResourceFailed(errCode, keyValuePair);
            return kotlin.Unit.INSTANCE;
        });

        long unzipCost = System.currentTimeMillis() - start;
        new BeaconEventBuilder("html_res_unzip_cost")
                .put2("unzip_cost",
                        unzipCost).report();
    }

    /**
     * Stops image preloading, stores the current page generator in the factory under these detail
     * params and cancels any pending data request.
     */
    public void startRender() {
        if (this.detailLoader != null) {
            this.detailLoader.cancelImageLoading();
        }
        PageGeneratorFactory.cachePageGenerator(getDetailModule(), getPageGenerator());
        if (this.dataManager != null) {
            this.dataManager.cancelRequest();
        }
    }

    @Override
    public SimpleNewsDetail getSimpleNewsDetail() {
        return this.simpleDetail;
    }

    @Override
    public void onDataFailed(int errCode, KeyValuePair keyValuePair) {
        // Marking the load finished is what later lets checkAndReset start a new load.
        this.loadFinished = true;
        // Either condition is enough: a no-connect code, or any code while the device reports no
        // connection.
        if ((errCode == HttpCode.ERROR_NO_CONNECT.getNativeInt()) || !NetStatusHelper.isConnected()) {
            this.networkError = true;
            NewsDetailLogger.warnFormatted("AbsWebPageDataManager",
                    "由于无网导致加载失败，redCode：%d，netStatus：%b",
                    errCode, NetStatusHelper.isConnected());
        }
        LoadStateEvent event = new LoadStateEvent();
        // Only errCode -1 marks the event failed and carries the pair's key as its message; any
        // other code posts an event with loaded and failed both false.
        if (errCode == -1) {
            event.loaded = false;
            event.failed = true;
            if (keyValuePair != null) {
                event.errorMessage = keyValuePair.getKey();
            }
        }
        this.eventBus.postSticky(event);
        // A RefreshEvent follows every failure state event.
        RefreshEvent refreshEvent = new RefreshEvent();
        this.eventBus.postSticky(refreshEvent);
    }

    @Override
    public void onStart() {
        LoadStartEvent event = new LoadStartEvent();
        this.eventBus.postSticky(event);
    }

    @Override
    public void onUpdate(int what, Object data) {
        LoadProgressEvent event = new LoadProgressEvent();
        this.eventBus.postSticky(event);
    }

    @Override
    public void onComplete() {
        LoadProgressEvent event = new LoadProgressEvent();
        this.eventBus.postSticky(event);
    }

    @Override
    public void reload() {
        if (this.detailParams != null) {
            this.dataManager.load();
        }
    }

    /**
     * Lets the next reportPageLoaded fire again.
     */
    public void clearReported() {
        this.reported = false;
    }

    public boolean checkAndReset() {
        // Only after a failed load with no request in flight are the five sticky load events
        // cleared, so they do not replay stale state, before a new load starts. Returns whether
        // that happened.
        boolean finish = this.loadFinished && !this.dataManager.isLoading();
        if (finish) {
            this.eventBus.removeStickyEvent(LoadStartEvent.class);
            this.eventBus.removeStickyEvent(LoadStateEvent.class);
            this.eventBus.removeStickyEvent(RefreshEvent.class);
            this.eventBus.removeStickyEvent(LoadProgressEvent.class);
            this.eventBus.removeStickyEvent(DetailExtraEvent.class);
            this.dataManager.load();
        }
        return finish;
    }

    /**
     * 需要时延迟初始化
     */
    public boolean consumeInit() {
        // Clears the same sticky events as checkAndReset but loads through the lazy manager.
        // needsInit is reset, so a second call returns false and does nothing.
        boolean ret = this.needsInit;
        if (this.needsInit) {
            this.eventBus.removeStickyEvent(LoadStartEvent.class);
            this.eventBus.removeStickyEvent(LoadStateEvent.class);
            this.eventBus.removeStickyEvent(RefreshEvent.class);
            this.eventBus.removeStickyEvent(LoadProgressEvent.class);
            this.eventBus.removeStickyEvent(DetailExtraEvent.class);
            if (this.lazyDataManager == null) {
                this.lazyDataManager = createLazyDataManager(this.eventBus);
            }
            this.lazyDataManager.load();
            this.needsInit = false;
        }
        return ret;
    }


    /**
     * Keeps one ImagePreloader per instance but calls preloadImages on every call.
     */
    public void ensureLoader() {
        if (this.detailLoader == null) {
            this.detailLoader = new ImagePreloader(this.pageGenerator);
        }
        this.detailLoader.preloadImages();
    }

    /**
     * Tries the load report at once with mode cache; it fires only if a simple detail is already
     * present and nothing has been reported yet.
     */
    public void setCacheListener(CacheListener listener) {
        this.cacheListener = listener;
        reportPageLoaded("cache");
    }

    /**
     * Copies the detail's close-comment-banner flag onto the item; does nothing until a simple
     * detail has been applied.
     */
    public void syncCloseCommentBanner() {
        if ((this.detailParams != null) && (this.detailParams.getItem() != null)) {
            if (this.simpleDetail != null) {
                this.detailParams.getItem().setCloseCommentBanner(this.simpleDetail.isCloseCommentBanner());
            }
        }
    }

    public DetailExtraModuleEntity getExtraModuleEntity() {
        if (this.dataManager != null) {
            return this.dataManager.getDetailExtraModule();
        }
        return null;
    }

    /**
     * Static entry point used by the runnable that applyDetailData posts.
     */
    public static void reportFromTask(AbsDetailContent self, String mode) {
        self.reportPageLoaded(mode);
    }

    /**
     * Static entry point used by the pool task from dispatchDetailSuccess.
     */
    public static void handleDetailResult(
            AbsDetailContent self, int errCode, Object object, Item item) {
        self.applyDetailData(errCode, object, item);
    }

    /**
     * Fires at most once until clearReported: it needs both a listener and a simple detail, and
     * sets reported before notifying. Whichever of setCacheListener (cache) or applyDetailData
     * (server) meets both conditions first decides the mode; missing params report an empty
     * source.
     */
    public final void reportPageLoaded(String mode) {
        if ((this.cacheListener != null) && (this.simpleDetail != null)) {
            if (!this.reported) {
                this.reported = true;
                this.cacheListener.onCacheLoaded();
                DetailDataReporter.reportDataType(mode, this.detailParams == null ? "" : this.detailParams.getSource());
            }
        }
    }

    public FullNewsDetail getFullNewsDetail() {
        return this.fullDetail;
    }

    public PageGenerator getPageGenerator() {
        return this.pageGenerator;
    }

    public WebDetailData getViewManager() {
        return this.viewManager;
    }

    @Override
    public WebDetailParams getDetailModule() {
        return this.detailParams;
    }
}
