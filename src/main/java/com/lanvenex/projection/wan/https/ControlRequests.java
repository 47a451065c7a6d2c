/*
 * Builds control request bodies and posts them through HttpHelper, turning each reply into one
 * ControlCallback.onResult call with an integer code. buildControlRequest fills a ControlReq from
 * the TV info, the phone info held by PlayDataManager and the op. sendControlMessage serializes
 * that body to JSON and sends it. A success reply for op "start" goes through
 * ControlResponseDelayer; every other success reply, and every error, goes straight to the
 * callback.
 */
package com.lanvenex.projection.wan.https;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.ControlResponseDelayer;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.projection.wan.websocket.entity.Result;
import com.tencent.qqlive.core.RespErrorData;

/**
 * 用于构造和发送投屏控制请求
 *
 */
public class ControlRequests {

    /**
     * Only a vuidBind of exactly 1 selects vu_push; 0 or any other value selects push. Optional
     * fields such as auth, volume and clarity stay unset, and tvInfo must not be null.
     */
    public static ControlReq buildControlRequest(TvInfo tvInfo, String op) {
        ControlReq body = new ControlReq();
        // 已绑定vuid走vu_push，否则走push
        if (tvInfo.vuidBind == 1) {
            body.type = "vu_push";
        } else {
            body.type = "push";

        }
        body.scene = "";
        body.phone = PlayDataManager.getInstance().getPhoneInfo();
        body.tv = tvInfo;
        // seq is the current wall-clock time in milliseconds, so two bodies built within the same
        // millisecond get the same seq.
        body.seq = System.currentTimeMillis();
        body.op = op;
        return body;
    }

    public static void sendControlMessage(final ControlReq req, final String op,
            final ControlCallback callback) {
        InteractLog.info("SendMessageToWss", "send:" + req);
        HttpHelper.sendControlRequest(GsonHolder.getGson().toJson(req),
                new HttpCallback<CommonRes>() {
                    @Override
                    public void onSuccess(CommonRes result, boolean fromCache) {
                        InteractLog.info("SendMessageToWss", "onSuccess data:" + result);
                        // A null reply, or a reply whose result is null, maps to the fixed code
                        // 100001; otherwise the server's result.code is passed on unchanged.
                        int retCode = result != null && result.result != null ? result.result.code
                                : 100001;
                        // TextUtils.equals treats a null op as unequal, so only the exact string
                        // "start" is handed to ControlResponseDelayer, even when callback is null.
                        if (TextUtils.equals("start", op)) {
                            ControlResponseDelayer.deliver(retCode, op, req, result, callback);
                        } else {
                            if (callback != null) {
                                callback.onResult(retCode, op, req, result);
                            }
                        }
                    }

                    @Override
                    public void onError(RespErrorData error) {
                        InteractLog.info("SendMessageToWss", "RespErrorData data:" + error);
                        if (callback != null) {
                            // Transport errors are shifted by adding 110000 to errCode, so errCode
                            // 5 is reported as 110005. The error object itself is passed as the
                            // result.
                            callback.onResult(error.errCode + 110000, op,
                                    req, error);
                        }
                    }
                });
    }

    public interface ControlCallback {
        void onResult(int errorCode, String op, ControlReq controlReq, Object result);
    }
}
