/*
 * Carries an integer event id, one payload object and an optional map of extra keyed values that
 * is created only when the first extra is set. The nested classes group the id values for system,
 * page and widget events, which are compared against getId.
 */
package com.tencent.ads.legonative.event;

import java.util.HashMap;
import java.util.Map;

public class EventMessage {

    private int id;
    private Object message;
    /**
     * Null until setOtherMessage is first called; getOtherMessage returns null for any key while
     * it is null.
     */
    private Map<String, Object> messageMap;

    public EventMessage(int id, Object message) {
        this.id = id;
        this.message = message;
    }

    public static EventMessage makeEvent(int id) {
        // Event with no payload: getMessage returns null and getMessageInteger returns 0.
        return makeEvent(id, null);
    }

    public static EventMessage makeEvent(int id, Object message) {
        EventMessage event = new EventMessage(id, message);
        return event;
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Returns the payload only when it is an Integer, else 0, so a payload of the string "5" and a
     * null payload both give 0, the same as a real 0.
     */
    public int getMessageInteger() {
        if (message instanceof Integer) {
            return (Integer) message;
        } else {
            return 0;
        }
    }

    public Object getOtherMessage(String key) {
        if (messageMap != null) {
            return messageMap.get(key);
        }
        return null;
    }

    public void setOtherMessage(String key, Object value) {
        if (messageMap == null) {
            messageMap = new HashMap<>();
        }
        // A second call with the same key replaces the earlier value.
        messageMap.put(key, value);
    }

    public static final class SystemEvent {

        public static final int SCREEN_ON = 10001;
        public static final int SCREEN_OFF = 10002;
        public static final int USER_PRESENT = 10003;
        public static final int VOLUME_CHANGED = 10004;

        public static final int NETWORK_CHANGED = 10005;

        public static final int DOWNLOAD_APP_INFO_UPDATED = 30020;
        public static final int DOWNLOAD_STATE_UPDATED = 30021;
        public static final int DOWNLOAD_PROGRESS_UPDATED = 30022;

    }

    public static final class PageEvent {

        public static final int PAGE_PAUSE = 20001;
        public static final int PAGE_RESUME = 20002;

        public static final int JUMP_URL = 20010;
        public static final int ADD_VIEW = 20013;

    }

    public static final class WidgetEvent {

        public static final int PAGER_SCROLLING = 30001;
        public static final int PAGER_SELECTED = 30002;
        public static final int PAGER_SCROLL_TO_END = 30003;
        public static final int PAGER_PAGE_LOAD_COST = 30004;
        public static final int PAGER_SCROLL_H = 30005;
        public static final int PAGER_SCROLL_V = 30006;

        public static final int VIDEO_INITED = 30010;
        public static final int VIDEO_PLAYING = 30011;
        public static final int VIDEO_PAUSE = 30012;
        public static final int VIDEO_COMPLETE = 30013;
        public static final int VIDEO_POSITION_UPDATE = 30014;

        public static final int WIDGET_LOAD_FINISH = 31000;
        public static final int WIDGET_LOAD_FAILED = 31001;

        public static final int IMAGE_LOAD_FINISH = 31002;
        public static final int IMAGE_LOAD_FAILED = 31003;

    }
}
