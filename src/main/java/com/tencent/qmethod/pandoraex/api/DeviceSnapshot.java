/*
 * Holds preset device and app values in static fields and dispatches registered API handlers.
 * Callers fill a SnapshotBuilder, and load copies its fields into the statics that the static
 * getters return. Before load runs, the string and array getters return null, and the location
 * getters return placeholders because their availability flags are still false. Separately,
 * handlers are registered in apiHandlers under an ApiCall key, and invoke looks up the handler by
 * that key and forwards the method name, target and arguments to it.
 */
package com.tencent.qmethod.pandoraex.api;

import android.location.Location;
import android.telephony.CellLocation;

import com.tencent.qmethod.pandoraex.core.data.ApiCall;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 隐私 API 摘要载体。
 */
public class DeviceSnapshot {

    /**
     * Public static fields shared across the process; load overwrites them, and any caller may
     * also assign them directly.
     */
    public static String processName;
    public static String deviceId;
    public static String macAddress;
    public static byte[] signature;
    public static String imsi;
    public static String androidId;
    public static String buildSerial;
    public static String packageName;
    public static String iccid;
    public static Location location;
    /**
     * When false, getLocation returns a new Location instead of the stored one, even if location
     * itself is set.
     */
    public static boolean locationAvailable;
    public static CellLocation cellLocation;
    /**
     * When false, getCellLocation returns an empty placeholder instead of cellLocation, even if
     * cellLocation is set.
     */
    public static boolean cellLocationAvailable;

    /**
     * Handler registry keyed by ApiCall.key. A ConcurrentHashMap lets registration and lookup run
     * on different threads, and it rejects a null key with NullPointerException. A key with no
     * entry makes invoke return null.
     */
    public static final ConcurrentHashMap<String, ApiHandler<?>> apiHandlers =
            new ConcurrentHashMap<>();

    /**
     * The unchecked cast assumes the handler stored under call.key produces T; a mismatch surfaces
     * as ClassCastException where the caller uses the result, not here. With no handler it returns
     * null rather than throwing, so hasApi is the way to tell a missing handler from a handler
     * that returned null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T invoke(ApiCall<T> call, Object target, Object... args) throws Throwable {
        ApiHandler<T> handler = (ApiHandler<T>) apiHandlers.get(call.key);
        if (handler == null) {
            return null;
        }
        return handler.invoke(call.methodName, target, args);
    }

    public static String getProcessName() {
        return processName;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * Returns the stored cell location only when it is flagged available; otherwise it builds a
     * new anonymous CellLocation whose isEmpty is true and whose other methods do nothing. Callers
     * therefore always get a non-null value, and a fresh placeholder on each unavailable call.
     */
    public static CellLocation getCellLocation() {
        return cellLocationAvailable ? cellLocation : new CellLocation() {
            public void fillInNotifierBundle(android.os.Bundle bundle) {
            }

            public boolean isEmpty() {
                return true;
            }

            public void setStateInvalid() {
            }
        };
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static byte[] getSignature() {
        return signature;
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * Same pattern as getCellLocation: unless locationAvailable is true, a new Location is built
     * on every call, so the result is never null.
     */
    public static Location getLocation() {
        return locationAvailable ? location : new Location("");
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getBuildSerial() {
        return buildSerial;
    }

    public static String getIccid() {
        return iccid;
    }

    /**
     * True when a handler is registered for the call's key, which separates a missing handler from
     * a null result in invoke.
     */
    public static boolean hasApi(ApiCall<?> call) {
        return apiHandlers.containsKey(call.key);
    }

    /**
     * Mutable staging object for load. Setters return this for chaining, but only some fields have
     * setters; the rest are public fields to assign directly. The static getters take the builder
     * as an argument, and load reads through them.
     */
    public static final class SnapshotBuilder {
        public String deviceId;
        public String macAddress;
        public byte[] signature;
        public String imsi;
        public String androidId;
        public String iccid;
        public String networkName;
        public String buildSerial;
        public String bluetoothName;
        public Location location;
        public boolean locationAvailable;
        public CellLocation cellLocation;
        public boolean cellLocationAvailable;
        public String packageName;
        public String processName;

        public SnapshotBuilder() {
        }

        public SnapshotBuilder setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public SnapshotBuilder setMacAddress(final String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public SnapshotBuilder setSignature(final byte[] signature) {
            this.signature = signature;
            return this;
        }

        public SnapshotBuilder setImsi(final String imsi) {
            this.imsi = imsi;
            return this;
        }

        public SnapshotBuilder setAndroidId(final String androidId) {
            this.androidId = androidId;
            return this;
        }

        /**
         * Each static accessor reads one field of the given builder, so a null builder throws
         * NullPointerException.
         */
        public static String getDeviceId(SnapshotBuilder builder) {
            return builder.deviceId;
        }

        public static byte[] getSignature(SnapshotBuilder builder) {
            return builder.signature;
        }

        public static String getProcessName(SnapshotBuilder builder) {
            return builder.processName;
        }

        public static Location getLocation(SnapshotBuilder builder) {
            return builder.location;
        }

        public static boolean getLocationAvailable(SnapshotBuilder builder) {
            return builder.locationAvailable;
        }

        public static CellLocation getCellLocation(SnapshotBuilder builder) {
            return builder.cellLocation;
        }

        public static boolean getCellLocationAvailable(SnapshotBuilder builder) {
            return builder.cellLocationAvailable;
        }

        public static String getImsi(SnapshotBuilder builder) {
            return builder.imsi;
        }

        public static String getMacAddress(SnapshotBuilder builder) {
            return builder.macAddress;
        }

        public static String getAndroidId(SnapshotBuilder builder) {
            return builder.androidId;
        }

        public static String getBuildSerial(SnapshotBuilder builder) {
            return builder.buildSerial;
        }

        public static String getPackageName(SnapshotBuilder builder) {
            return builder.packageName;
        }

        public static String getNetworkName(SnapshotBuilder builder) {
            return builder.networkName;
        }

        public static String getIccid(SnapshotBuilder builder) {
            return builder.iccid;
        }

        public static String getBluetoothName(SnapshotBuilder builder) {
            return builder.bluetoothName;
        }
    }

    /**
     * Copies the builder into the static fields in one pass and overwrites each previous value,
     * including with null or false. For example, a builder with only deviceId set leaves imsi null
     * and locationAvailable false afterwards. The availability flags are copied along with the
     * values, so the builder must set them to true for getLocation and getCellLocation to return
     * the stored objects.
     */
    public static void load(SnapshotBuilder builder) {
        deviceId = SnapshotBuilder.getDeviceId(builder);
        signature = SnapshotBuilder.getSignature(builder);
        imsi = SnapshotBuilder.getImsi(builder);
        macAddress = SnapshotBuilder.getMacAddress(builder);
        androidId = SnapshotBuilder.getAndroidId(builder);
        buildSerial = SnapshotBuilder.getBuildSerial(builder);
        packageName = SnapshotBuilder.getPackageName(builder);
        SnapshotBuilder.getNetworkName(builder);
        iccid = SnapshotBuilder.getIccid(builder);
        SnapshotBuilder.getBluetoothName(builder);
        processName = SnapshotBuilder.getProcessName(builder);
        location = SnapshotBuilder.getLocation(builder);
        locationAvailable = SnapshotBuilder.getLocationAvailable(builder);
        cellLocation = SnapshotBuilder.getCellLocation(builder);
        cellLocationAvailable = SnapshotBuilder.getCellLocationAvailable(builder);

    }

}
