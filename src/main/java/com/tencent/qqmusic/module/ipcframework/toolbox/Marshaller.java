/*
 * Converts a Parcelable to a byte array and back through a temporary Parcel, which is recycled on
 * every path. Failures are logged, not thrown: marshall then returns an empty array and unmarshall
 * returns null.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;

public class Marshaller implements IMarshaller {
    @Override
    public byte[] marshall(Parcelable parcelable) {
        // An empty array, never null, is the failure result; PagingBridge.transact treats a zero
        // length as a marshalling failure.
        byte[] data = new byte[0];
        if (parcelable != null) {
            Parcel p = Parcel.obtain();
            try {
                parcelable.writeToParcel(p, 0);
                byte[] bytes = p.marshall();
                data = bytes;
            } catch (Exception e) {
                IPCLog.e("MarshallerImpl", "[marshall] %s", e.toString());
            } finally {
                BinderMonitor.recycle(p);
            }
        } else {
            IPCLog.e("MarshallerImpl", "[marshall] p=null");
        }
        return data;
    }

    @Override
    public <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        T result = null;
        if (data != null && creator != null) {
            Parcel p = Parcel.obtain();
            try {
                p.unmarshall(data, 0, data.length);
                // Parcel.unmarshall leaves the position at the end of the copied bytes, so it is
                // rewound to let the creator read from the start.
                p.setDataPosition(0);
                result = creator.createFromParcel(p);
            } catch (Exception e) {
                IPCLog.e("MarshallerImpl", "[unmarshall] %s", e.toString());
                result = null;
            } finally {
                BinderMonitor.recycle(p);
            }
        } else {
            IPCLog.e("MarshallerImpl", "[unmarshall]data=null:%b,creator=null:%b", data == null, creator == null);
        }
        return result;
    }
}
