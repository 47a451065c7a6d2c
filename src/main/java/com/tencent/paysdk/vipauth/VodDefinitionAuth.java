/*
 * Concrete definition authorization that builds the request from the current play target and fills
 * in the report fields. start runs the base start first, so timing and the callback are in place.
 * It then records the request in resultHolder, fills in cid, vid and the given definition key, and
 * POSTs it to DEFINITION_AUTH_URL with this object receiving the result. onFailed and onSuccess
 * only log before delegating.
 */
package com.tencent.paysdk.vipauth;

import androidx.annotation.NonNull;

import com.tencent.paysdk.api.ApiProvider;
import com.tencent.paysdk.log.LogUtil;
import com.tencent.paysdk.network.RequestWrapper;
import com.tencent.paysdk.network.VipAuthRequestUtil;
import com.tencent.paysdk.vipauth.requestdata.DefinitionAuthRequestData;
import com.tencent.paysdk.vipauth.responsedata.DefinitionAuthResponse;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VodDefinitionAuth extends BaseDefinitionAuth {

    public VodDefinitionAuth(@NonNull @NotNull ApiProvider context) {
        super(context);
    }

    @Override
    public void onFailed(int code) {
        // At this point resultHolder holds the request stored in start, which makes the logged
        // text useful for tracing which video failed.
        LogUtil.error("VodDefinitionAuthInternal", "Definition auth failed:\n" + resultHolder.toString());
        super.onFailed(code);
    }

    @Override
    public void onSuccess(int code, String body) {
        LogUtil.info("VodDefinitionAuthInternal", body);
        super.onSuccess(code, body);
    }

    @Override
    public void start(String definitionKey, AuthCallback<DefinitionAuthRequestData, DefinitionAuthResponse> callback) {
        // Must run first, because the network callbacks read the callback and startTime that the
        // base start sets.
        super.start(definitionKey, callback);

        //得到请求的数据对象
        DefinitionAuthRequestData requestData = new DefinitionAuthRequestData();
        resultHolder.setRequest(requestData);
        requestData.setActionType(0);

        DefinitionAuthRequestData.VideoInfo videoInfo = new DefinitionAuthRequestData.VideoInfo();
        videoInfo.setCid(context.playTarget().videoInfo().getCid());
        videoInfo.setVid(context.playTarget().videoInfo().getVid());
        videoInfo.setDefinitionKey(definitionKey);
        requestData.setVideoInfo(videoInfo);

        //设置请求参数
        RequestWrapper requestWrapper = new RequestWrapper();
        requestWrapper.setData(requestData);
        requestWrapper.setRequestType(RequestWrapper.RequestType.POST);
        requestWrapper.setUrl(VipAuthRequestUtil.DEFINITION_AUTH_URL);

        //请求网络
        VipAuthRequestUtil.INSTANCE.request(requestWrapper, this);
    }

    @Override
    public Map<String, Object> buildReportParams(int code, long time) {
        Map<String, Object> map = new HashMap<>();
        map.put("module", "清晰度鉴权");
        map.put("session_id", sessionId);
        map.put("url", VipAuthRequestUtil.DEFINITION_AUTH_URL);
        map.put("cost", time);
        map.put("code", code);
        // vid and cid are read from the play target at report time, so they reflect what is
        // playing when the result arrives, not necessarily what was playing when start ran.
        map.put("vid", context.playTarget().videoInfo().getVid());
        map.put("cid", context.playTarget().videoInfo().getCid());
        return map;
    }
}
