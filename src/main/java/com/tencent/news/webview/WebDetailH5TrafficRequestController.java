/*
 * Requests a simple news detail for one Item through WebDetailRequestApi and hands the
 * SimpleNewsDetail it gets back to a registered listener. The constructor stores the item and
 * marks a null item as invalid. requestFromServer then submits the request with this object as the
 * response callback, so the reply comes back to onSuccess. Only replies tagged SIMPLE_HTML_CONTENT
 * whose data is a SimpleNewsDetail reach the listener, while cancellation and errors do nothing
 * beyond the redirector check. Every method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.webview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 此类的作用是向服务器请求数据
 */
public class WebDetailH5TrafficRequestController implements ResponseCallback<Object> {

    /**
     * Called once for each matching successful reply, always with a non-null SimpleNewsDetail.
     */
    public interface OnReceivedListener {
        void onReceived(SimpleNewsDetail data);
    }

    private Item mItem;
    private OnReceivedListener mOnReceivedListener;
    private boolean isFromRelatedNews;
    /**
     * Set only when the constructor gets a null item, and it stops requestFromServer from calling
     * mItem.getChlid() on null.
     */
    private boolean isParamInvalid;

    public WebDetailH5TrafficRequestController(Item item, boolean isFromRelatedNews) {
        // When a redirector is returned, none of the assignments below run, so every field keeps
        // its default value.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, item, Boolean.valueOf(isFromRelatedNews)});
            return;
        }
        mItem = item;
        this.isFromRelatedNews = isFromRelatedNews;

        if (mItem == null) {
            isParamInvalid = true;
        }
    }

    public void requestFromServer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (!isParamInvalid) {
            // The channel id is read from the item itself, and a reply that arrives before
            // setOnReceivedListener has been called is dropped in onSuccess.
            Services.call(WebDetailRequestApi.class).requestDetail(mItem, mItem.getChlid(),
                    "news", isFromRelatedNews).response(this).submit();
        }
    }

    public void setOnReceivedListener(OnReceivedListener onReceivedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, onReceivedListener);
            return;
        }
        mOnReceivedListener = onReceivedListener;
    }

    @Override
    public void onSuccess(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, request, result);
            return;
        }
        // The tag is compared by reference, so replies carrying any other tag are ignored even
        // when they succeed.
        if (request.getTag() == HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT) {
            // Null data or data of any other type is silently ignored.
            if (result.getData() != null && result.getData() instanceof SimpleNewsDetail) {
                if (mOnReceivedListener != null) {
                    mOnReceivedListener.onReceived((SimpleNewsDetail) result.getData());
                }
            }
        }
    }

    @Override
    public void onCanceled(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, request, result);
        }
    }

    @Override
    public void onError(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9835, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, request, result);
        }
    }
}
