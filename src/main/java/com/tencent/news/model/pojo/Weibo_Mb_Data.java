/*
 * Holds one forwarded microblog entry (type, message id, topic, nick, content) and, in src, the
 * original post it forwards. It can travel between components by Java serialization or by Android
 * Parcel. The String getters route each field through StringUtil.nullToEmpty, and getSrc attaches
 * an empty forward object on first use. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * @class Weibo_Mb_Data
 * 转发的微博内容 元素对象
 */
public class Weibo_Mb_Data  implements Serializable ,Parcelable{
    public static final long serialVersionUID = -7473928487641698324L;
    public int type;
    public String msgid;
    public String topic;
    public String nick;
    public String content;
    public Weibo_Mb_Forward_Data src;

    public int getType() {
        return type;
    }

    public String getNick() {
        return StringUtil.nullToEmpty(nick);
    }

    public String getContent() {
        return StringUtil.nullToEmpty(content);
    }

    /**
     * Creates a blank Weibo_Mb_Forward_Data on first call. Its null-Parcel constructor reads
     * nothing, so Weibo_Mb_Forward_Data.isEmpty reports it as empty. Once this has run, a later
     * writeToParcel writes a non-null src.
     */
    public Weibo_Mb_Forward_Data getSrc(){
        if(src == null){
            src = new Weibo_Mb_Forward_Data(null);
        }
        return src;
    }

    public String getMsgid(){
    	return StringUtil.nullToEmpty(msgid);
    }
    
    public String getTopic(){
    	return StringUtil.nullToEmpty(topic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.msgid);
        dest.writeString(this.topic);
        dest.writeString(this.nick);
        dest.writeString(this.content);
        dest.writeParcelable(this.src, flags);
    }

    public Weibo_Mb_Data() {
    }

    public Weibo_Mb_Data(Parcel in) {
        this.type = in.readInt();
        this.msgid = in.readString();
        this.topic = in.readString();
        this.nick = in.readString();
        this.content = in.readString();
        // Reads in exactly the order written. The forward class's loader lets the nested object be
        // rebuilt, and a null src that was written comes back as null.
        this.src = in.readParcelable(Weibo_Mb_Forward_Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<Weibo_Mb_Data> CREATOR = new Parcelable.Creator<Weibo_Mb_Data>() {
        public Weibo_Mb_Data createFromParcel(Parcel source) {
            return new Weibo_Mb_Data(source);
        }

        public Weibo_Mb_Data[] newArray(int size) {
            return new Weibo_Mb_Data[size];
        }
    };
}
