/*
 * Carries the non-binder values of an IPCData through a Parcel or a marshalled byte array.
 * IPCDataToPackage moves each non-IBinder element out of the IPCData's data array into the package
 * and leaves an Integer placeholder in its place. Parcelable writes and reads the package one
 * value at a time, and toIPCData puts each value back wherever it finds a placeholder.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusic.module.ipcframework.core.IPCData;

/**
 * 通信中使用的序列化和反序列化类(通过Parcel实现)
 */
public class BridgePackage implements Parcelable {

    /**
     * Slot i holds the value taken from data position i, or null where that position held an
     * IBinder.
     */
    public Object[] objects;

    public static BridgePackage IPCDataToPackage(IPCData IPCData) {
        if (IPCData != null) {
            Object[] data = IPCData.getData();
            Object[] objects = new Object[data != null ? data.length : 0];
            if (data != null) {
                for (int index = 0; index < data.length; index++) {
                    Object element = data[index];
                    if (!(element instanceof IBinder)) {
                        // mark的位置数据存放为Integer类型，以便重组
                        objects[index] = element;
                        // The caller's array changes in place: a String at position 2 becomes
                        // Integer 2 while objects[2] takes the String, and binders stay in the
                        // IPCData instead of the package.
                        data[index] = index;
                    }
                }
            }
            return new BridgePackage(objects);
        } else {
            IPCLog.e("BridgePackage", "[IPCDataToPackage] IPCData is null");
            return null;
        }
    }

    public BridgePackage(Object[] objects) {
        this.objects = objects;
    }

    public BridgePackage(Parcel parcel) {
        int size = parcel.readInt();
        // A count of zero, written for a null or empty array, reads back as null rather than an
        // empty array.
        if (size > 0) {
            objects = new Object[size];
            for (int i = 0; i < objects.length; i++) {
                objects[i] = parcel.readValue(getClass().getClassLoader());
            }
        } else {
            objects = null;
        }
    }

    public IPCData toIPCData(IPCData IPCData) {
        if (objects != null && IPCData.getData() != null) {
            Object[] data = IPCData.getData();
            for (int i = 0; i < objects.length; i++) {
                // mark的位置数据存放为Integer类型，以便重组
                if (data[i] instanceof Integer) {
                    data[i] = objects[i];
                }
            }
        }
        return IPCData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        if (objects != null && objects.length > 0) {
            parcel.writeInt(objects.length);
            for (Object object : objects) {
                parcel.writeValue(object);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Creator<BridgePackage> CREATOR = new Creator<BridgePackage>() {

        @Override
        public BridgePackage createFromParcel(Parcel p1) {
            return new BridgePackage(p1);
        }

        @Override
        public BridgePackage[] newArray(int p1) {
            return new BridgePackage[p1];
        }
    };
}
