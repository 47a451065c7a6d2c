/*
 * Models a related article whose public fields can be filled directly, copied from an Item, or
 * restored from a Parcel; it is both Serializable and Parcelable. writeToParcel and
 * Relation(Parcel) move ten values in one fixed order, and CREATOR links Parcel reads back to that
 * constructor. getImg and getShowTypeList lazily create and keep empty lists. getItem returns
 * either the wrapped Item or a reused Item built from this relation's own fields. Every method,
 * every constructor and the static initializer first check PatchRedirectCenter and delegate to a
 * redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Relation implements Serializable, Parcelable {

    private static final long serialVersionUID = -7725492489980900732L;

    public String id;
    public String title;
    public String url;
    public String thirdArticle;
    public List<String> img;
    public String hasVideo;//文章是否具有视频播放能力
    public String titleIncludeAuthorAtStart;
    public Item item;
    private List<String> showTypeList;
    public String pageJumpType;
    /**
     * fakeItem is not written to the Parcel, so when item is null, a Relation read back from a
     * Parcel builds a new one on its next getItem call.
     */
    private Item fakeItem;

    public Relation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    /**
     * item must be non-null, because its getters are called right away and null throws a
     * NullPointerException. Only id, title, url, one image, hasVideo and pageJumpType are copied;
     * thirdArticle, showTypeList and titleIncludeAuthorAtStart stay null.
     */
    public Relation(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            // Returning here skips all copying, so this constructor itself assigns no field on the
            // redirected path.
            return;
        }
        id = item.getId();
        title = item.getTitle();
        url = item.getUrl();
        img = CollectionUtils.listOf(item.getSingleImageUrl());
        hasVideo = item.getHasVideo();
        pageJumpType = item.getPageJumpType();
        this.item = item;
    }

    public boolean isThirdArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // All four conditions must hold: thirdArticle is non-null, non-empty and not "0", and url
        // is non-empty according to TextUtils.isEmpty (not null and not zero length). For example,
        // thirdArticle "1" with url "" gives false, and thirdArticle "0" gives false for any url.
        if (thirdArticle != null && !"".equals(thirdArticle) && !"0".equals(thirdArticle)
                && !TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(id);
    }

    public List<String> getImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        // The new list is stored in the field, so anything a caller adds to the returned list
        // stays on this Relation and is written by writeToParcel.
        if (img == null) {
            img = new ArrayList<>();
        }
        return img;
    }

    public String getImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // Unlike getImg, this does not create the list. A null or empty img yields "", and only
        // the first element is ever returned.
        return img != null && img.size() > 0 ? img.get(0) : "";
    }

    public List<String> getShowTypeList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        // This creates the list lazily in the same way as getImg. After the first call the field
        // is non-null, so writeToParcel writes an empty list instead of null.
        if (showTypeList == null) {
            showTypeList = new ArrayList<>();
        }
        return showTypeList;
    }

    public void setShowTypeList(List<String> showTypeList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, showTypeList);
            return;
        }
        this.showTypeList = showTypeList;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    public String getThirdArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(thirdArticle);
    }

    public String getPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(pageJumpType);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(url);
    }

    @NonNull
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 16);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 16, this);
        }
        // A non-null wrapped item is returned as is, with none of this Relation's fields applied
        // to it.
        if (item != null) return item;
        // 没有 item 时用自身字段拼一个临时 Item
        if (fakeItem == null) {
            // The same fakeItem is reused across calls, so all callers of getItem on this Relation
            // share one instance.
            fakeItem = new Item();
        }
        // These fields are copied on every call, so changes to id, title, url, hasVideo or
        // pageJumpType made since the last call appear in the result. img and thirdArticle are not
        // copied.
        fakeItem.setId(id);
        fakeItem.setTitle(title);
        fakeItem.setUrl(url);
        fakeItem.setHasVideo(hasVideo);
        fakeItem.setPageJumpType(pageJumpType);
        return fakeItem;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, out, flags);
        } else {
            // The order here must match Relation(Parcel) field for field; a change on one side
            // without the same change on the other shifts every later value.
            out.writeString(id);
            out.writeString(title);
            out.writeString(url);
            out.writeString(thirdArticle);
            out.writeStringList(img);
            // writeParcelable requires Item to be Parcelable; the constructor reads it back with
            // Item's class loader.
            out.writeParcelable(item, flags);
            out.writeStringList(showTypeList);
            out.writeString(hasVideo);
            out.writeString(titleIncludeAuthorAtStart);
            out.writeString(pageJumpType);
        }
    }

    public static final Parcelable.Creator<Relation> CREATOR;

    static {
        // The final CREATOR must be assigned on both branches, which is why the redirected branch
        // still assigns it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            // 由补丁接管时不创建 CREATOR
            CREATOR = null;
        } else {
            // createFromParcel and newArray forward to typed helpers. These build a Relation
            // through Relation(Parcel), or a Relation array of the requested size, and each helper
            // can be redirected separately.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35838, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35838, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createRelation(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35838, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newRelationArray(i);
                }

                public Relation createRelation(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35838, (short) 2);
                    if (redirector != null) {
                        return (Relation) redirector.redirect((short) 2, this, parcel);
                    }
                    return new Relation(parcel);
                }

                public Relation[] newRelationArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35838, (short) 3);
                    if (redirector != null) {
                        return (Relation[]) redirector.redirect((short) 3, this, i);
                    }
                    return new Relation[i];
                }
            };
        }
    }

    public Relation(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35839, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, in);
        } else {
            id = in.readString();
            title = in.readString();
            url = in.readString();
            thirdArticle = in.readString();
            // createStringArrayList returns null when writeStringList was given null, so img and
            // showTypeList keep the null-or-empty state they had when they were written.
            img = in.createStringArrayList();
            item = in.readParcelable(Item.class.getClassLoader());
            showTypeList = in.createStringArrayList();
            hasVideo = in.readString();
            titleIncludeAuthorAtStart = in.readString();
            pageJumpType = in.readString();
        }
    }
}
