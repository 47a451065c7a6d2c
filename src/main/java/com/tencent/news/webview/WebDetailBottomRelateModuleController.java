/*
 * Fetches the bottom related-module data for a web detail page and hands a successful result to a
 * registered callback. The constructor stores the page params and computes once, through
 * BackDecider, whether the page came back from the background. getBottomRelateModuleData builds a
 * request with this object as its response callback and responses on the main thread; cancel stops
 * the latest one. Errors and cancellations are ignored, so the callback only sees successes, and
 * it must be set before a response arrives or the result is dropped.
 */
package com.tencent.news.webview;

import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.module.webdetails.landingpage.BackDecider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 逻辑处理类，负责网络请求和回调
 */
public class WebDetailBottomRelateModuleController implements ResponseCallback {

    private OnRequestBottomRelateModuleCallback mOnRequestBottomRelateModuleCallback;
    private TNRequest mRelateModuleRequest;
    private boolean mIsFromBackGround;
    private WebDetailParams mPageParams;

    public WebDetailBottomRelateModuleController(final WebDetailParams params) {
        mPageParams = params;
        mIsFromBackGround = Services.call(BackDecider.class).shouldHandleBack(CommentViewState.sSecondaryFlag);
    }


    public void cancel() {
        if (mRelateModuleRequest != null) {
            mRelateModuleRequest.cancelRequest();
        }
    }

    public void getBottomRelateModuleData() {
        // Without params or an item no request is made and the stored request stays as it was.
        if (mPageParams == null || mPageParams.getItem() == null) return;
        // Page index 1 or 2 marks the request as a refresh.
        boolean isRefresh = mPageParams.getPageIndex() == 2 || mPageParams.getPageIndex() == 1;
        // Each call replaces the stored request, so cancel reaches only the most recent one.
        mRelateModuleRequest = Services.call(WebDetailRequestApi.class)
                .createDetailCommand(this,
                        isRefresh,
                        mIsFromBackGround,
                        mPageParams.getItem(),
                        mPageParams.getSource(),
                        mPageParams.getCategory(),
                        "",
                        mPageParams.isHasMore(),
                        mPageParams.getExtraInfo(),
                        null)
                .responseOnMain(true).build();
        mRelateModuleRequest.start();
    }

    @Override
    public void onSuccess(TNRequest request, CommandResult result) {
        if (result != null && result.getData() != null) {
            if (mOnRequestBottomRelateModuleCallback != null) {
                // The cast relies on the command's data being a NewsDetailRelateModule.
                NewsDetailRelateModule module = (NewsDetailRelateModule) result.getData();
                mOnRequestBottomRelateModuleCallback.onSuccess(module);
            }
        }
    }

    @Override
    public void onError(TNRequest request, CommandResult result) {
        // do nothing
    }

    @Override
    public void onCanceled(TNRequest request, CommandResult result) {
        // do nothing
    }

    public void setOnRequestBottomRelateModuleCallback(OnRequestBottomRelateModuleCallback onRequestBottomRelateModuleCallback) {
        this.mOnRequestBottomRelateModuleCallback = onRequestBottomRelateModuleCallback;
    }

    /**
     * 底部相关模块请求成功时回调
     */
    public interface OnRequestBottomRelateModuleCallback {
        void onSuccess(NewsDetailRelateModule newsDetailRelateModule);
    }
}
