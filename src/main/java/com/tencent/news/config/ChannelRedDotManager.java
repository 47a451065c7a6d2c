/*
 * Tracks server-sent red dots per channel id as timestamps, alongside a map of channels whose dot
 * was already handled. That map persists in preferences as "id:timestamp#*#" entries, and the
 * eager singleton loads it when created. updateRedDots replaces the dot map when timestamps
 * change, drops handled entries whose timestamp no longer matches and publishes a
 * RedDotRefreshEvent on RxBus. It writes the handled map back only when an entry was dropped.
 */
package com.tencent.news.config;

import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChannelRedDotManager {

    /**
     * Latest server dot timestamps keyed by channel id; updateRedDots replaces the whole map at
     * once.
     */
    public HashMap<String, Long> redDots;
    /**
     * Maps a channel id to the dot timestamp that was handled; an entry counts only while it
     * equals the current server timestamp.
     */
    public HashMap<String, Long> handledChannels;

    public static ChannelRedDotManager getInstance() {
        return InstanceHolder.get();
    }

    public ChannelRedDotManager() {
        redDots = new HashMap<String, Long>();
        handledChannels = new HashMap<>();
        loadHandledChannels();
    }

    /**
     * 判断是否过期
     */
    public boolean removeStaleEntry(String chid, long timestamp) {
        // Example: with handled {news:100}, an incoming 200 removes news and returns true, while
        // an incoming 100 keeps it and returns false. Ids that are not handled also return false.
        if (handledChannels.containsKey(chid)) {
            //时间戳不一致，表示过期
            if (handledChannels.get(chid) != timestamp) {
                handledChannels.remove(chid);
                return true;
            }
        }
        return false;
    }

    public void loadHandledChannels() {
        String storage = PrefsHelper.getConfigString("red_dot_handled_channel");
        if (StringUtil.isEmpty(storage)) {
            return;
        }

        // String.split takes a regex, and "#*#" matches any run of '#', so "a:1#*#b:2#*#" yields
        // "a:1", "*", "b:2", "*". The "*" pieces have no colon and fail the two-part check below.
        Observable.from(storage.split("#*#"))
                .filter(new Func1(){

                    @Override
                    public Object call(Object o) {
                        return isNonEmpty((String) o);
                    }

                    public Boolean isNonEmpty(String s){
                        return s != null && s.length() > 0;
                    }
                })
                .forEach(new Action1() {

                    @Override
                    public void call(Object o) {
                        putEntry((String) o);
                    }

                    public void putEntry(String s){
                        String[] kv = s.split(":");;
                        // Only exact key:value pairs are kept; a value that is not a valid long
                        // throws and is logged, which skips just that entry.
                        if (kv != null && kv.length == 2) {
                            try {
                                handledChannels.put(kv[0], Long.valueOf(kv[1]));
                            } catch (Exception e) {
                                SLog.printException(e);
                            }
                        }
                    }
                });
    }

    public static class InstanceHolder {

        public static ChannelRedDotManager instance = new ChannelRedDotManager();

        public static ChannelRedDotManager get() {
            return instance;
        }
    }

    /**
     * Debug builds log as warnings; other builds go through SLog.
     */
    public static void logDebug(String s, Object... objects) {
      if(AppUtil.isDebugMode()) {
        LogFacade.warnFormatted("ChannelRedDotManager", s, objects);
      }
      else {
        SLog.formatLog("ChannelRedDotManager", s, objects);
      }
    }

    /**
     * 处理服务端数据
     */
    public void updateRedDots(HashMap<String, Long> _redDots) {
        logDebug("收到红点数据：%s", _redDots);

        if (_redDots == null) {
            return;
        }

        boolean changed = false;
        boolean updateHandled = false;
        for (Map.Entry<String, Long> entry: _redDots.entrySet()) {
            String chid = entry.getKey();
            // Unboxed here, so each value in the incoming map must be non-null.
            long timestamp = entry.getValue();

            //有新的红点信息
            if (!redDots.containsKey(chid) || !(redDots.get(chid) == timestamp)) {
                changed = true;
                //删除过期的红点信息
                if (handledChannels.size() > 0) {
                    // Stale handled entries are checked only for channels whose dot is new or
                    // changed.
                    if (removeStaleEntry(chid, timestamp)) {
                        updateHandled = true;
                    }
                }
            }
        }

        //红点数据有变化
        if ( changed || (_redDots.size() != redDots.size())) {
            // The size test also catches channels the server dropped, which the loop cannot see.
            // With stored {a:1,b:2} and incoming {a:1}, no entry changes, but the sizes 2 and 1
            // differ and force the replace.
            redDots.clear();
            redDots.putAll(_redDots);
            postRefreshEvent();
        }

        if (updateHandled) { //只有在取消红点时，更新和保存红点状态
            saveHandledChannels();
        }

    }

    public void postRefreshEvent() {
        RxBus.getDefault().publish(new RedDotRefreshEvent());
    }

    public static class RedDotRefreshEvent {

    }


    /**
     * An empty map clears the stored string.
     */
    public void saveHandledChannels() {
        if (handledChannels.size() <= 0) {
            PrefsHelper.saveString("red_dot_handled_channel", "");
            return;
        }

        final StringBuilder sb = new StringBuilder("");

        Observable.from(handledChannels.keySet().toArray())
                .filter(new Func1() {

                    @Override
                    public Object call(Object o) {
                        return isNonEmptyKey(o);
                    }

                    public Boolean isNonEmptyKey(Object o){
                        if (o instanceof String) {
                            return ((String)o).length() > 0;
                        }

                        return false;
                    }
                })
                .forEach(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        String key = (String) o;
                        // Each non-empty String key is written as key:value followed by the
                        // separator, so {a:5} becomes "a:5#*#"; split on loading discards the
                        // trailing empty piece.
                        String value = key + ":" + handledChannels.get(key);
                        sb.append(value + "#*#");
                    }
                });


        PrefsHelper.saveString("red_dot_handled_channel", sb.toString());
    }

}
