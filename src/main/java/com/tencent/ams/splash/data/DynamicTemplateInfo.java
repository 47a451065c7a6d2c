/*
 * Describes the dynamic template a splash ad uses: template and style ids plus the module id and
 * version of its dynamic component, carried through Parcel or Java serialization.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DynamicTemplateInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 4518533321151648602L;

    public String templateId;

    public int styleId;
    // 动态组件模块信息
    public String moduleId;
    public String moduleVersion;


    public DynamicTemplateInfo() {

    }

    /**
     * Writes templateId, moduleId, moduleVersion, then styleId; the Parcel constructor reads this
     * same order, not the field declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateId);
        dest.writeString(moduleId);
        dest.writeString(moduleVersion);
        dest.writeInt(styleId);
    }

    public DynamicTemplateInfo(Parcel in) {
        // A null Parcel leaves every field at its default: null strings and styleId 0.
        if (in == null) {
            return;
        }
        templateId = in.readString();

        moduleId = in.readString();
        moduleVersion = in.readString();
        styleId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicTemplateInfo> CREATOR = new Creator<DynamicTemplateInfo>() {
        @Override
        public DynamicTemplateInfo createFromParcel(Parcel in) {
            return new DynamicTemplateInfo(in);
        }

        @Override
        public DynamicTemplateInfo[] newArray(int size) {
            return new DynamicTemplateInfo[size];
        }
    };
}
