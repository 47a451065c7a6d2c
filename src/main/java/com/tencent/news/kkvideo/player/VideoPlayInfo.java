/*
 * Carries what one playback request needs: the list holder and item, position, channel, replay and
 * auto-play flags, and an optional source type and id. It also holds a map of extra values that is
 * created when first needed. ExtraBuilder is a small chainable holder for one text value. Every
 * constructor and method first asks the redirect center for a replacement and uses that result
 * when one is registered.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.videotab.VideoTabItemHolder;
import com.tencent.news.model.pojo.Item;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayInfo {
    /**
     * Shared monitor object, created once when the class loads.
     */
    public static final Object LOCK;
    public boolean autoPlay;

    @Deprecated
    public boolean deprecatedAutoPlay;
    /**
     * Null until the first putExtra call, so getExtras returns null before then.
     */
    public Map<String, Object> extras;
    public VideoTabItemHolder itemHolder;
    public Item item;
    public int position;
    public boolean isReplay;
    public String channelId;
    public int sourceType;
    public String sourceId;

    /**
     * Holds a single text value. setText returns the builder itself so that calls can be chained.
     */
    public static class ExtraBuilder {
        public String text;

        public ExtraBuilder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29222, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public ExtraBuilder setText(String text) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29222, (short) 2);
            if (redirector != null) {
                return (ExtraBuilder) redirector.redirect((short) 2, this, text);
            }
            this.text = text;
            return this;
        }

        public String getText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29222, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return this.text;
        }
    }

    static {
        Object lock;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 9);
        if (redirector != null) {
            // A patch that takes over static initialisation leaves LOCK unset.
            redirector.redirect((short) 9);
            lock = null;
        } else {
            lock = new Object();
        }
        LOCK = lock;
    }

    /**
     * With no source: source type 0 and no source id.
     */
    public VideoPlayInfo(VideoTabItemHolder itemHolder, Item item, int position, String channelId, boolean isReplay, boolean autoPlay) {
        // Delegates to the full constructor, so all fields are set in one place.
        this(itemHolder, item, position, channelId, isReplay, autoPlay, 0, null);
    }

    /**
     * Stores each argument as given without checks, so a null holder, item, channel or source id
     * is kept as null.
     */
    public VideoPlayInfo(VideoTabItemHolder itemHolder, Item item, int position, String channelId, boolean isReplay, boolean autoPlay, int sourceType, String sourceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemHolder, item, Integer.valueOf(position), channelId, Boolean.valueOf(isReplay),
                    Boolean.valueOf(autoPlay), Integer.valueOf(sourceType), sourceId);
            // When redirected, none of the fields below are set, so they keep their defaults of
            // null, 0 and false.
            return;
        }
        this.itemHolder = itemHolder;
        this.item = item;
        this.position = position;
        this.channelId = channelId;
        this.isReplay = isReplay;
        this.autoPlay = autoPlay;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Produces text such as "item = Title, position = 3, autoPlay = true;". A null item prints
        // "null" in place of a title instead of failing.
        StringBuilder sb = new StringBuilder();
        sb.append("item = ");
        Item item = this.item;
        sb.append(item == null ? "null" : item.getTitle());
        sb.append(", position = ");
        sb.append(this.position);
        sb.append(", autoPlay = ");
        sb.append(this.autoPlay);
        sb.append(";");
        return sb.toString();
    }

    public void putExtra(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, key, value);
            return;
        }
        // The map is created on first use, so an info with no extras holds no map. A repeated key
        // replaces the earlier value, and HashMap accepts a null key or value.
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.put(key, value);
    }

    public Map<String, Object> getExtras() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this);
        }
        // Returns the live map rather than a copy, so a caller's changes affect this object.
        return this.extras;
    }

    public boolean isAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, this)).booleanValue();
        }
        // Reads deprecatedAutoPlay, not the autoPlay field that the constructors set.
        return this.deprecatedAutoPlay;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29223, (short) 7);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 7, this);
        }
        return this.item;
    }
}
