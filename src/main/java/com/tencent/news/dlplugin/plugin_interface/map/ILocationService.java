/*
 * Runtime service for location. checkPermission returns a boolean and takes a nullable callback
 * for the result. chooseLocation requires a non-null Intent and delivers an ILocationInfo through
 * ILocationCallback. openLocation takes such an info object with address, name, latitude and
 * longitude.
 */
package com.tencent.news.dlplugin.plugin_interface.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface ILocationService extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "location_service";

    /**
     * Unlike most callbacks in these services, ILocationCallback and IPermissionCallback do not
     * extend IRuntimeService.IRuntimeResponse.
     */
    public static interface ILocationCallback {
        void onGetLocation(ILocationInfo iLocationInfo);
    }

    public static interface ILocationInfo {
        String getAddress();

        double getLatitude();

        double getLongitude();

        String getName();
    }

    public static interface IPermissionCallback {
        void onPermissionResult(boolean z);
    }

    boolean checkPermission(Context context, @Nullable IPermissionCallback iPermissionCallback);

    void chooseLocation(Context context, @NonNull Intent intent, ILocationCallback iLocationCallback);

    void openLocation(Context context, ILocationInfo iLocationInfo);

    void requestLocation(Bundle bundle);
}
