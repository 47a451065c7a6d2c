package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.ShowSupervisionHistoryEvent;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryComponent;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;
import com.tencent.ilivesdk.supervisionservice_interface.model.BannedUserRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The room manager's supervision history (the users banned from chatting in the room): opens the
 * history component when a ShowSupervisionHistoryEvent comes, and serves its pages and ban lifts
 * from the room's supervision service.
 */
public class BaseSupervisionHistoryModule extends RoomBizModule {
    public SupervisionHistoryComponent historyComponent;
    public SupervisionModule supervisionModule;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        supervisionModule = getServices().getService(SupervisionModule.class);
        historyComponent = (SupervisionHistoryComponent) getComponentFactory().forType(SupervisionHistoryComponent.class)
                .withContext(getContext())
                .build();
        historyComponent.setPresenter(new HistoryContext());
        getEventBus().subscribe(ShowSupervisionHistoryEvent.class, new Observer<ShowSupervisionHistoryEvent>() {
            @Override
            public void onChanged(ShowSupervisionHistoryEvent event) {
                showHistory();
            }
        });
    }

    /** Opens the history over the page, in the page's orientation. */
    public void showHistory() {
        Context context = getContext();
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        historyComponent.showHistory((FragmentActivity) context, isLandscape);
    }

    /**
     * The room changed: an open history shows the old room's records, so it is closed; opening it
     * again loads the records of the room now shown.
     */
    public void refreshHistory() {
        historyComponent.dismissHistory();
    }

    @Override
    public void onSwitchRoom(RoomSwitchParams roomSwitchParams) {
        super.onSwitchRoom(roomSwitchParams);
        refreshHistory();
    }

    /** The room's detail: its id and its anchor (the master of its bans). */
    public RoomDetail getHistoryRoom() {
        RoomDataStore store = getRoomDataStore();
        return store == null ? null : store.getRoomDetail();
    }

    /** Turns the service's banned users into history records; the user's id keys the ban lift. */
    public static List<HistoryItem> toHistoryItems(List<BannedUserRecord> records) {
        List<HistoryItem> items = new ArrayList<>();
        if (records == null) {
            return items;
        }
        for (BannedUserRecord record : records) {
            if (record == null || record.userInfo == null) {
                continue;
            }
            HistoryItem item = new HistoryItem();
            item.id = record.userInfo.uid;
            item.uid = record.userInfo.uid;
            item.nickName = record.userInfo.nickName;
            item.avatarUrl = record.userInfo.faceUrl;
            item.time = record.opTime;
            items.add(item);
        }
        return items;
    }

    /** The room's side of the history component. */
    public class HistoryContext implements SupervisionHistoryContext {
        @Override
        public void loadHistory(int offset, int count, final HistoryLoadCallback callback) {
            RoomDetail room = getHistoryRoom();
            if (room == null) {
                callback.onHistoryFailed(false, -1, "no room");
                return;
            }
            int pageNo = count > 0 ? offset / count : 0;
            supervisionModule.getSupervisionService().queryBannedHistory(room.anchorId, room.roomId, pageNo, count,
                    new SupervisionService.BannedHistoryCallback() {
                        @Override
                        public void onLoaded(List<BannedUserRecord> bannedList, int total, boolean isEnd) {
                            callback.onHistoryLoaded(toHistoryItems(bannedList), total, isEnd);
                        }

                        @Override
                        public void onFailure(boolean isTimeout, int code, String msg) {
                            callback.onHistoryFailed(isTimeout, code, msg);
                        }
                    });
        }

        @Override
        public void refreshHistory(int offset, int count, HistoryLoadCallback callback) {
            loadHistory(offset, count, callback);
        }

        @Override
        public void deleteHistory(long id, final HistoryActionCallback callback) {
            RoomDetail room = getHistoryRoom();
            if (room == null) {
                callback.onActionResult(false, -1, "no room");
                return;
            }
            supervisionModule.getSupervisionService().banChat(room.anchorId, room.roomId, id,
                    new SupervisionService.BanChatCallback() {
                        @Override
                        public void onSuccess(long uid) {
                            callback.onActionSuccess(uid);
                        }

                        @Override
                        public void onFailure(boolean isTimeout, int code, String msg) {
                            callback.onActionResult(false, code, msg);
                        }
                    });
        }

        @Override
        public LogInterface getLogger() {
            return BaseSupervisionHistoryModule.this.getLogger();
        }

        @Override
        public ToastService getToast() {
            return getServices().getService(ToastService.class);
        }

        @Override
        public ImageLoader getImageLoader() {
            return getServices().getService(ImageLoader.class);
        }

        @Override
        public DataReporter getDataReport() {
            return getServices().getService(DataReporter.class);
        }
    }
}
