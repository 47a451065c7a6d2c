package com.tencent.news.page.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.list.protocol.IPageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a framework-driven global page: it loads the page data and the main list through
 * the data fetcher registered for the page model, and hands every result on to the page's
 * lifecycle observers that listen for page data.
 */
public class GlobalPagePresenter implements PageLifecycle {

    private final IPageModel pageModel;

    private final PageContext2 pageHost;

    private final PageDataLifecycleDispatcher dispatcher;

    @Nullable
    private PagePresenter dataFetcher;

    @Nullable
    private Boolean pageDataReady;

    @Nullable
    private Boolean mainListDataReady;

    @Nullable
    private Object pageData;

    @Nullable
    private Object mainListData;

    public GlobalPagePresenter(@NonNull IPageModel pageModel, @NonNull PageContext2 pageContext) {
        this.pageModel = pageModel;
        this.pageHost = pageContext;
        this.dispatcher = new PageDataLifecycleDispatcher(this::getPageDataListeners);
    }

    public IPageModel getPageModel() {
        return pageModel;
    }

    public PageContext2 getPageHost() {
        return pageHost;
    }

    public PageDataLifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    private List<PageDataListener> getPageDataListeners() {
        List<PageDataListener> listeners = new ArrayList<>();
        for (Object observer : pageHost.getLifecycleObservers()) {
            if (observer instanceof PageDataListener) {
                listeners.add((PageDataListener) observer);
            }
        }
        return listeners;
    }

    @Nullable
    private PagePresenter getDataFetcher() {
        if (dataFetcher == null) {
            dataFetcher = PagePresenterUtils.findPresenter(pageModel);
        }
        return dataFetcher;
    }

    @Override
    public void onPageCreateView() {
        loadPageData();
    }

    /**
     * Fetches the page again (the retry button and refreshData).
     */
    public void fetchData() {
        loadPageData();
    }

    /**
     * Fetches the page data and the main list: together when the fetcher is ready for both (either
     * may arrive first), else the main list once the page data has come in.
     */
    public void loadPageData() {
        PagePresenter fetcher = getDataFetcher();
        if (fetcher == null) {
            return;
        }
        pageDataReady = null;
        pageData = null;
        final boolean parallel = fetcher.isEnabled();
        dispatcher.onStartFetchPageData();
        fetcher.addEventSink(new DataCallback() {
            @Override
            public void onDataLoaded(@NonNull List<? extends IChannelModel> newsModels, @NonNull String curMod) {
                dispatcher.onTabDataReady(newsModels, curMod, false);
            }

            @Override
            public void onResult(boolean success, @Nullable Object data) {
                pageDataReady = success;
                pageData = data;
                onPageDataUpdate(success, data);
                if (!parallel) {
                    fetchMainListData();
                }
                dispatchAllDataReady();
            }
        });
        if (parallel) {
            fetchMainListData();
        }
    }

    public void fetchMainListData() {
        PagePresenter fetcher = getDataFetcher();
        if (fetcher == null) {
            return;
        }
        mainListDataReady = null;
        mainListData = null;
        dispatcher.onStartFetchMainListData(0);
        fetcher.removeEventSink(new DataCallback() {
            @Override
            public void onDataLoaded(@NonNull List<? extends IChannelModel> newsModels, @NonNull String curMod) {
                dispatcher.onTabDataReady(newsModels, curMod, false);
            }

            @Override
            public void onResult(boolean success, @Nullable Object data) {
                mainListDataReady = success;
                mainListData = data;
                onMainListDataUpdate(success, data);
                dispatchAllDataReady();
            }
        });
    }

    /**
     * Drops the fetcher's pending request when the page goes.
     */
    @Override
    public void onPageDestroyView() {
        if (dataFetcher != null) {
            dataFetcher.start();
        }
    }

    public void onPageDataUpdate(boolean success, @Nullable Object data) {
        dispatcher.onPageDataUpdate(success, data);
    }

    public void onMainListDataUpdate(boolean success, @Nullable Object data) {
        dispatcher.onMainListDataUpdate(success, data);
    }

    /**
     * Told once both the page data and the main list have come in successfully.
     */
    private void dispatchAllDataReady() {
        if (Boolean.TRUE.equals(pageDataReady) && Boolean.TRUE.equals(mainListDataReady)) {
            dispatcher.onAllDataReady(pageData, mainListData);
        }
    }
}
