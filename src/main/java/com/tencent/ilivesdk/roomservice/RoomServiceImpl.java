/*
 * Implements the room service lifecycle. init builds the reporter, the heartbeat and the monitor
 * from the shared RoomContext, and gives the room status a random UUID extra when it has none.
 * enterRoom fetches room info on an IO thread and handles it on the main thread, where it is
 * stored, reported and handed to the heartbeat and the monitor. notifyEnterRoom runs a separate
 * request whose byte/int pair is copied into the room's media info, either at once or later when
 * room info arrives. Both exit methods and onDestroy stop those helpers.
 */
package com.tencent.ilivesdk.roomservice;

import android.content.Context;
import android.util.Pair;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilivesdk.roomservice.report.RoomReporter;
import com.tencent.ilivesdk.roomservice.request.RoomServiceException;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.ilivesdk.roomservice_interface.RoomContext;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 房间服务接口
 */

public class RoomServiceImpl implements RoomService {

    /**
     * Set by enterRoom and cleared by either exit method; getEnterRoomInfo returns it.
     */
    public EnterRoomInfo enterRoomInfo;
    /**
     * Null from the start of enterRoom until its fetch delivers; notifyEnterRoom checks for null
     * here to decide whether to apply its pair now or park it.
     */
    public RoomInfo2 liveRoomInfo;
    public AnimEndCallback heartbeat;
    public RoomContext roomContext;
    public ButtonBinder monitor;
    public String sessionId;
    public RoomReporter reporter;
    /**
     * Holds a notifyEnterRoom result that arrived before room info; enterRoom applies it when room
     * info lands and clears it when a new entry starts.
     */
    public Pair<byte[], Integer> pendingPair = null;
    /**
     * Kept so onDestroy can cancel an in-flight room info fetch; only the enterRoom subscription
     * is stored here.
     */
    private Disposable roomInfoDisposable;

    @Override
    public void init(RoomContext roomContext) {
        this.roomContext = roomContext;
        // The reporter must exist before the helpers below, because the heartbeat helper receives
        // it.
        reporter = new RoomReporter(roomContext.getDataReporter(), this.roomContext.getRoomStatus());
        heartbeat = new AnimEndCallback(roomContext, reporter);
        monitor = new ButtonBinder(roomContext);
        // Only an empty extra is replaced, so a value set earlier survives a repeated init;
        // onDestroy clears it back to empty, so the next init draws a fresh UUID.
        if (this.roomContext != null && StringFormatUtils.isEmpty(this.roomContext.getRoomStatus().getRoomExtra())) {
            String sAppId = UUID.randomUUID().toString();
            this.roomContext.getRoomStatus().setRoomExtra(sAppId);
        }
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending fetch from reaching onNext, which would start the
        // heartbeat again after it is stopped below.
        if (roomInfoDisposable != null) {
            roomInfoDisposable.dispose();
            roomInfoDisposable = null;
        }
        if (heartbeat != null) {
            heartbeat.stop();
        }
        if (monitor != null) {
            monitor.release();
        }
        if (roomContext != null) {
            roomContext.getRoomStatus().setRoomExtra("");
        }
    }

    @Override
    public void notifyEnterRoom(final EnterRoomInfo enterRoomInfo, final RoomCallback callback){
        AttachmentMatch.enterRoomRequest(this.roomContext, enterRoomInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Pair<byte[], Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Pair<byte[], Integer> pair) {
                // Room info is not here yet, so the pair is parked for enterRoom's onNext to
                // apply; the callback still reports success right away.
                if (null == liveRoomInfo) {
                    pendingPair = pair;
                } else {
                    applyPendingPair(pair, liveRoomInfo);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                roomContext.getLogger().i("RoomService", "notifyEnterRoom onError");
                handleError(e, callback);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void enterRoom(final EnterRoomInfo enterRoomInfo, final RoomCallback callback) {
        this.enterRoomInfo = enterRoomInfo;
        // Clearing both first means a pair from an earlier room is never applied, and a
        // notifyEnterRoom result that arrives before this fetch completes is parked instead of
        // being applied to stale info.
        this.pendingPair = null;
        this.liveRoomInfo = null;
        AttachmentMatch.fetchRoomInfo(this.roomContext, enterRoomInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RoomInfo2>() {
            @Override
            public void onSubscribe(Disposable d) {
                roomInfoDisposable = d;
            }

            @Override
            public void onNext(RoomInfo2 arg) {
                // Runs before liveRoomInfo is assigned, so a pair parked by notifyEnterRoom is
                // merged into the new info; a null pendingPair is ignored.
                applyPendingPair(pendingPair, arg);
                liveRoomInfo = arg;
                RoomDetail roomDetail = liveRoomInfo.roomInfo;
                // A fresh session key is generated on each successful fetch.
                sessionId = generateRoomKey(roomDetail);
                roomContext.getLogger().i("RoomService", "enterRoom--success"
                        + " roomInfo=" + roomDetail.toString()
                        + " anchoInfo= "+ liveRoomInfo.anchorInfo.toString()
                        + " mediaInfo= " + liveRoomInfo.mediaInfo.toString());
                // The callback fires before reporting and before the helpers start, so the caller
                // has already been told of success if any later step throws.
                callback.onSuccess();
                reporter.reportRoomInfo(liveRoomInfo);
                heartbeat.start(roomDetail);
                monitor.setRoomDetail(roomDetail);
            }

            @Override
            public void onError(Throwable e) {
                roomContext.getLogger().i("RoomService", "getLiveRoomInfo onError");
                handleError(e, callback);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exitAsAnchor(final RoomCallback callback) {
        // With no room info, the caller gets code -1 and an empty message and no leave request is
        // sent, but the teardown below still runs.
        if (getRoomInfo() == null || getRoomInfo().roomInfo == null) {
            callback.onFail(-1, "");
        } else {
            reportDebugStatistic("主播退房", "exit", "调用退房请求");
            Logger2.i("RoomService", "主播调用退房请求, room info = " + getRoomInfo().roomInfo);
            AttachmentMatch.leaveAsAnchor(roomContext, getRoomInfo().roomInfo);
            callback.onSuccess();
        }
        // Teardown runs in both branches, so the reporter is marked as leaving and the helpers
        // stop even when exit fails.
        reporter.setLeaving(true);
        heartbeat.stop();
        monitor.release();
        enterRoomInfo = null;
    }

    @Override
    public void exitAsAudience(final RoomCallback callback) {
        // Same flow as exitAsAnchor, but with the audience leave request and without the extra log
        // line.
        if (getRoomInfo() == null || getRoomInfo().roomInfo == null) {
            callback.onFail(-1, "");
        } else {
            reportDebugStatistic("观众进退房", "exit", "调用退房请求");
            AttachmentMatch.leaveAsAudience(roomContext, getRoomInfo().roomInfo);
            callback.onSuccess();
        }
        reporter.setLeaving(true);
        heartbeat.stop();
        monitor.release();
        enterRoomInfo = null;
    }

    @Override
    public RoomInfo2 getRoomInfo() {
        return liveRoomInfo;
    }

    @Override
    public long getServerTime() {
        // Returns 0 until room info that carries anchor info has been fetched.
        if (liveRoomInfo != null && liveRoomInfo.anchorInfo != null) {
            return liveRoomInfo.anchorInfo.serverTime;
        }
        return 0;
    }


    /**
     * Turns any failure into callback.onFail: a RoomServiceException supplies its own error code
     * and anything else gives code 0. The message is the throwable's message, which can be null,
     * and the callback runs before the log line.
     */
    public final void handleError(Throwable throwable, RoomCallback callback) {
        final String errorMsg = throwable.getMessage();
        int errorCode = 0;
        if (throwable instanceof RoomServiceException) {
            RoomServiceException e = (RoomServiceException) throwable;
            errorCode = e.getErrorCode();
        }
        callback.onFail(errorCode, errorMsg);

        roomContext.getLogger().i("RoomService", "errorCode : " + errorCode + " errorMsg : " + errorMsg);
    }

    @Override
    public  EnterRoomInfo getEnterRoomInfo() {
        return enterRoomInfo;
    }

    @Override
    public void clearEventOutput() {
        // do nothing.
    }

    /**
     * Sends one debugStatistic event through the data reporter; does nothing when roomContext is
     * null.
     */
    public final void reportDebugStatistic(String title, String action, String detail){
        if (null != roomContext) {
            roomContext.getDataReporter()
                    .createExtendedBuilder()
                    .setEvent("debugStatistic")
                    .addKeyValue("desc", "辅助上报")
                    .setTarget("audience")
                    .setSubject(title)
                    .action(action)
                    .setDescription(detail)
                    .setFlag(true)
                    .send();
        }
    }

    /**
     * Copies the byte array and size into mediaInfo only when every part is present and the size
     * is non-zero. For example, a pair of 5 bytes and 5 sets data and size, while a pair with size
     * 0 leaves mediaInfo unchanged.
     */
    public final void applyPendingPair(Pair<byte[], Integer> pair, RoomInfo2 roomInfo2) {
        if (pair != null &&
                pair.first != null &&
                pair.second != 0 &&
                roomInfo2 != null &&
                roomInfo2.mediaInfo != null) {
            roomInfo2.mediaInfo.data = pair.first;
            roomInfo2.mediaInfo.size = pair.second;
        }
    }

    /**
     * Joins roomId, anchorId and the current time in ms with no separator; for example, roomId 12
     * and anchorId 34 at 5000 ms give "12345000". A null detail gives an empty string.
     */
    public final String generateRoomKey(RoomDetail roomDetail) {
        if (roomDetail != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(roomDetail.roomId);
            stringBuilder.append(roomDetail.anchorId);
            stringBuilder.append(System.currentTimeMillis());
            return stringBuilder.toString();
        } else {
            return "";
        }
    }
}
