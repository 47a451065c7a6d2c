/*
 * Carries the emoji resource response as parsed by Gson: a status string ret, day and night icon
 * URLs, and four EmojiItem lists, namely the main list, a top list and two cherish lists.
 * @SerializedName maps the snake_case keys of three lists onto camelCase fields, while the other
 * fields match keys by their own names. Getters return what was parsed, so absent keys come back
 * as null, and only the main list and ret can be replaced afterwards. Each member first defers to
 * a PatchRedirectCenter redirector under key 31592 when one exists.
 */
package com.tencent.news.ui.emojiinput.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class Response4EmojiResData implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * responses fail to deserialize.
     */
    private static final long serialVersionUID = -3647277319298872542L;
    @SerializedName("cherish_emoji_list")
    private List<EmojiItem> cherishEmojiList;
    private List<EmojiItem> emojilist;
    private String icon_day;
    private String icon_night;
    private String ret;
    @SerializedName("top_cherish_emoji_list")
    private List<EmojiItem> topCherishEmojiList;
    @SerializedName("top_emoji_list")
    private List<EmojiItem> topEmojiList;

    /**
     * Sets up no fields, so every field is null until the JSON mapping or a setter fills it.
     */
    public Response4EmojiResData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * List getters hand back the stored reference, not a copy. A key missing from the response
     * gives null rather than an empty list.
     */
    @SuppressWarnings("unchecked")
    public List<EmojiItem> getCherishEmojiList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 6);
        if (redirector != null) {
            return (List<EmojiItem>) redirector.redirect((short) 6, this);
        }
        return this.cherishEmojiList;
    }

    @SuppressWarnings("unchecked")
    public List<EmojiItem> getEmojiList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 4);
        if (redirector != null) {
            return (List<EmojiItem>) redirector.redirect((short) 4, this);
        }
        return this.emojilist;
    }

    public String getIconDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.icon_day;
    }

    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return this.icon_night;
    }

    /**
     * Status string of the response, returned as parsed or as last set through setRet; its value
     * is not checked here.
     */
    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.ret;
    }

    @SuppressWarnings("unchecked")
    public List<EmojiItem> getTopCherishEmojiList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 7);
        if (redirector != null) {
            return (List<EmojiItem>) redirector.redirect((short) 7, this);
        }
        return this.topCherishEmojiList;
    }

    @SuppressWarnings("unchecked")
    public List<EmojiItem> getTopEmojiList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 5);
        if (redirector != null) {
            return (List<EmojiItem>) redirector.redirect((short) 5, this);
        }
        return this.topEmojiList;
    }

    /**
     * Replaces the list reference. The top and cherish lists have no setters and can only come
     * from the parsed data.
     */
    public void setEmojiList(List<EmojiItem> emojilist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, emojilist);
            return;
        }
        this.emojilist = emojilist;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31592, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}
