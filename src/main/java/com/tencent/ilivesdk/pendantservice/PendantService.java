/*
 * Keeps the current room's view and pendant info up to date and hands it to listeners.
 * fetchPendantInfo sends a pull request over the session's channel, and the reply is parsed into
 * ViewInfoModel lists for the room-wide pendant listeners. The first reply or error starts a
 * self-reposting fetchTask whose delay is the server's frequency. Two channel handlers deliver
 * pushed single-view updates and web data, which are routed to listeners registered per view id.
 * setSession must be called before onCreate, because onCreate, fetching and logging all read
 * session.
 */
package com.tencent.ilivesdk.pendantservice;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceCallback;
import com.tencent.ilivesdk.pendantservice_interface.ServiceComponent;
import com.tencent.ilivesdk.pendantservice_interface.model.PendantInfoModel;
import com.tencent.ilivesdk.pendantservice_interface.model.PushDataModel;
import com.tencent.ilivesdk.pendantservice_interface.model.ViewInfoModel;
import com.tencent.ilivesdk.pendantservice_interface.model.WebInfoModel;
import com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PendantInfo;
import com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PullViewInfoReq;
import com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PullViewInfoRsp;
import com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantData;
import com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$ViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PendantService implements com.tencent.ilivesdk.pendantservice_interface.PendantServiceInterface, HandlerUtils.HandlerTarget {

    private static final String TAG = "PendantService";
    //业务唯一id
    private static final String ILIVE_PENDANT_SVR = "pendant-ilive_pendant_svr-ilive_pendant_svr";
    //小尾巴信息拉取service
    private static final String PULL_VIEWINFO_SERVICE = ILIVE_PENDANT_SVR + "-" + "PullViewInfo";

    public PendantServiceCallback session;
    public ChannelHelper channelHelper;
    /**
     * Refresh period in seconds, written by the pull reply on the channel callback and read by
     * fetchTask on the handler, hence volatile; it is 0 until a reply arrives.
     */
    public volatile long updateDuration;
    //监听list
    public Map<Long, HashSet<ViewInfoListener>> infoListeners = new HashMap<>();
    public Map<Long, HashSet<PushDataListener>> dataListeners = new HashMap<>();
    public Set<PendantInfoListener> pendantListeners = new HashSet<>();

    @Override
    public void clearEventOutput() {
        infoListeners.clear();
    }

    @Override
    public void onCreate(Context context) {

        // setHandler's return value is stored, so channelHelper ends up holding whatever the
        // second call returns; onDestroy later calls unInit on it.
        channelHelper = session.getChannelHelper()
                .setHandler(209, pushInfoCallback);
        channelHelper = session.getChannelHelper()
                .setHandler(210, pushDataCallback);
    }

    @Override
    public void onDestroy() {
        // Removing the pending fetchTask stops the periodic loop; without it the task would keep
        // reposting itself and reading session after destruction.
        channelHelper.unInit();
        HandlerUtils.removeCallbacks(this, fetchTask);
        infoListeners.clear();;
        pendantListeners.clear();
    }

    @Override
    public void setSession(PendantServiceCallback session) {
        this.session = session;
    }

    public ChannelMessageHandler pushInfoCallback = new ChannelMessageHandler() {
        @Override
        public void onMessage(int command, byte[] buffer, MsgExtInfo msgExtInfo) {
            switch (command) {
                case 0xd1:
                    handleViewInfo(buffer);
                    break;

                default:
                    break;
            }
        }
    };

    public ChannelMessageHandler pushDataCallback = new ChannelMessageHandler() {
        @Override
        public void onMessage(int command, byte[] buffer, MsgExtInfo msgExtInfo) {
            switch (command) {
                case 0xd2:
                    handlePushData(buffer);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Periodic refresh loop: each run starts an asynchronous fetch and then reposts itself. The
     * delay uses the updateDuration held at that moment, usually set by the previous reply,
     * because the new reply has not arrived yet. A period of 0 becomes 60, so a server frequency
     * of 0 still gives a 60 000 ms delay, while a frequency of 30 gives 30 000 ms.
     */
    public Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            fetchPendantInfo();
            if (updateDuration == 0) {
                updateDuration = 60;
            }
            session.getLogger()
                    .i(TAG, "updateDuration is " + updateDuration);
            HandlerUtils.postDelayed(PendantService.this, fetchTask, updateDuration * 1000);
        }
    };

    /**
     * Ensures the periodic loop is started only once, by the first pull reply or error.
     */
    public volatile boolean firstQueryDone = false;


    @Override
    public void addPendantListener(PendantInfoListener listener) {
        // Backed by a HashSet, so adding the same listener twice registers it once.
        pendantListeners.add(listener);
    }

    @Override
    public void removePendantListener(PendantInfoListener listener) {
        pendantListeners.remove(listener);
    }

    @Override
    public void addInfoListener(long viewId, ViewInfoListener listener) {
        if (infoListeners.get(viewId) != null) {
            infoListeners.get(viewId)
                    .add(listener);
        } else {
            HashSet<ViewInfoListener> listeners = new HashSet<>();
            listeners.add(listener);
            infoListeners.put(viewId, listeners);
        }
    }

    /**
     * Sends one PullViewInfo request for the session's room and delivers the parsed result to
     * every pendant listener. Both callbacks start fetchTask the first time they run, so refresh
     * or an outside caller is what gets the loop going.
     */
    public final void fetchPendantInfo() {
        session.getLogger()
                .i(TAG, "doFetchPendantInfo");
        IlivePendantSvr$PullViewInfoReq req = IlivePendantSvr$PullViewInfoReq.newBuilder()
                .setRoomid(session.getRoomId())
                .build();
        session.getChannel()
                .sendMessage(PULL_VIEWINFO_SERVICE, req.toByteArray(), new ChannelCallback() {
                    @Override
                    public void onResult(boolean isTimeout, int errCode, String msg) {
                        // An error before any reply leaves updateDuration at 0, so the first
                        // fetchTask is posted with a 0 ms delay; that run then raises the period
                        // to 60 seconds.
                        session.getLogger()
                                .e(TAG, "fetchPendantInfo onError isTimeout " + isTimeout + " code "
                                        + errCode + " msg " + msg);
                        if (!firstQueryDone) {
                            session.getLogger()
                                    .e(TAG, "doFetchPendantInfo start query first duration is "
                                            + updateDuration);
                            HandlerUtils.postDelayed(PendantService.this, fetchTask, updateDuration * 1000);
                            firstQueryDone = true;
                        }
                    }

                    @Override
                    public void onData(byte[] msg) {
                        try {
                            // A null payload is passed on to pendant listeners as null, and the
                            // loop is not started on this path.
                            if (msg == null) {
                                session.getLogger()
                                        .e(TAG, "fetchPendantInfo data = null");
                                for (PendantInfoListener listener : pendantListeners) {
                                    listener.onPendantInfos(null);
                                }
                                return;
                            }
                            IlivePendantSvr$PullViewInfoRsp rsp = IlivePendantSvr$PullViewInfoRsp.parseFrom(msg);
                            // The server's frequency becomes the new period; a value of 0 is
                            // turned into 60 seconds the next time fetchTask runs.
                            updateDuration = rsp.getFrequency();
                            if (!firstQueryDone) {
                                session.getLogger()
                                        .i(TAG, "doFetchPendantInfo start query first duration is "
                                                + updateDuration);
                                HandlerUtils.postDelayed(PendantService.this, fetchTask, updateDuration * 1000);
                                firstQueryDone = true;
                            }
                            // Each list entry comes from transferViewInfo and can be null if that
                            // conversion gives up on a view.
                            ArrayList<ViewInfoModel> viewInfoModels = transferViewInfos("init", rsp);
                            for (PendantInfoListener listener : pendantListeners) {
                                listener.onPendantInfos(viewInfoModels);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // A reply that does not parse is only printed; listeners get nothing
                            // and, if this is the first reply, the loop is not started.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Handles a pushed single-view update: parses one ViewInfo, converts it, and notifies only the
     * listeners registered for that view id. Views with no registered listeners are dropped.
     */
    public final void handleViewInfo(byte[] data) {
        try {
            ViewInfoModel viewInfoModel = transferViewInfo("0xd1", IlivePendantSvr$ViewInfo.parseFrom(data));
            if (infoListeners != null && infoListeners.get(viewInfoModel.viewId) != null) {
                for (ViewInfoListener listener : infoListeners.get(viewInfoModel.viewId)) {
                    listener.onViewInfo(viewInfoModel.viewId, viewInfoModel);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeInfoListener(ViewInfoListener listener) {
        for (long id : infoListeners.keySet()) {
            if (infoListeners.get(id) != null) {
                infoListeners.get(id)
                        .remove(listener);
            }
        }
    }

    /**
     * Handles pushed web data: the view id and web data are copied into a PushDataModel and sent
     * to the listeners added through addDataListener for that id. A payload that fails to parse is
     * printed and dropped.
     */
    public final void handlePushData(byte[] data) {
        try {
            IlivePendantSvr$PushPendantData pushPendantData = IlivePendantSvr$PushPendantData.parseFrom(data);
            PushDataModel pushDataModel = new PushDataModel();
            pushDataModel.viewId = pushPendantData.getViewId();
            pushDataModel.webData = pushPendantData.getWebData();
            if (dataListeners != null && dataListeners.get(pushDataModel.viewId) != null) {
                for (PushDataListener listener : dataListeners.get(pushDataModel.viewId)) {
                    listener.onPushData(pushDataModel.viewId, pushDataModel);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies one protobuf pendant entry field by field into a PendantInfoModel; picUrlNum takes
     * the numeric value of the enum rather than the enum itself.
     */
    public final PendantInfoModel transferPendantInfo(IlivePendantSvr$PendantInfo pendantInfo) {
        PendantInfoModel pendantInfoModel = new PendantInfoModel();
        pendantInfoModel.pid = pendantInfo.getPid();
        pendantInfoModel.redirectUrl = pendantInfo.getRedirectUrl();
        pendantInfoModel.url = pendantInfo.getUrl();
        pendantInfoModel.visible = pendantInfo.getVisible();
        pendantInfoModel.startTs = pendantInfo.getStartTs();
        pendantInfoModel.endTs = pendantInfo.getEndTs();
        pendantInfoModel.svrTs = pendantInfo.getSvrTs();
        pendantInfoModel.actionLimit = pendantInfo.getActionLimit();
        if (pendantInfo.getPicUrlNumExtend() != null) {
            pendantInfoModel.picUrlNum = pendantInfo.getPicUrlNumExtend()
                    .getNumber();
        }
        return pendantInfoModel;
    }

    /**
     * Converts every ViewInfo in the reply, keeping the reply's order; the source label is passed
     * through to each conversion.
     */
    public final ArrayList<ViewInfoModel> transferViewInfos(String source,
                                                       IlivePendantSvr$PullViewInfoRsp rsp) {
        ArrayList<ViewInfoModel> viewInfoModels = new ArrayList<>();
        for (IlivePendantSvr$ViewInfo viewInfo : rsp.getViewInfosList()) {
            viewInfoModels.add(transferViewInfo(source, viewInfo));
        }
        return viewInfoModels;
    }

    /**
     * Builds a ViewInfoModel from the common fields, including min and max duration taken from the
     * nested frequency, and then fills it by type. View type 1 gets a WebInfoModel with the
     * activity URL and web data. Any other type gets one PendantInfoModel per pendant entry,
     * appended to pendantInfos. A null is returned when a required nested part is reported as
     * null.
     */
    public final ViewInfoModel transferViewInfo(String source, IlivePendantSvr$ViewInfo viewInfo) {
        ViewInfoModel viewInfoModel = new ViewInfoModel();
        viewInfoModel.viewId = viewInfo.getViewId();
        viewInfoModel.viewType = viewInfo.getViewType();
        viewInfoModel.version = viewInfo.getVersion();
        viewInfoModel.visible = viewInfo.getVisible();
        viewInfoModel.minDuration = viewInfo.getFrequency()
                .getMinDuration();
        viewInfoModel.maxDuration = viewInfo.getFrequency()
                .getMaxDuration();
        viewInfoModel.meta = viewInfo.getMeta();
        session.getLogger()
                .i(TAG, "viewId " + viewInfoModel.viewId + " viewType " + viewInfoModel.viewType
                        + " visible is " + viewInfoModel.visible + " version is "
                        + viewInfoModel.version);
        if (viewInfo.getInfo() == null) {
            session.getLogger()
                    .e(TAG, "transferViewInfoToBean viewInfo.getInfo() == null return null");
            return null;
        }
        if (viewInfo.getViewType() == 1) {
            WebInfoModel webInfoModel = new WebInfoModel();
            webInfoModel.webActUrl = viewInfo.getInfo()
                    .getWebActUrl();
            webInfoModel.webData = viewInfo.getInfo()
                    .getWebData();
            viewInfoModel.webInfo = webInfoModel;
        } else {
            if (viewInfo.getInfo()
                    .getPendantData() == null) {
                session.getLogger()
                        .e(TAG, "transferViewInfoToBean viewInfo.getInfo().getPendantData() "
                                + "== null return null");
                return null;
            }
            if (viewInfo.getInfo()
                    .getPendantData()
                    .getInfosList() == null) {
                session.getLogger()
                        .e(TAG, "transferViewInfoToBean viewInfo.getInfo().getPendantData()"
                                + ".getInfosList() == null return null");
                return null;
            }

            for (IlivePendantSvr$PendantInfo pendantInfo : viewInfo.getInfo()
                    .getPendantData()
                    .getInfosList()) {
                PendantInfoModel pendantInfoModel = transferPendantInfo(pendantInfo);
                viewInfoModel.pendantInfos.add(pendantInfoModel);
            }

            if (viewInfo.getInfo()
                    .getPendantData()
                    .getBusinessData() != null) {
            }
        }
        return viewInfoModel;
    }

    /**
     * Mirrors addInfoListener for push-data listeners: one HashSet per view id, created on the
     * first add.
     */
    @Override public void addDataListener(long viewId, PushDataListener listener) {
        if (dataListeners.get(viewId) != null) {
            dataListeners.get(viewId).add(listener);
        } else {
            HashSet<PushDataListener> listeners = new HashSet<>();
            listeners.add(listener);
            dataListeners.put(viewId, listeners);
        }
    }

    /** The pendant component's size ratio (DefaultPendantService's), used as the dialog's height share. */
    public ServiceComponent ratioService = new DefaultPendantService();

    /**
     * Returns 0.6 while ratioService keeps its default DefaultPendantService; because the field is
     * public, assigning another component changes the result.
     */
    @Override
    public float getDialogHeightRatio() {
        return ratioService.getRatio();
    }

    /**
     * Runs a single immediate pull; if no reply or error has come back yet, that reply also starts
     * the periodic loop.
     */
    @Override public void refresh() {
        fetchPendantInfo();
    }
}
