/*
 * Process-wide publish and subscribe point for player events: callers register and unregister
 * PlayerEventListener instances in one static ListenerMgr, and notifyEvent passes the same
 * PlayerEvent object to each listener the manager hands to its callback.
 */
package com.tencent.ams.adcore.gesture.player;

public class PlayerEventObserver {

    /**
     * Static, so every caller in the process shares the same listener set.
     */
    private static ListenerMgr<PlayerEventListener> sListenerMgr = new ListenerMgr<>();

    /**
     * 通知外部播放事件
     */
    public static void notifyEvent(final PlayerEvent event) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerEventListener>() {

            @Override
            public void onNotify(PlayerEventListener listener) {
                // Null entries handed out by the manager are skipped rather than dereferenced.
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });
    }

    /**
     * 注册事件监听
     */
    public static void register(PlayerEventListener listener) {
        sListenerMgr.register(listener);
    }

    /**
     * 反注册事件监听
     */
    public static void unregister(PlayerEventListener listener) {
        sListenerMgr.unregister(listener);
    }

}
