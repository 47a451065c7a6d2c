/*
 * Describes one image in a live text-and-picture feed, keeping its addresses, description and size
 * as private strings behind getters, most of which turn null into empty strings. The two field
 * constructors differ only in whether a compressed address is given. Only imgurl, compressurl,
 * smallimgurl and desc cross a Parcel, while Java serialization keeps every field.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ImgTxtLiveImage implements Serializable, Parcelable {

    private static final long serialVersionUID = -5140337052042971764L;
    private String itemFlag;
    private String imgurl; // 图片url
    private String compressurl;//经过压缩之后的image
    private String smallimgurl; // 小图url
    private String desc;
    private String width;   // 图片宽度
    private String height;  // 图片高度
    /**
     * No constructor or Parcel code touches it, so it is set by direct assignment or Java
     * serialization.
     */
    public String imageType;


    public ImgTxtLiveImage() {
    }

    /**
     * Leaves compressurl and smallimgurl null, so getCompressUrl and getSmallimgurl return empty
     * strings until they are set.
     */
    public ImgTxtLiveImage(String itemFlag, String imgurl, String desc, String width,
                           String height) {
        this.itemFlag = itemFlag;
        this.imgurl = imgurl;
        this.desc = desc;
        this.width = width;
        this.height = height;
    }

    //构造方法增加了一个压缩过的图片链接
    public ImgTxtLiveImage(String itemFlag, String compressurl, String imgurl,
                           String desc, String width,
                           String height) {
        this.itemFlag = itemFlag;
        this.compressurl = compressurl;
        this.imgurl = imgurl;
        this.desc = desc;
        this.width = width;
        this.height = height;
    }


    public String getItemFlag() {
        return itemFlag;
    }

    public String getCompressUrl() {
        return StringUtil.nullToEmpty(compressurl);
    }

    public String getSmallimgurl() {
        return StringUtil.nullToEmpty(smallimgurl);
    }

    public String getDesc() {
        return StringUtil.nullToEmpty(desc);
    }

    public String getImgurl() {
        return StringUtil.nullToEmpty(imgurl);

    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setSmallimgurl(String smallimgurl) {
        this.smallimgurl = smallimgurl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four fields in the order the Parcel constructor reads them; itemFlag, width, height
     * and imageType are not written, so they are null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgurl);
        dest.writeString(compressurl);
        dest.writeString(smallimgurl);
        dest.writeString(desc);
    }

    public static final Parcelable.Creator<ImgTxtLiveImage> CREATOR = new Parcelable.Creator<ImgTxtLiveImage>() {

        public ImgTxtLiveImage createFromParcel(Parcel source) {
            return new ImgTxtLiveImage(source);
        }

        public ImgTxtLiveImage[] newArray(int size) {
            return new ImgTxtLiveImage[size];
        }
    };

    /**
     * Must keep the same read order as writeToParcel; a mismatch would silently swap addresses
     * between fields.
     */
    public ImgTxtLiveImage(Parcel source) {
        imgurl = source.readString();
        compressurl = source.readString();
        smallimgurl = source.readString();
        desc = source.readString();
    }

}
