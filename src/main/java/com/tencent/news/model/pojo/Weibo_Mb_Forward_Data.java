/*
 * Holds the original author's nick, content and vip value for a forwarded post, and supports both
 * Parcel and Java serialization. Availability is judged only by content. isAvailable checks the
 * getter result, while the static isEmpty checks the raw field and also accepts a null object.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * @class Weibo_Mb_Forward_Data
 * 转发的原创作者的内容 元素对象
 */
public class Weibo_Mb_Forward_Data  implements Serializable ,Parcelable{
    public static final long serialVersionUID = -2403592280241090599L;
    public String nick;
    public String content;
    public String vip;

    public boolean isAvailable(){
        return getContent().length() > 0;
    }

    public String getNick() {
        return StringUtil.nullToEmpty(nick);
    }

    public String getContent() {
        return StringUtil.nullToEmpty(content);
    }

    public String getVip() {
        return StringUtil.nullToEmpty(vip);
    }

    /**
     * Example: content of " " is not empty here, since its length is 1. Null data, null content or
     * "" all give true.
     */
    public static boolean isEmpty(Weibo_Mb_Forward_Data data){
        return data == null || data.content == null || data.content.length() <= 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as nick, content, vip, and the Parcel constructor reads them back in the same
        // order.
        dest.writeString(this.nick);
        dest.writeString(this.content);
        dest.writeString(this.vip);
    }

    public Weibo_Mb_Forward_Data() {
    }

    public Weibo_Mb_Forward_Data(Parcel in) {
        // The null guard lets Weibo_Mb_Data.getSrc build a blank instance with all three fields
        // left null.
        if (in != null) {
            this.nick = in.readString();
            this.content = in.readString();
            this.vip = in.readString();
        }
    }

    public static final Parcelable.Creator<Weibo_Mb_Forward_Data> CREATOR = new Parcelable.Creator<Weibo_Mb_Forward_Data>() {
        public Weibo_Mb_Forward_Data createFromParcel(Parcel source) {
            return new Weibo_Mb_Forward_Data(source);
        }

        public Weibo_Mb_Forward_Data[] newArray(int size) {
            return new Weibo_Mb_Forward_Data[size];
        }
    };
}
