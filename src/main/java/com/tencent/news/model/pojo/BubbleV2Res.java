/*
 * Holds the resources for one like reaction: an id, day and night icon URLs, a Lottie animation
 * URL, a pid, a channel and an attached Item. Accessor names differ from the private field names,
 * pairing getId with heart_type_id, getIconUrl with like_image, getIconUrlNight with
 * like_image_night and getLottieUrl with android_heart_lottie. The getters return fields as
 * stored, null included, and the setters overwrite them without checks. Each accessor first asks
 * PatchRedirectCenter under class id 35579.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class BubbleV2Res implements Serializable {
    /**
     * Java serialization matches fields by name under this fixed id, so renaming a private field
     * such as heart_type_id drops its value from data written before the rename.
     */
    private static final long serialVersionUID = -6649366924566348881L;
    private String android_heart_lottie;
    /**
     * Public alongside getChannel and setChannel, so it can also be read or written directly,
     * bypassing the patch lookup in those accessors.
     */
    public String channel;
    private String heart_type_id;
    /**
     * A non-null item is serialized together with this object, so Item must itself be serializable
     * for that to succeed.
     */
    public Item item;
    private String like_image;
    private String like_image_night;
    private String pid;

    public BubbleV2Res() {
        // A registered hotfix patch takes over the method body when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return this.channel;
    }

    public String getIconUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Day-mode icon; the night variant lives in like_image_night, and neither falls back to
        // the other.
        return this.like_image;
    }

    public String getIconUrlNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.like_image_night;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The id is kept in the private heart_type_id, so setId and getId are the only way to
        // reach it from outside this class.
        return this.heart_type_id;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 13);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 13, this);
        }
        return this.item;
    }

    public String getLottieUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.android_heart_lottie;
    }

    public String getPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Returned as stored; unlike BroadCast.getProgid, there is no empty-string substitution.
        return this.pid;
    }

    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, channel);
            return;
        }
        this.channel = channel;
    }

    public void setIconUrl(String image) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, image);
            return;
        }
        this.like_image = image;
    }

    public void setIconUrlNight(String image) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, image);
            return;
        }
        this.like_image_night = image;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, id);
            return;
        }
        this.heart_type_id = id;
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        this.item = item;
    }

    public void setLottieUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, url);
            return;
        }
        // Overwrites without validation; an empty or null URL is stored as given.
        this.android_heart_lottie = url;
    }

    public void setPid(String pid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35579, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, pid);
            return;
        }
        this.pid = pid;
    }
}
