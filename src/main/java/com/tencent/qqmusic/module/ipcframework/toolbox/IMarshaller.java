/*
 * Converts a Parcelable to bytes and back, using the given Creator to rebuild it.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Parcelable;

public interface IMarshaller {
    byte[] marshall(Parcelable p);

    @SuppressWarnings({"unused","UnnecessaryInterfaceModifier"})
    <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator);
}
