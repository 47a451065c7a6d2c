/*
 * Keeps the room's loading state until six UI load flags, 0 through 5, have each arrived as an
 * AudLoadUiEvent. The observer registered in onCreate strikes each flag off pendingFlags. When the
 * list empties, it reports core UI success through DataReporter, calls onRoomReady on the host
 * lifecycle listener, and unregisters itself.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.hostproxy.LiveRoomListener;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;

import java.util.ArrayList;

/**
 * 处理事件 AudLoadUiEvent，每收到一个事件移除对应的加载标记。
 * 所有标记移除后，上报核心UI加载成功，并调用 LiveRoomListener.onRoomReady 隐藏 loading 状态
 */
public class AudUiLoadModule extends RoomBizModule {
    /**
     * Outstanding flags as strings "0" to "5". A null value means loading has already completed
     * and later events are ignored.
     */
    public ArrayList<String> pendingFlags;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The list is filled before the observer is registered, so the first event always finds
        // flags to remove.
        initFlags();
        getEvent().observe(AudLoadUiEvent.class, new Observer<AudLoadUiEvent>() {
            @Override
            public void onChanged(@Nullable AudLoadUiEvent audLoadUiEvent) {
                handleLoadEvent(audLoadUiEvent);
            }

            public void handleLoadEvent(@Nullable AudLoadUiEvent audLoadUiEvent) {
                if (pendingFlags == null) {
                    return;
                }

                // Passing a String selects List.remove(Object) rather than remove(int index). Flag
                // 3 removes "3", while a repeated or unknown flag removes nothing.
                pendingFlags.remove(String.valueOf(audLoadUiEvent.getFlag()));

                // The completion branch runs once: nulling the list and removing the observer stop
                // a second report or a second onRoomReady.
                if (pendingFlags.size() == 0 ) {
                    reportLoaded();
                    hideLoading();
                    pendingFlags = null;
                    getEvent().removeObserver(AudLoadUiEvent.class, this);
                }
            }

        });
    }

    public final void hideLoading() {
        // The host may supply no lifecycle listener, in which case onRoomReady is skipped.
        LiveRoomListener roomListener = getRoomEngine().getService(ProxyHost.class).getLifecycleListener();
        if (roomListener != null) {
            roomListener.onRoomReady();
        }
    }

    public void initFlags() {
        pendingFlags = new ArrayList<>();
        pendingFlags.add(String.valueOf(0));
        pendingFlags.add(String.valueOf(1));
        pendingFlags.add(String.valueOf(2));
        pendingFlags.add(String.valueOf(3));
        pendingFlags.add(String.valueOf(4));
        pendingFlags.add(String.valueOf(5));
    }

    public final void reportLoaded() {
        getRoomEngine().getService(DataReporter.class).createExtendedBuilder()
                .setPage("room_page")
                .setPageDesc("直播间")
                .setModule("core_ui")
                .setModuleDesc("核心UI")
                .setActType("success")
                .setActTypeDesc("成功")
                .setRealTimeUpload(true)
                .send();
    }
}
