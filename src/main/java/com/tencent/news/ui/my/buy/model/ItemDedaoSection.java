/*
 * A course item carrying its lecturer, cover, prices, counts, subscribe flag, duration and article
 * id, which can travel by Java serialization or as an Android Parcel. On the Parcel path,
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, with the lecturer
 * nested as its own Parcelable, and CREATOR rebuilds the item from that stream.
 */
package com.tencent.news.ui.my.buy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ItemDedaoSection implements Serializable, Parcelable {
    private static final long serialVersionUID = 5975306434142842230L;

    public ItemDedaoSectionLecturer lecturer;              //得到课程主讲人信息
    public int diamond;                      //得到课程所需钻石
    public String cover_img;                   //得到课程封面图
    public int pay_num;                     //得到课程订阅数
    public int lessons_num;                 //得到课程节数
    public String price;                       //得到课程原价
    public String discount_price;              //得到课程售价
    public int hasPay;                      //是否已订阅
    public long duration;                   //得到课程音视频时长
    public String courseArticleId;             //得到课程文章Id

    /**
     * Passes cover_img through StringUtil.nullToEmpty, so a missing cover comes back as an empty
     * string rather than null.
     */
    public String getCover_img() {
        return StringUtil.nullToEmpty(cover_img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same types in exactly
        // this order, pay_num first and then lecturer, so changing one side alone shifts every
        // later value into the wrong field.
        dest.writeInt(this.pay_num);
        dest.writeParcelable(this.lecturer, flags);
        dest.writeInt(this.diamond);
        dest.writeInt(this.lessons_num);
        dest.writeString(this.price);
        dest.writeString(this.discount_price);
        dest.writeString(this.cover_img);
        dest.writeInt(this.hasPay);
        dest.writeLong(this.duration);
        dest.writeString(this.courseArticleId);
    }

    public ItemDedaoSection() {
    }

    public ItemDedaoSection(Parcel in) {
        this.pay_num = in.readInt();
        // The lecturer's own class loader lets its CREATOR be found, and a null lecturer written
        // by writeParcelable is read back as null.
        this.lecturer = in.readParcelable(ItemDedaoSectionLecturer.class.getClassLoader());
        this.diamond = in.readInt();
        this.lessons_num = in.readInt();
        this.price = in.readString();
        this.discount_price = in.readString();
        this.cover_img = in.readString();
        this.hasPay = in.readInt();
        this.duration = in.readLong();
        this.courseArticleId=in.readString();
    }

    public static final Creator<ItemDedaoSection> CREATOR = new Creator<ItemDedaoSection>() {
        @Override
        public ItemDedaoSection createFromParcel(Parcel source) {
            return new ItemDedaoSection(source);
        }

        @Override
        public ItemDedaoSection[] newArray(int size) {
            return new ItemDedaoSection[size];
        }
    };
}
