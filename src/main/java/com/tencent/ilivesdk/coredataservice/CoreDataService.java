/*
 * Gathers real-time room metrics from a one-off request and from pushes, turning each protobuf
 * IliveInfo into a list of CoreDataItem delivered to every registered listener. onCreate registers
 * the 0xD5 push handler through the host's channel helper, and fetchData sends a
 * GetRealTimeMetrics request over the host's channel; both paths end in handleLiveInfo, which
 * calls buildDataItems and fans the result out. setHost must run before onCreate or fetchData,
 * since both dereference host. Listeners sit in a copy-on-write list, so registering during a
 * dispatch does not disturb the loop already running.
 */
package com.tencent.ilivesdk.coredataservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataItem;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataListener;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceApi;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceHost;
import com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.DataItem;
import com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.GetRealTimeMetricsReq;
import com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.GetRealTimeMetricsRsp;
import com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.IliveInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 房间数据服务
 */
public class CoreDataService implements CoreDataServiceApi {

    /**
     * Supplies the logger, channel, channel helper, room id and program id; it starts null until
     * setHost assigns it.
     */
    public CoreDataServiceHost host;
    public List<CoreDataListener> dataListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(Context context) {
        // Replaces the list, so any listener registered before onCreate is dropped.
        dataListeners = new CopyOnWriteArrayList<>();
        registerPushHandler();
    }

    @Override
    public void onDestroy() {
        // Drops every listener, so metrics arriving later are still built and logged but notify no
        // one.
        dataListeners.clear();
    }

    @Override
    public void setHost(CoreDataServiceHost host) {
        this.host = host;
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public boolean registerListener(CoreDataListener listener) {
        // Null is rejected, and duplicates are found by reference identity rather than equals,
        // returning false without adding a second copy.
        if(listener!=null){
            for(CoreDataListener it : dataListeners){
                if(listener==it){
                    return false;
                }
            }
            dataListeners.add(listener);
            return true;
        }
        return false;
    }

    @Override
    public void fetchData() {
        fetchCoreData(host.getRoomId(), host.getProgramId());//立即请求房间消息 不依赖push
    }

    /**
     * 拉取平台数据
     * @param roomId    房间id
     * @param programId 节目id
     */
    public final void fetchCoreData(long roomId, String programId) {
        host.getLogger().i("CoreDataService", "getCoreDataFirst roomId = " + roomId +
                " programId = " + programId);

        final GetRealTimeMetricsReq.Builder builder = GetRealTimeMetricsReq.newBuilder()
                .setRoomID(roomId);
        // The program id is optional: null or empty leaves the field unset, and otherwise it is
        // sent as UTF-8 bytes.
        if (!TextUtils.isEmpty(programId)) {
            builder.setProgramID(ByteString.copyFrom(programId, StandardCharsets.UTF_8));
        }
        final GetRealTimeMetricsReq req = builder.build();

        // onResult only logs, at error level whatever the outcome; metrics reach listeners solely
        // through onData.
        host.getChannel().sendMessage(
                "ilive-ilive_metrics_svr-ilive_metrics_svr-GetRealTimeMetrics",
                req.toByteArray(), new ChannelCallback() {
                    @Override
                    public void onResult(boolean isTimeOut, int code, String message) {
                        host.getLogger().e("CoreDataService", "getCoreDataFirst isTimeout = " + isTimeOut +
                                " code = "+ code + " msg = " + message);
                    }

                    @Override
                    public void onData(byte[] data) {
                        // Catching Throwable also traps exceptions thrown by listeners during
                        // dispatch, so a failing listener stops the remaining ones but only
                        // produces a log line.
                        try {
                            final GetRealTimeMetricsRsp rsp = GetRealTimeMetricsRsp.parseFrom(data);
                            handleLiveInfo(rsp.getMetrics());
                        } catch (Throwable e) {
                            e.printStackTrace();
                            host.getLogger().e("CoreDataService", "parse GetRealTimeMetricsRsp error: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 注册 0xD5 数据推送
     */
    public final void registerPushHandler() {
        // Each message for this command is parsed as IliveInfo; only parse errors are caught here,
        // so a listener exception propagates back to the channel helper.
        host.getChannelHelper().setHandler(0xd5, new ChannelMessageHandler() {
            @Override
            public void onMessage(int i, byte[] bytes, MsgExtInfo msgExtInfo) {
                try {
                    final IliveInfo iliveInfo = IliveInfo.parseFrom(bytes);
                    handleLiveInfo(iliveInfo);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    host.getLogger().e("CoreDataService", "onRecv 0xD5 err");
                }
            }
        });
    }

    public final void handleLiveInfo(IliveInfo iliveInfo) {
        ArrayList<CoreDataItem> dataList = buildDataItems(iliveInfo);
        // buildDataItems never returns null, so this guard stops on an empty metrics list: an
        // IliveInfo with zero DataItem entries yields size 0 and no listener is called.
        if (dataList == null || dataList.size() == 0) {
            host.getLogger().i("CoreDataService", "onGetLiveInfo dataList == null || dataList.size() == 0");
            return;
        }
        for (CoreDataListener listener : dataListeners) {
            if (listener != null) {
                listener.onDataItems(dataList);
            }
        }
    }

    public final ArrayList<CoreDataItem> buildDataItems(IliveInfo iliveInfo) {
        ArrayList<CoreDataItem> list = new ArrayList<>();
        List<DataItem> metricsDataList = iliveInfo.getMetricsDataList();
        // One CoreDataItem per DataItem in the same order; type takes the raw enum number, so
        // values unknown to the enum still pass through, and every item is logged.
        for(DataItem item : metricsDataList){
            final CoreDataItem coreItem = new CoreDataItem();
            coreItem.type = item.getTypeValue();
            coreItem.name = item.getName();
            coreItem.value = item.getValue();
            coreItem.isShow = item.getIsShow();
            host.getLogger().i("CoreDataService", "get Item " + coreItem.toString());
            list.add(coreItem);
        }
        return list;
    }
}
