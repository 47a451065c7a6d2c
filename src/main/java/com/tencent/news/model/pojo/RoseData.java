/*
 * RoseData holds one post's author details (id, nick, avatar URL, time, role, relation), its
 * links, attachment, sports data and hot comments, and travels between Android components as a
 * Parcelable or through Java serialization. String getters turn null into an empty string so
 * callers need no null checks. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. hotComments is not written to the parcel, so it is null after
 * unparcelling.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseData implements Parcelable, Serializable {
    private static final long serialVersionUID = 2527502732811884402L;

    private String id;
    private String type;
    private String nick;
    private String head_url;
    private String pub_time;
    private String role;
    private String relation;
    private String rose_url;
    private String rose_sended;
    private RoseLink[] link;
    private RoseDataAttachment attachment;
    private RoseDataSports sports;
    private RoseComment[][] hotComments;

    private String editorStamp;

    private String upWall;

    public RoseData() {
    }

    public RoseDataAttachment getAttachment() {
        // A missing attachment yields a new empty object on every call without storing it, so
        // changes made to that object are not kept.
        return this.attachment == null ? new RoseDataAttachment() : this.attachment;
    }

    public String getEditorStamp() {
        return this.editorStamp;
    }

    public String getHead_url() {
        return StringUtil.nullToEmpty(this.head_url);
    }

    public RoseComment[][] getHotComments() {
        return this.hotComments;
    }


    public String getId() {
        return StringUtil.nullToEmpty(this.id);
    }

    public RoseLink[] getLink() {
        return this.link;
    }

    public String getNick() {
        return StringUtil.nullToEmpty(this.nick);
    }


    public String getPub_time() {
        return StringUtil.nullToEmpty(this.pub_time);
    }

    public String getRelation() {
        return StringUtil.nullToEmpty(this.relation);
    }

    public String getRole() {
        return StringUtil.nullToEmpty(this.role);
    }

    public String getRose_sended() {
        return StringUtil.nullToEmpty(this.rose_sended);
    }


    public RoseDataSports getSports() {
        // Unlike getAttachment, the default sports object is stored, so later calls return the
        // same instance and a following writeToParcel writes it instead of null.
        if (null == this.sports) {
            this.sports = new RoseDataSports();
        }
        return sports;
    }

    public String getType() {
        // Trimmed after the null check, so " 2 " gives "2" and null gives "".
        return StringUtil.nullToEmpty(this.type).trim();
    }


    public String getUpWall() {
        return StringUtil.nullToEmpty(this.upWall);
    }

    public boolean isUpWall() {
        // True only for "1" in any case; null, "" or "0" give false, because equalsIgnoreCase
        // returns false for null.
        return "1".equalsIgnoreCase(this.upWall);
    }

    public void setAttachment(RoseDataAttachment attachment) {
        this.attachment = attachment;
    }


    public void setEditorStamp(String editorStamp) {
        this.editorStamp = editorStamp;
    }


    public void setHotComments(RoseComment[][] hotComments) {
        this.hotComments = hotComments;
    }

    public void setLink(RoseLink[] link) {
        this.link = link;
    }


    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRose_sended(String rose_sended) {
        this.rose_sended = rose_sended;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setUpWall(String upWall) {
        this.upWall = upWall;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson walks the fields by reflection, including nested links, attachment, sports and hot
        // comments, and builds a new converter on each call.
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeString(this.nick);
        parcel.writeString(this.head_url);
        parcel.writeString(this.pub_time);
        parcel.writeString(this.role);
        parcel.writeString(this.relation);
        parcel.writeString(this.rose_url);
        parcel.writeString(this.rose_sended);
        // The length goes before the array so the reader knows how many entries to allocate; null
        // and empty arrays both write 0 and skip the array.
        parcel.writeInt(this.link == null ? 0 : this.link.length);
        if ((this.link != null) && (this.link.length > 0)) {
            parcel.writeTypedArray(this.link, flag);
        }
        // writeParcelable accepts null, and readParcelable then returns null, so unset attachment
        // or sports stay null after the round trip.
        parcel.writeParcelable(this.attachment, flag);
        parcel.writeParcelable(this.sports, flag);
        parcel.writeString(editorStamp);
        parcel.writeString(upWall);
    }

    /**
     * Each read mirrors a write in writeToParcel; reordering either side shifts every later value
     * into the wrong field.
     */
    public RoseData(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.nick = in.readString();
        this.head_url = in.readString();
        this.pub_time = in.readString();
        this.role = in.readString();
        this.relation = in.readString();
        this.rose_url = in.readString();
        this.rose_sended = in.readString();
        int linkLength = in.readInt();
        if (linkLength > 0) {
            this.link = new RoseLink[linkLength];
            in.readTypedArray(this.link, RoseLink.CREATOR);
        } else {
            // An empty array written as length 0 comes back as null, not as an empty array.
            this.link = null;
        }
        this.attachment = in.readParcelable(RoseDataAttachment.class.getClassLoader());
        this.sports = in.readParcelable(RoseDataSports.class.getClassLoader());
        editorStamp = in.readString();
        upWall = in.readString();
    }

    /**
     * Android uses this creator to rebuild single objects and arrays of RoseData from a Parcel.
     */
    public static final Creator<RoseData> CREATOR = new Creator<RoseData>() {
        @Override
        public RoseData createFromParcel(Parcel in) {
            return new RoseData(in);
        }

        @Override
        public RoseData[] newArray(int size) {
            return new RoseData[size];
        }
    };
}
