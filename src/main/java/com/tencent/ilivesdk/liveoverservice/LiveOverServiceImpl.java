/*
 * Queries end-of-live harvest statistics over a channel. queryHarvest turns a LiveOverRequest into
 * a GetHarvestReq, sends it as a packet, and maps the reply or failure to a RetCode passed to
 * Callback2. setServiceContext must be called before queryHarvest, because both the channel and
 * the logger come from the stored context. Successful replies are copied field by field into a
 * LiveOverRsp, with one empty HarvestDetailItem per detail entry.
 */
package com.tencent.ilivesdk.liveoverservice;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceContext;
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceInterface;
import com.tencent.ilivesdk.liveoverservice_interface.model.HarvestDetailItem;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRequest;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRsp;
import com.tencent.protobuf.iliveHarvestSvr.nano.DistributedDetail;
import com.tencent.protobuf.iliveHarvestSvr.nano.GetHarvestReq;
import com.tencent.protobuf.iliveHarvestSvr.nano.GetHarvestRsp;

import java.util.ArrayList;

public class LiveOverServiceImpl implements LiveOverServiceInterface {

    /**
     * Command id passed to sendPacket for the harvest query.
     */
    private static final int CMD_QUERY_LIVE_Harvest = 16389;

    /**
     * Reply retcode that counts as success; any other value is reported as ERROR_REQUEST with the
     * code in the message.
     */
    private static final int RET_OK = 0;

    /**
     * Null until setServiceContext runs, so queryHarvest or getLogger before that throws
     * NullPointerException.
     */
    private LiveOverServiceContext serviceContext;

    @Override
    public void onCreate(Context context) {

    }

    public void setServiceContext(LiveOverServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clearEventOutput() {

    }

    @SuppressWarnings("all")
    @Override
    public void queryHarvest(final LiveOverRequest liveOverInfo, final Callback2 callback) {
        final GetHarvestReq req = new GetHarvestReq();
        // The boolean is sent as 1 or 0; subcmd and needAnchorInfo are always 1 here.
        req.isAnchor = liveOverInfo.isAnchor ? 1: 0;
        req.roomid = liveOverInfo.roomId;
        req.subcmd = 1;
        req.needAnchorInfo = 1;

        // Coordinates are sent only when both strings are non-empty. Non-numeric text makes
        // Float.valueOf throw NumberFormatException, which is not caught here, so it reaches the
        // caller before any packet is sent.
        if(!isEmpty(liveOverInfo.latitude) && !isEmpty(liveOverInfo.longitude)) {
            //防止传空
            req.latitude = Float.valueOf(liveOverInfo.latitude);
            req.longitude = Float.valueOf(liveOverInfo.longitude);
        }

        if(!isEmpty(liveOverInfo.programId)) {
            //防止传空
            req.programId = liveOverInfo.programId;
        }

        // Channel failures arrive in onResult and reply bytes in onData; the caller's callback may
        // be null, so each call to it is guarded.
        serviceContext.getChannel().sendPacket(CMD_QUERY_LIVE_Harvest, 5, MessageNano.toByteArray(req), new ChannelCallback() {
            @Override
            public void onResult(boolean timeOut, int errCode, String errMsg) {
                if (callback != null) {
                    // A timeout maps to ERROR_TIMEOUT and every other channel failure to
                    // ERROR_UNKNOWN; errCode is only logged, not passed to the callback.
                    if (timeOut) {
                        callback.onResult(RetCode.ERROR_TIMEOUT, errMsg, null);
                    } else {
                        callback.onResult(RetCode.ERROR_UNKNOWN, errMsg, null);
                    }
                }
                getLogger().e(LiveOverService, "CMD_QUERY_LIVE_Harvest Error!! Code: %d , Msg: %s", errCode, errMsg);
            }

            @Override
            public void onData(byte[] buff) {
                try {
                    // Exceptions from parsing, conversion or logging fall into the catch below and
                    // are reported as ERROR_PARSE with the exception message.
                    GetHarvestRsp rsp = GetHarvestRsp.parseFrom(buff);
                    if (rsp.retcode == RET_OK) {
                        //解析Rsp
                        LiveOverRsp liveOverRsp = convertRsp(LiveOverServiceImpl.this, rsp);

                        getLogger().i(LiveOverService, "liveOverRsp: " + liveOverRsp.toString());
                        if (callback != null) {
                            callback.onResult(RetCode.SUCCESS, "OK", liveOverRsp);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(RetCode.ERROR_REQUEST,"Ret Error Code: " + rsp.retcode, null);
                        }
                    }
                    // Logged for every parsed reply, after the callback, whether or not retcode
                    // was OK.
                    getLogger().i(LiveOverService, "QUERY_LIVE_Harvest retCode: " + rsp.retcode + "rsp: " + rsp.toString());
                } catch (Exception e) {
                    getLogger().printException(LiveOverService, e);
                    if (callback != null) {
                        callback.onResult(RetCode.ERROR_PARSE, e.getMessage(), null);
                    }
                    return;
                }
            }
        });

    }

    /**
     * Null and zero-length count as empty; whitespace-only text counts as non-empty.
     */
    private boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }


    /**
     * Static bridge that delegates to the given instance's buildLiveOverRsp.
     */
    private static LiveOverRsp convertRsp(LiveOverServiceImpl service, GetHarvestRsp rsp) {
        return service.buildLiveOverRsp(rsp);
    }

    /**
     * detailList is never null: it is empty when rsp.detail is null or has no entries, otherwise
     * its size equals the number of detail entries.
     */
    private LiveOverRsp buildLiveOverRsp(GetHarvestRsp rsp) {
        LiveOverRsp item = new LiveOverRsp();
        item.anchorNickname = rsp.nickName;
        item.anchorUin = rsp.uid;
        item.headLogoUrl = rsp.logoFullUrl;
        item.liveTimeSecond = rsp.totalTime;
        item.watchCount = rsp.totalPeople;
        item.orderAmount = rsp.orderAmount;
        item.orderCount = rsp.orderCount;
        item.totalPopularity = rsp.totalPopularity;

        item.detailList = new ArrayList<HarvestDetailItem>();
        if (rsp.detail != null) {
            HarvestDetailItem detailItem;
            for(DistributedDetail detail : rsp.detail) {
                detailItem = new HarvestDetailItem();
                int businessId = detail.appid;
                //详情内容暂不解析
                item.detailList.add(detailItem);
            }
        }
        return item;
    }

    private LogInterface getLogger() {
        return serviceContext.getLogger();
    }

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String LiveOverService = "LiveOverService";
}
