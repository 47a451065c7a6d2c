/*
 * Tracks main-channel navigation and passes each event on to the boss navigator, the hot-spot
 * refresh manager, an optional Hippy storage bridge and registered ChannelListener objects.
 * notifyChannelChanged records currentChannel and calls onChannelChanged on listeners.
 * selectChannel marks the channel for refresh and calls onChannelSelected. scrollToChannel sets
 * the boss main channel and records lastSwitchedChannel without notifying any listener. Both read
 * methods answer from the boss navigator's static getters.
 */
package com.tencent.news.submenu;

import com.tencent.news.hippy.framework.core.HippyStorageBridge;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.navigation.NavigationApi;

import java.util.ArrayList;
import java.util.List;

@Service
public class ChannelNavigator implements NavigationApi {
    public String lastSwitchedChannel = null;
    public String currentChannel = null;
    public List<ChannelListener> listeners = new ArrayList<>();

    @Override
    public void notifyChannelChanged(String id) {
        com.tencent.news.ui.mainchannel.HotSpotRefreshManager.onChannelSelected(id);
        com.tencent.news.boss.ChannelNavigator.getInstance().setCurrentChannel(id);
        // The bridge call is made before currentChannel is reassigned, and the lambda reads the
        // field when it runs. If it runs right away, onChannelShow receives the new id together
        // with the previous current channel.
        Services.callMayNull(HippyStorageBridge.class, bridge -> notifyHippyCurrentChannel(id, bridge));
        currentChannel = id;
        dispatchChannelChanged(id);
    }


    /**
     * Reads from boss.ChannelNavigator, not the currentChannel field, so the two can differ.
     */
    @Override
    public String getCurrentChannel() {
        return com.tencent.news.boss.ChannelNavigator.getTopChannel();
    }

    @Override
    public void scrollToChannel(String id) {
        com.tencent.news.boss.ChannelNavigator.getInstance().setMainChannel(id);
        // The same ordering applies here: if the lambda runs right away, onChannelSwitch receives
        // the new id together with the previous lastSwitchedChannel.
        Services.callMayNull(HippyStorageBridge.class, bridge -> notifyHippyPreviousChannel(id, bridge));
        lastSwitchedChannel = id;
    }

    @Override
    public void selectChannel(String id) {
        com.tencent.news.ui.mainchannel.HotSpotRefreshManager.markNeedsRefresh(id);
        Services.callMayNull(HippyStorageBridge.class, bridge -> notifyHippyChannelSwitch(id, bridge));
        dispatchChannelSelected(id);
    }

    @Override
    public String getSelectedTab() {
        return com.tencent.news.boss.ChannelNavigator.getMainChannel();
    }

    @Override
    public void removeListener(ChannelListener channelListener) {
        if (channelListener == null) return;
        if (listeners.contains(channelListener)) {
            listeners.remove(channelListener);
        }
    }

    @Override
    public void addListener(ChannelListener channelListener) {
        if (channelListener == null) return;
        // Duplicates are detected with equals, so a listener is held at most once and notified
        // once per event. A null listener is ignored.
        if (!listeners.contains(channelListener)) {
            listeners.add(channelListener);
        }
    }

    public final void dispatchChannelSelected(String channel) {
        // Each dispatch iterates the live ArrayList, so a listener that adds or removes listeners
        // inside its callback makes the for-each throw ConcurrentModificationException. Null
        // entries are skipped, and these can exist because the list is public.
        for (ChannelListener listener : listeners) {
            if (listener == null) continue;
            listener.onChannelSelected(channel);
        }
    }

    public final void dispatchChannelChanged(String channel) {
        for (ChannelListener listener : listeners) {
            if (listener == null) continue;
            listener.onChannelChanged(channel);
        }
    }

    public static void notifyHippyChannelSwitch(String channel, HippyStorageBridge bridge) {
        bridge.onChannelHide(channel);
    }

    private void notifyHippyCurrentChannel(String channel, HippyStorageBridge bridge) {
        bridge.onChannelShow(channel, currentChannel);
    }

    private void notifyHippyPreviousChannel(String channel, HippyStorageBridge bridge) {
        bridge.onChannelSwitch(channel, lastSwitchedChannel);
    }
}
