/*
 * Holds a tag's id, name and subCount so it can travel either by Java serialization or inside an
 * Android Parcel. writeToParcel writes tagid, tagname and subCount in that order, and the Parcel
 * constructor reads them back in that same order, so the two must always be changed together. The
 * context holder is not written to the Parcel, so an unparcelled copy starts without one and gets
 * a new holder on its first getContextInfo call.
 */
package com.tencent.news.model.pojo.topic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 标签的数据类
 */
@Deprecated
public class TagItem extends BaseFocusKmmModel implements Serializable, Parcelable, IContextInfoProvider {
    private static final long serialVersionUID = 6151969903250720234L;

    public int subCount;

    public TagItem() {
    }

    public TagItem(String tagname) {
        this.tagname = tagname;
    }

    public String tagid;
    public String tagname;

    public String getTagname() {
        // Reads through StringUtil.nullToEmpty, while code that reads the public tagname field
        // directly can still see null.
        return StringUtil.nullToEmpty(tagname);
    }

    private ContextInfoHolder contextInfo;

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        // Created lazily so the @NonNull result holds after the default constructor, the Parcel
        // constructor or a null passed to setContextInfo.
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfo) {
        this.contextInfo = contextInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagid);
        dest.writeString(tagname);
        dest.writeInt(subCount);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelables; both overrides
     * just forward to the helper methods above them.
     */
    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {

        public TagItem[] newTagItemArray(int size) {
            return new TagItem[size];
        }

        public TagItem parseTagItem(Parcel src) {
            return new TagItem(src);
        }

        @Override
        public TagItem createFromParcel(Parcel source) {
            return parseTagItem(source);
        }

        @Override
        public TagItem[] newArray(int size) {
            return newTagItemArray(size);
        }
    };

    /**
     * contextInfo stays null here and is only filled in later by getContextInfo.
     */
    public TagItem(Parcel src) {
        tagid = src.readString();
        tagname = src.readString();
        subCount = src.readInt();
    }
}
