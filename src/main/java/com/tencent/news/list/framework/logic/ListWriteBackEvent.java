/*
 * Carries a message from the list to outside code. A caller builds an instance with create or
 * createWithSubEvents, fills it through setters that return the same object, then calls post to
 * publish it on the default RxBus. Subscribers tell events apart by code and read the payload
 * fields. Every method first asks PatchRedirectCenter for a redirector keyed by this class's id
 * and a per-method index, and hands the call over when one is returned.
 */
package com.tencent.news.list.framework.logic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 框架方向---列表向外界写入事件。<br/>
 *
 * 开发方向---必须具备的列表消息<br/>
 */
public class ListWriteBackEvent {

    /**
     * eventList is the code given to batch events built by createWithSubEvents.
     */
    public @interface BaseAction {
        int baseCode        = 9527000;
        int eventList       = 9527001;
        int textSize        = 9527002;
        int smallestScreenWidth = 9527003;
    }

    /**
     * Fields are public, so code can also read or write them directly without going through the
     * redirector checks in the accessors.
     */
    public int code;
    /**
     * The only key field. putBoolean, putLong and putValue each overwrite it, so putBoolean("a",
     * true).putLong("b", 5) leaves key "b", selected true and longValue 5.
     */
    public String key;
    public String message;
    /**
     * Also receives the value passed to putBoolean.
     */
    public boolean selected;
    public int count;
    public long longValue;
    public Object value;
    public String title;
    public boolean enabled;

    /**
     * Stays null until createWithSubEvents sets it or getSubEvents creates an empty list.
     */
    public Collection<ListWriteBackEvent> subEvents;

    public ListWriteBackEvent(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, code);
            return;
        }
        // The strings start as "" so their getters return non-null unless a setter later stores
        // null. The numbers start at 0 and value at null.
        key = "";
        message = "";
        title = "";
        enabled = false;
        this.code = code;
    }

    public static ListWriteBackEvent create(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 3);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 3, new Object[]{Integer.valueOf(code)});
        }
        return new ListWriteBackEvent(code);
    }

    public static ListWriteBackEvent createWithSubEvents(Collection<ListWriteBackEvent> subEvents) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 4);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 4, subEvents);
        }
        // The collection reference is stored as given, so changes the caller makes to it later
        // show up in the event.
        ListWriteBackEvent event = new ListWriteBackEvent(BaseAction.eventList);
        event.subEvents = subEvents;
        return event;
    }

    public void post() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Publishes this very instance, so a chain such as create(code).setCount(3).post() works.
        RxBus.getDefault().publish(this);
    }

    public ListWriteBackEvent setKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 5);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 5, this, key);
        }
        this.key = key;
        return this;
    }

    public ListWriteBackEvent setMessage(String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 6);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 6, this, message);
        }
        this.message = message;
        return this;
    }

    public ListWriteBackEvent setCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 9);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 9, this, count);
        }
        this.count = count;
        return this;
    }

    public ListWriteBackEvent setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 12);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 12, this, title);
        }
        this.title = title;
        return this;
    }

    public ListWriteBackEvent setSelected(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 11);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 11, this, selected);
        }
        this.selected = selected;
        return this;
    }

    /**
     * Stores the value in selected, so isSelected reads it back.
     */
    public ListWriteBackEvent putBoolean(String key, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 10);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 10, new Object[]{this, key, Boolean.valueOf(value)});
        }
        this.key = key;
        this.selected = value;
        return this;
    }

    public ListWriteBackEvent putLong(String key, long value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 7);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 7, new Object[]{this, key, Long.valueOf(value)});
        }
        this.key = key;
        this.longValue = value;
        return this;
    }

    /**
     * Holds any payload. Readers must cast the result of getValue themselves.
     */
    public ListWriteBackEvent putValue(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 8);
        if (redirector != null) {
            return (ListWriteBackEvent) redirector.redirect((short) 8, this, key, value);
        }
        this.key = key;
        this.value = value;
        return this;
    }

    public int getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return code;
    }

    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return key;
    }

    public String getMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return message;
    }

    public boolean isSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return selected;
    }

    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        return count;
    }

    public long getLongValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 17);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 17, this);
        }
        return longValue;
    }

    public Object getValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 18);
        if (redirector != null) {
            return redirector.redirect((short) 18, this);
        }
        return value;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return title;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return enabled;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, enabled);
            return;
        }
        this.enabled = enabled;
    }

    public Collection<ListWriteBackEvent> getSubEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36286, (short) 14);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 14, this);
        }
        // Creates the list lazily so callers can add to it directly. For a code other than
        // eventList it stays empty unless something fills it.
        if (null == subEvents) {
            subEvents = new ArrayList<>();
        }
        return subEvents;
    }
}
