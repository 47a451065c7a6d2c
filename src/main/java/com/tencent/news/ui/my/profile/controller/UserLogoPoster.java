/*
 * Uploads a user avatar image as a multipart POST and reports the outcome through a
 * LogoUpdateEvent on the RxBus. A bitmap arrives through onBitmap, is compressed to JPEG bytes and
 * is passed to uploadImageBytes. That method checks the bytes and the network state, builds the
 * request with an interceptor that attaches the image, parses the reply with Gson and starts it.
 * Empty input and every success or error callback publish one event, carrying either ret -1 or the
 * parsed response. The offline case and cancellation publish nothing, so listeners get no event
 * for those.
 */
package com.tencent.news.ui.my.profile.controller;

import android.graphics.Bitmap;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.ui.my.profile.event.LogoUpdateEvent;
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.MultipartBody;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * <p>
 * <b>上传Logo</b>
 * </p>
 */
public class UserLogoPoster implements BitmapCallback {

    /** 请求地址 */
    public static final String UPLOAD_URL = UrlConstants.writeHostUrl + "i/uploadPic";

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap is dropped silently, with no event or log.
        if (bitmap != null) {
            byte[] bytes = ImageUtil.compressToBytes(bitmap, false, Bitmap.CompressFormat.JPEG);
            uploadImageBytes(bytes);
        }
    }

    /**
     * 上传图片字节
     */
    public void uploadImageBytes(final byte[] bytes) {
        // Empty data publishes a failure event with ret -1, so listeners can show the message
        // instead of waiting.
        if (bytes == null || bytes.length == 0) {
            LogFacade.warnMessage("UserLogoPoster", "update() bytes == null || bytes.length == 0");
            UserLogoUpdateResponse response = new UserLogoUpdateResponse();
            response.ret = -1;
            response.errmsg = "图片数据错误，请重新选择图片";
            RxBus.getDefault().publish(new LogoUpdateEvent(response));
            return;
        }

        // When offline, this only shows a toast and logs; no LogoUpdateEvent is published on this
        // path.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
            LogFacade.warnMessage("UserLogoPoster", "update() net not valid");
            return;
        }

        // Declared final so the anonymous interceptor can capture it, just as it captures bytes.
        final MediaType mediaType = MediaType.parse("image/jpeg");
        TNRequestBuilder<UserLogoUpdateResponse> builder = TNRequest.upload(UPLOAD_URL);
        builder.addTNInterceptor(new RequestInterceptor() {
                    @Override
                    public <T> CommandResult<T> intercept(Chain<T> chain) {
                        // The cast depends on the builder coming from TNRequest.upload. The image
                        // is added as form field "uploadfile" with file name "uploadfile", and the
                        // chain continues with the rebuilt request.
                        TNRequest.MultipartRequest<T> request = (TNRequest.MultipartRequest<T>) chain.request().getConfig();
                        request.addPart(MultipartBody.Part.createFormData("uploadfile", "uploadfile",
                                RequestBody.create(mediaType, bytes)));
                        return chain.proceed(request.build());
                    }
                });
        // parse delegates to a typed helper, so Gson deserializes the body into
        // UserLogoUpdateResponse.
        TNRequest<UserLogoUpdateResponse> request = builder.jsonParser(new StringParser() {
                    @Override
                    public Object parse(final String data) throws Exception {
                        return parseResponse(data);
                    }

                    public UserLogoUpdateResponse parseResponse(final String data)
                            throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(data, UserLogoUpdateResponse.class);
                    }
                }).response(new FetchCallback<UserLogoUpdateResponse>() {
                    @Override
                    public void onSuccess(TNRequest<UserLogoUpdateResponse> request, CommandResult<UserLogoUpdateResponse> result) {
                        // There are three cases: no result, a parsed response, or a result without
                        // data. The first and last become a local failure with ret -1, so one
                        // event is published in every case.
                        if (result == null) {
                            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                                ToastHelper2.getInstance().showDefault("(@debug)onSuccess 上传图片response==null");
                            }

                            LogFacade.warnMessage("UserLogoPoster", "onSuccess() response is null");
                            UserLogoUpdateResponse response = new UserLogoUpdateResponse();
                            response.ret = -1;
                            response.errmsg = "返回数据错误null";
                            RxBus.getDefault().publish(new LogoUpdateEvent(response));
                        } else if (result.getData() != null) {
                            final UserLogoUpdateResponse response = result.getData();
                            // The server response is forwarded as is, with its own ret and errmsg,
                            // so a server-side failure also reaches listeners through this branch.
                            RxBus.getDefault().publish(new LogoUpdateEvent(response));
                        } else {
                            LogFacade.warnMessage("UserLogoPoster", "onSuccess() getResolvedResult() is null");
                            UserLogoUpdateResponse response = new UserLogoUpdateResponse();
                            response.ret = -1;
                            response.errmsg = "返回数据错误";
                            RxBus.getDefault().publish(new LogoUpdateEvent(response));
                        }
                    }

                    @Override
                    public void onError(TNRequest<UserLogoUpdateResponse> request, CommandResult<UserLogoUpdateResponse> result) {
                        UserLogoUpdateResponse response = new UserLogoUpdateResponse();
                        response.ret = -1;
                        // With no result, the message is an empty string rather than null.
                        response.errmsg = result == null ? "" : result.getMessage();
                        RxBus.getDefault().publish(new LogoUpdateEvent(response));
                        LogFacade.warnMessage("UserLogoPoster", "onError " + response.errmsg);
                    }

                    @Override
                    public void onCanceled(TNRequest<UserLogoUpdateResponse> request, CommandResult<UserLogoUpdateResponse> result) {
                    }
                }).responseOnMain(true).build();

        request.start();
    }
}
