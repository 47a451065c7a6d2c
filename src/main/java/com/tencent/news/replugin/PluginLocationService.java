/*
 * Exposes host location features to plugins as an ILocationService registered with ServiceManager
 * under "location_service": a permission check, a place picker and showing a place on a map.
 * Results flow back through callbacks. checkPermission turns PermissionHelper outcomes into a
 * boolean, and chooseLocation turns the Bundle that MapPluginUtil returns into an ILocationInfo
 * through parseLocationInfo. openLocation goes the other way, through convertLocationItem into a
 * LocationItem. Every method first asks PatchRedirectCenter for a redirector keyed by a class id
 * and method index; when one is returned, the call is handed to it and the local body does not
 * run.
 */
package com.tencent.news.replugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.map.MapPluginUtil;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;

import java.util.HashMap;

public class PluginLocationService implements ILocationService {

    /**
     * Copies name, address, latitude and longitude from the plugin-side ILocationInfo into a new
     * LocationItem for the map utilities; the name goes to setLocationname. The argument must be
     * non-null, because its getters are called without a check.
     */
    private LocationItem convertLocationItem(ILocationService.ILocationInfo iLocationInfo) {
        // A redirector for class 25130, index 9 produces the LocationItem in place of the mapping
        // below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 9);
        if (iPatchRedirector != null) {
            return (LocationItem) iPatchRedirector.redirect((short) 9, this, iLocationInfo);
        }
        LocationItem locationItem = new LocationItem();
        locationItem.setLocationname(iLocationInfo.getName());
        locationItem.setAddress(iLocationInfo.getAddress());
        locationItem.setLatitude(iLocationInfo.getLatitude());
        locationItem.setLongitude(iLocationInfo.getLongitude());
        return locationItem;
    }

    /**
     * Creates a fresh instance and registers it under "location_service" with fit code "0.1";
     * plugins can only look the service up after this has run. The provider is filled in with
     * addFitCode and setService before register is called.
     */
    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginLocationService());
        serviceProvider.register("location_service");
    }

    /**
     * Builds the ILocationInfo that chooseLocation hands to the plugin from the picker's result
     * Bundle. A null bundle yields null, which the plugin callback then receives as is.
     */
    private ILocationService.ILocationInfo parseLocationInfo(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 10);
        if (iPatchRedirector != null) {
            return (ILocationService.ILocationInfo) iPatchRedirector.redirect((short) 10, this, bundle);
        }
        if (bundle == null) {
            return null;
        }
        // Values are read once into effectively final locals, so later changes to the Bundle do
        // not alter the returned object. A missing coordinate reads as 0.0 through
        // Bundle.getDouble, and a missing name or address reads as null.
        String name = bundle.getString("poiitem_name");
        String address = bundle.getString("poiitem_address");
        double latitude = bundle.getDouble("poiitem_latitude");
        double longitude = bundle.getDouble("poiitem_longitude");
        // Anonymous ILocationInfo whose getters return the captured values; each getter can still
        // be taken over by a redirector under class id 25129.
        return new ILocationService.ILocationInfo() {
            {
                // The initializer only lets a redirector see the new object and its captured
                // values; it has no body to skip, and the values are bound whether or not it runs.
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25129, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PluginLocationService.this, name, address, latitude, longitude);
                }
            }

            @Override
            public String getAddress() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25129, (short) 3);
                if (iPatchRedirector != null) {
                    return (String) iPatchRedirector.redirect((short) 3, this);
                }
                return address;
            }

            @Override
            public double getLatitude() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25129, (short) 4);
                if (iPatchRedirector != null) {
                    return (Double) iPatchRedirector.redirect((short) 4, this);
                }
                return latitude;
            }

            @Override
            public double getLongitude() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25129, (short) 5);
                if (iPatchRedirector != null) {
                    return (Double) iPatchRedirector.redirect((short) 5, this);
                }
                return longitude;
            }

            @Override
            public String getName() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25129, (short) 2);
                if (iPatchRedirector != null) {
                    return (String) iPatchRedirector.redirect((short) 2, this);
                }
                return name;
            }
        };
    }

    /**
     * Requests the PermissionConfig.commentPublishLocation permissions and returns whatever
     * PermissionHelper.requestPermissionsWithListener returns. The user's decision arrives later
     * through the listener: true on grant, false on denial and on permanent denial. The plugin
     * callback is optional, so every branch checks it for null.
     */
    @Override
    public boolean checkPermission(Context context, @Nullable final ILocationService.IPermissionCallback iPermissionCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 8);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 8, this, context, iPermissionCallback);
        }
        return PermissionHelper.requestPermissionsWithListener(context, PermissionConfig.commentPublishLocation, new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25128, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PluginLocationService.this, iPermissionCallback);
                }
            }

            @Override
            public void onPermissionDenied(Context context, int requestCode) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25128, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this, context, requestCode);
                    return;
                }
                // The base denial handler runs first, then the plugin hears false.
                super.onPermissionDenied(context, requestCode);
                ILocationService.IPermissionCallback callback = iPermissionCallback;
                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            }

            @Override
            public boolean onPermissionDeniedForever(int requestCode) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25128, (short) 4);
                if (iPatchRedirector != null) {
                    return (Boolean) iPatchRedirector.redirect((short) 4, this, requestCode);
                }
                // Reports false first, then returns the base class's value for the permanent
                // denial unchanged.
                ILocationService.IPermissionCallback callback = iPermissionCallback;
                if (callback != null) {
                    callback.onPermissionResult(false);
                }
                return super.onPermissionDeniedForever(requestCode);
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25128, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, context, requestCode);
                    return;
                }
                // The base grant handler runs before the plugin is told true.
                super.onPermissionGrant(context, requestCode);
                ILocationService.IPermissionCallback callback = iPermissionCallback;
                if (callback != null) {
                    callback.onPermissionResult(true);
                }
            }
        });
    }

    /**
     * Opens the host location picker through MapPluginUtil and adapts its
     * SimplePluginRuntimeResponse to the plugin callback. A success is parsed by parseLocationInfo
     * and a failure becomes onGetLocation(null), so the plugin gets null both for a failed pick
     * and for a success with a null Bundle. With a null callback only the base handlers run.
     */
    @Override
    public void chooseLocation(Context context, @NonNull Intent intent, final ILocationService.ILocationCallback iLocationCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, context, intent, iLocationCallback);
            return;
        }
        MapPluginUtil.chooseLocation(context, intent, new SimplePluginRuntimeResponse() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25127, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PluginLocationService.this, iLocationCallback);
                }
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25127, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this, message, throwable);
                    return;
                }
                // The base handler sees message and throwable; the plugin only gets null and
                // learns neither.
                super.onFail(message, throwable);
                ILocationService.ILocationCallback callback = iLocationCallback;
                if (callback == null) {
                    return;
                }
                callback.onGetLocation(null);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25127, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, bundle);
                    return;
                }
                super.onSuccess(bundle);
                ILocationService.ILocationCallback callback = iLocationCallback;
                if (callback == null) {
                    return;
                }
                // parseLocationInfo runs on the enclosing service instance, so a null bundle also
                // reaches the plugin as null.
                callback.onGetLocation(PluginLocationService.this.parseLocationInfo(bundle));
            }
        });
    }

    /**
     * Shows the given place on the map after converting it to a LocationItem; iLocationInfo must
     * be non-null, or convertLocationItem throws before MapPluginUtil is called.
     */
    @Override
    public void openLocation(Context context, ILocationService.ILocationInfo iLocationInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, context, iLocationInfo);
            return;
        }
        MapPluginUtil.showLocationOnMap(context, this.convertLocationItem(iLocationInfo));
    }

    /**
     * Has no local behaviour: only a redirector, when present, acts on the bundle; otherwise the
     * call does nothing.
     */
    @Override
    public void requestLocation(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, bundle);
        }
    }

    /**
     * Generic command entry of the runtime service interface; without a redirector no command is
     * handled, null is returned and iRuntimeResponse is never called.
     */
    @Override
    public String invoke(String command, HashMap<String, String> params, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this, command, params, iRuntimeResponse);
        }
        return null;
    }

    /**
     * The class has no fields, so the constructor only lets a redirector see the new instance.
     */
    public PluginLocationService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns false unless a redirector supplies a value.
     */
    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25130, (short) 4);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 4, this);
        }
        return false;
    }
}
