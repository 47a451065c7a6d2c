package com.tencent.news.videodetail;

import android.content.Context;

import com.tencent.news.model.pojo.Item;

/**
 * Page data of the video detail page, built once by VideoDetailPage.initPageContext and handed to
 * the presenter, the panel view and (through VideoDetailHostProvider) the tab fragments.
 * The page key is the news channel the page was opened from: it is the outer channel of the tab
 * models and the channel the comment list and action bar are bound to.
 */
public class VideoDetailArgs {
    private final Context context;
    /** The page lifecycle dispatcher; presenter and playlist add themselves as its listeners. */
    private final PageLifecycleDispatcher listConfig;
    /** The page's service registry: contract, share holder, back-press handler. */
    private final VideoDetailServiceProvider dataSource;
    private final String pageKey;
    private final Item item;
    private final String scheme;

    public VideoDetailArgs(Context context, PageLifecycleDispatcher listConfig, VideoDetailServiceProvider dataSource,
            String pageKey, Item item, String scheme) {
        this.context = context;
        this.listConfig = listConfig;
        this.dataSource = dataSource;
        this.pageKey = pageKey;
        this.item = item;
        this.scheme = scheme;
    }

    public Context getContext() {
        return context;
    }

    public PageLifecycleDispatcher getListConfig() {
        return listConfig;
    }

    public VideoDetailServiceProvider getDataSource() {
        return dataSource;
    }

    public VideoDetailServiceProvider getServiceProvider() {
        return dataSource;
    }

    public String getPageKey() {
        return pageKey;
    }

    public Item getItem() {
        return item;
    }

    public String getScheme() {
        return scheme;
    }
}
