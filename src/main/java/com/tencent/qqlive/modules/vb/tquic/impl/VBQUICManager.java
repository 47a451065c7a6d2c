/*
 * Sends QUIC requests through OkHttp calls and tracks each one by its request tag, so it can be
 * canceled or queried while it is in flight. sendRequest registers the stub's QuicRequest in a
 * shared VBQUICRequestManager before running the call asynchronously or on the caller's thread.
 * Each completion path checks whether the request was canceled in the meantime, reports
 * cancellation as a failure, and then removes the tag. cancel marks the request Canceled, stops
 * its retry interceptor, its connection and its call, and unregisters it. isRunning reads the
 * request's state only while the tag is still registered.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.CallCallback;
import com.tencent.qqlive.modules.vb.tquic.export.QuicException;
import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;
import com.tencent.qqlive.modules.vb.tquic.export.QuicStub;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * desc: QUIC 请求管理类
 */

public class VBQUICManager {

    private static final String TAG = "VBQUIC_VBQUICManager";

    /**
     * Lazy holder idiom: INSTANCE is created when the JVM first initializes this class, which
     * happens on the first getInstance call, and class initialization guarantees one instance.
     */
    public static class VBQUICManagerHolder {
        private static final VBQUICManager INSTANCE = new VBQUICManager();

        private VBQUICManagerHolder() {
        }
    }

    public static VBQUICManager getInstance(){
        return VBQUICManagerHolder.INSTANCE;
    }
    /**
     * quic 请求管理类
     */
    private final VBQUICRequestManager mRequestManager;
    private final VBTQUICRequestHelper mRequestHelper;

    private VBQUICManager() {
        mRequestManager = new VBQUICRequestManager();
        mRequestHelper = new VBTQUICRequestHelper();
    }


    /**
     * Returns immediately; OkHttp invokes one of the two callbacks on its own thread, and each
     * removes the tag only after the caller's callback has run.
     */
    private void sendRequestAsync(long requestTag,final Call call ,final CallCallback callback){
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                QuicException quicException = new QuicException(e);
                callback.onFailure(call, quicException);
                mRequestManager.removeRequest(requestTag);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The request is looked up again at completion time because cancel may have
                // changed its state after the call was enqueued.
                QuicRequest quicRequest = mRequestManager.getRequest(requestTag);
                if (mRequestHelper.isRequestCanceled(quicRequest)){
                    QuicException quicException = new QuicException(new Throwable("请求取消"));
                    callback.onFailure(call, quicException);
                    // The caller never receives this response, so its body is closed here to
                    // release the underlying connection.
                    if (response.body() != null) response.body().close();
                }else {
                    callback.onResponse(call,response);
                }
               mRequestManager.removeRequest(requestTag);
            }
        });
    }

    /**
     * Blocks the calling thread until execute returns or throws; the IOException branch reports a
     * failure instead of propagating it.
     */
    private void sendRequestSync(long requestTag, Call call,final CallCallback callback){
        Response response = null;
        try {
            response = call.execute();
            QuicRequest quicRequest = mRequestManager.getRequest(requestTag);
            if (mRequestHelper.isRequestCanceled(quicRequest)){
                QuicException quicException = new QuicException(new Throwable("请求取消"));
                callback.onFailure(call, quicException);
                if (response.body() != null) response.body().close();
            }else {
                callback.onResponse(call,response);
            }
        }catch (IOException e){
            e.printStackTrace();
            QuicException quicException = new QuicException(e);
            callback.onFailure(call, quicException);
        }
        // Reached after both the success path and the IOException path, so a finished synchronous
        // request is no longer findable by its tag.
        mRequestManager.removeRequest(requestTag);
    }

    private void sendRequestInternal(QuicStub quicStub,final Call okHttpCall, final CallCallback callback){
        QuicRequest quicRequest = quicStub.getRequest();
        long requestTag = quicRequest.getRequestTag();
        // Registration must happen before dispatch, otherwise the completion handlers and cancel
        // could not find the request by tag.
        mRequestManager.addRequest(requestTag, quicRequest);

        if (quicStub.isAsync()){
            sendRequestAsync(requestTag,okHttpCall,callback);
        }else{
            sendRequestSync(requestTag,okHttpCall,callback);
        }
    }

    /**
     * Throws IllegalArgumentException for a null stub or a stub without a request. The returned
     * tag is the handle for cancel and isRunning.
     */
    public long sendRequest(QuicStub quicStub, CallCallback callback) {
        QuicRequest quicRequest = quicStub == null ? null : quicStub.getRequest();
        if (quicRequest == null) {
            throw new IllegalArgumentException("VBQUICRequest is null");
        }

        Call call = quicStub.getCall();

        sendRequestInternal(quicStub, call, callback);

        return quicRequest.getRequestTag();
    }


    /**
     * Order matters: the state is set first, so a completion handler that runs concurrently
     * reports cancellation. The interceptor flag then ends its retry loop, and the connection and
     * call are cancelled. An unknown or already finished tag only logs.
     */
    public void cancel(long requestTag){
        QuicRequest quicRequest = mRequestManager.getRequest(requestTag);
        if (quicRequest == null){
            VBQUICLog.i("VBQUIC_quicmanager","cancel request is null");
            return ;
        }

        // Makes repeat cancels return early, so the interceptor, connection and call are cancelled
        // at most once through this path.
        if (quicRequest.isCanceled()){
            VBQUICLog.i("VBQUIC_quicmanager", "request already cancel");
            return;
        }

        quicRequest.setRequestState(VBTQUICRequestState.Canceled);


        VBQUICRetryAndFollowUpInterceptor interceptor = quicRequest.getInterceptor();
        if (interceptor != null){
            interceptor.setCanceled(true);
        }

        VBQUICConnection connection = quicRequest.getConnection();
        if (connection != null){
            connection.cancel();
        }

        Call call = quicRequest.getCall();
        if (call != null) {
            call.cancel();
        }

        mRequestManager.removeRequest(requestTag);
    }

    /**
     * Returns false for any unregistered tag, including requests that have already completed or
     * been cancelled, because both paths remove the entry.
     */
    public boolean isRunning(long requestTag){
        boolean isRunning = false;
        QuicRequest quicRequest = mRequestManager.getRequest(requestTag);
        if (quicRequest == null){
            VBQUICLog.i("VBQUIC_quicmanager", " request is null");
            return false;
        }
        if (quicRequest.getRequestState() == VBTQUICRequestState.Running){
            isRunning = true;
        }
        return isRunning;
    }
}
