/*
 * Holds a response made of a status code, a message and a nested entity that carries an error code
 * and a list of Item objects, and passes it between Android components through Parcel. Each class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor, and the two
 * must use the same order. The outer class hands the nested entity to that entity's own CREATOR
 * through writeParcelable and readParcelable.
 */
package com.tencent.news.model.pojo.kk;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public class KkVideoLikeMore implements Parcelable {

    private KkInfoEntity kankaninfo;
    private int ret;
    private String info;

    public KkInfoEntity getKankaninfo() {
        return kankaninfo;
    }

    public void setKankaninfo(KkInfoEntity kankaninfo) {
        this.kankaninfo = kankaninfo;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested class name before its fields, and a null kankaninfo is
        // written as a null marker that reads back as null.
        dest.writeParcelable(kankaninfo, flags);
        dest.writeInt(this.ret);
        dest.writeString(this.info);
    }

    public KkVideoLikeMore() {
    }

    public KkVideoLikeMore(Parcel in) {
        // The class loader of KkInfoEntity resolves the class name stored by writeParcelable, and
        // ret and info must then be read in the order they were written.
        this.kankaninfo = in.readParcelable(KkInfoEntity.class.getClassLoader());
        this.ret = in.readInt();
        this.info = in.readString();
    }

    public static final Creator<KkVideoLikeMore> CREATOR = new Creator<KkVideoLikeMore>() {
        @Override
        public KkVideoLikeMore createFromParcel(Parcel source) {
            return new KkVideoLikeMore(source);
        }

        @Override
        public KkVideoLikeMore[] newArray(int size) {
            return new KkVideoLikeMore[size];
        }
    };

    public static class KkInfoEntity implements Parcelable {
        private int errorCode;
        private List<Item> newslist;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public List<Item> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<Item> newslist) {
            this.newslist = newslist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.errorCode);
            // writeTypedList writes a length first and then each Item through its own
            // writeToParcel; a null list is written as length -1.
            dest.writeTypedList(this.newslist);
        }

        public KkInfoEntity() {
        }

        public KkInfoEntity(Parcel in) {
            this.errorCode = in.readInt();
            // createTypedArrayList rebuilds the list through Item.CREATOR and gives null back when
            // the list was written as null.
            this.newslist = in.createTypedArrayList(Item.CREATOR);
        }

        public static final Creator<KkInfoEntity> CREATOR = new Creator<KkInfoEntity>() {
            @Override
            public KkInfoEntity createFromParcel(Parcel source) {
                return new KkInfoEntity(source);
            }

            @Override
            public KkInfoEntity[] newArray(int size) {
                return new KkInfoEntity[size];
            }
        };
    }
}
