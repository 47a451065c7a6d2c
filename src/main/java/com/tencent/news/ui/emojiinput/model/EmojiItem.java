/*
 * Holds one emoji entry: an id, display name, code, static and animated image URLs, a local
 * resource id, related words and an integer kind, and can be serialized or cloned. The kind drives
 * three predicates: 0 is normal, 1 is empty and 2 is delete. isValid needs a non-blank id, name
 * and static image URL. The String getters turn a stored null into an empty string, so isValid and
 * getFormatName never see null. Every constructor and method first asks PatchRedirectCenter for a
 * redirector under class key 31590 and a per-method index; when one is returned, the call goes to
 * it and the local body is skipped.
 */
package com.tencent.news.ui.emojiinput.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EmojiItem implements Serializable, Cloneable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances written under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = -1041108374640277961L;
    private String code;
    private String gif_url;
    private String id;
    private String img_url;
    private String name;
    private List<String> related_words;
    /**
     * Stays 0 when the item is built through the id-only or type-only constructor, since only the
     * two-argument constructor and setRes_id assign it.
     */
    private int res_id;
    /**
     * Kind flag that isNormal, isEmpty and isDelete read as 0, 1 and 2. The default 0 means any
     * item built from an id alone counts as normal.
     */
    private int type;

    public EmojiItem(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, id);
            return;
        }
        this.id = id;
    }

    public EmojiItem(String id, int res_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id, res_id);
            return;
        }
        this.id = id;
        this.res_id = res_id;
    }

    /**
     * Builds an item that carries only its kind, for example 1 for an empty cell or 2 for a delete
     * cell. Id, name and image URL stay null, so the getters return empty strings and isValid is
     * false.
     */
    public EmojiItem(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, type);
            return;
        }
        this.type = type;
    }

    public boolean isDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return this.type == 2;
    }

    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        return this.type == 1;
    }

    public boolean isNormal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return this.type == 0;
    }

    /**
     * True only when id, name and static image URL are all non-blank after null becomes an empty
     * string; code, gif_url, res_id and type are not checked. Example: id and name set but img_url
     * never set gives getImg_url() equal to the empty string, so the result is false.
     */
    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return (StringUtil.isBlank(getId()) || StringUtil.isBlank(getName()) || StringUtil.isBlank(getImg_url())) ? false : true;
    }

    /**
     * Shallow copy through Object.clone: the int and String fields are copied, but related_words
     * is the same List object in both items. Changing that list's contents through one item shows
     * in the other.
     */
    @NotNull
    public EmojiItem clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 25);
        if (redirector != null) {
            return (EmojiItem) redirector.redirect((short) 25, this);
        }
        EmojiItem emojiItem;
        try {
            emojiItem = (EmojiItem) super.clone();
        } catch (Exception e) {
            // If super.clone throws, the caller gets a fresh item whose id is "err" and whose
            // other fields are at their defaults, not a copy of this one.
            emojiItem = new EmojiItem("err");
        }
        return emojiItem;
    }

    /**
     * Like the other String getters, returns an empty string in place of null, so callers can
     * compare or append without a null check; the stored field itself stays null.
     */
    public String getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.code);
    }

    /**
     * Wraps the name in square brackets, so name smile gives [smile]. A null name goes through
     * getName and yields [].
     */
    public String getFormatName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(getName());
        sb.append("]");
        return sb.toString();
    }

    public String getGif_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.gif_url);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.id);
    }

    public String getImg_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.img_url);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.name);
    }

    /**
     * Returns the stored list itself, neither copied nor defaulted. It is null until set, and
     * edits made by the caller change this item.
     */
    @SuppressWarnings("unchecked")
    public List<String> getRelated_words() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 16);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 16, this);
        }
        return this.related_words;
    }

    public int getRes_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return this.res_id;
    }

    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return this.type;
    }

    /**
     * Setters store the value as given, null included; the null-to-empty mapping happens only on
     * read.
     */
    public void setCode(String code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, code);
            return;
        }
        this.code = code;
    }

    public void setGif_url(String gif_url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, gif_url);
            return;
        }
        this.gif_url = gif_url;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, id);
            return;
        }
        this.id = id;
    }

    public void setImg_url(String img_url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, img_url);
            return;
        }
        this.img_url = img_url;
    }

    public void setName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, name);
            return;
        }
        this.name = name;
    }

    public void setRelated_words(List<String> related_words) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, related_words);
            return;
        }
        this.related_words = related_words;
    }

    public void setRes_id(int res_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, res_id);
            return;
        }
        this.res_id = res_id;
    }

    public void setType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31590, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, type);
            return;
        }
        this.type = type;
    }
}
