package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The payment state of a paid article or of an article of a paid column: whether it must be paid
 * for, whether it is free to read anyway, how much of it may be read or watched for free, and its
 * place in the column. Flags are 1 for yes; a missing value is null.
 */
public class PaymentInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 3860716405470962371L;

    public Integer needPay;
    public Integer isFreeToRead;
    public Integer articleSequence;
    public Float textFreePercent;
    public Float videoFreeDuration;

    public PaymentInfo() {
    }

    protected PaymentInfo(Parcel in) {
        needPay = (Integer) in.readValue(Integer.class.getClassLoader());
        isFreeToRead = (Integer) in.readValue(Integer.class.getClassLoader());
        articleSequence = (Integer) in.readValue(Integer.class.getClassLoader());
        textFreePercent = (Float) in.readValue(Float.class.getClassLoader());
        videoFreeDuration = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(needPay);
        dest.writeValue(isFreeToRead);
        dest.writeValue(articleSequence);
        dest.writeValue(textFreePercent);
        dest.writeValue(videoFreeDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public Integer getNeedPay() {
        return needPay;
    }

    public boolean isNeedPayArticle() {
        return needPay != null && needPay == 1;
    }

    public boolean isFreeToRead() {
        return isFreeToRead != null && isFreeToRead == 1;
    }

    public Float getVideoFreeDuration() {
        return videoFreeDuration;
    }
}
