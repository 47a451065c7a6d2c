/*
 * Generates, stores as text, parses and checks a signed identifier record made of a random UUID, a
 * salt version, a creation time in milliseconds and an uppercase MD5 signature. create builds a
 * new record from a Salt. toString writes it as a JSON object under the one-letter keys, and
 * fromString reads that JSON back without checking it. isValidForSalt recomputes the signature and
 * compares it, so a record passes only under a salt with the same version and value it was signed
 * with.
 */
package com.tencent.ams.adcore.utility.amsid;

import android.text.TextUtils;

import com.tencent.ams.adcore.mma.util.CommonUtil;
import com.tencent.ams.adcore.utility.SLog;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class AdUUID {
    private static final String TAG = "AdUUID";
    private static final String KEY_VERSION = "v";
    private static final String KEY_UUID = "u";
    private static final String KEY_TIMESTAMP = "t";
    private static final String KEY_SIGNATURE = "m";

    /**
     * Integer.MIN_VALUE marks the version as unset, and isValid and generateSignature treat it as
     * missing.
     */
    private int version = Integer.MIN_VALUE;
    // UUID + version + timestamp + salt
    private String signature;
    /**
     * The same sentinel, widened to long, marks an unset timestamp, and a real currentTimeMillis
     * value is far from it.
     */
    private long timestamp = Integer.MIN_VALUE;
    private String uuid;


    public static AdUUID create(Salt salt) {
        AdUUID adUUID = null;
        // Without a usable salt no record can be signed, so null is returned.
        if (salt == null || !salt.isValid()) {
            SLog.w(TAG, "create error");
            return adUUID;
        }

        UUID uuid = UUID.randomUUID();
        adUUID = new AdUUID();
        adUUID.version = salt.version;
        adUUID.uuid = uuid.toString();
        adUUID.timestamp = System.currentTimeMillis();

        adUUID.signature = generateSignature(salt, adUUID.uuid, adUUID.timestamp);
        return adUUID;
    }

    /**
     * Builds the hash input by joining the UUID text, salt version, timestamp and salt value with
     * no separators; for example uuid U, version 2, timestamp 123 and salt value S give U + "2123"
     * + S. Returns null on any missing input or hashing failure.
     */
    private static String generateSignature(Salt salt, String uuid, long timestamp) {
        String signature = null;
        if (salt == null || !salt.isValid() || timestamp == Integer.MIN_VALUE || TextUtils.isEmpty(uuid)) {
            return signature;
        }

        try {
            // Locale.US keeps the formatted numbers in ASCII digits, so the same record hashes the
            // same on every device locale.
            String str = String.format(Locale.US, "%s%d%d%s", uuid, salt.version, timestamp, salt.value);
            if (!TextUtils.isEmpty(str)) {
                String md5 = CommonUtil.md5(str);
                if (!TextUtils.isEmpty(md5)) {
                    // The stored signature is uppercase, and the later TextUtils.equals check is
                    // case-sensitive, so both sides must be uppercased the same way.
                    signature = md5.toUpperCase();
                }
            }
        } catch (Throwable e) {
            SLog.w(TAG, "generateSignature", e);
        }
        return signature;
    }

    /**
     * A missing key or a value of the wrong type makes a get call throw, which is caught and gives
     * null. A parsed record is not verified here, so callers must still call isValidForSalt.
     */
    public static AdUUID fromString(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!JSONObject.NULL.equals(jsonObject)) {
                SLog.e(TAG, "fromString error");

                AdUUID adUUID = new AdUUID();
                adUUID.version = jsonObject.getInt(KEY_VERSION);
                adUUID.uuid = jsonObject.getString(KEY_UUID);
                adUUID.timestamp = jsonObject.getLong(KEY_TIMESTAMP);
                adUUID.signature = jsonObject.getString(KEY_SIGNATURE);
                return adUUID;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "fromString", e);
        }

        return null;
    }

    private boolean isSaltMatch(Salt salt) {
        // Only the version is compared here; a different salt value with the same version is
        // caught by the signature comparison.
        return salt != null && salt.isValid() && salt.version == version;
    }

    private boolean isValid() {
        return version != Integer.MIN_VALUE
                && timestamp != Integer.MIN_VALUE
                && !TextUtils.isEmpty(uuid)
                && !TextUtils.isEmpty(signature);
    }

    private JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        if (!isValid()) {
            SLog.e(TAG, "toJSONObject error");
            return jsonObject;
        }

        try {
            jsonObject = new JSONObject();
            jsonObject.put(KEY_VERSION, version);
            jsonObject.put(KEY_UUID, uuid);
            jsonObject.put(KEY_TIMESTAMP, timestamp);
            jsonObject.put(KEY_SIGNATURE, signature);
        } catch (Throwable e) {
            SLog.e(TAG, "toJSONObject", e);
            return null;
        }
        return jsonObject;
    }

    /**
     * Checks in order that all fields are set, that uuid parses as a UUID, that the salt version
     * matches, and that the recomputed signature equals the stored one.
     */
    public boolean isValidForSalt(Salt salt) {
        if (!isValid()) return false;
        // UUID.fromString throws IllegalArgumentException on malformed text, which counts as
        // invalid.
        try { if (UUID.fromString(uuid) == null) return false; } catch (IllegalArgumentException e) { return false; }
        if (!isSaltMatch(salt)) return false;

        String computeSignature = generateSignature(salt, uuid, timestamp);
        return TextUtils.equals(signature, computeSignature);
    }

    @Override
    public String toString() {
        JSONObject jsonObject = toJSONObject();
        // An incomplete record turns into "", and getUuid treats an empty string as having no new
        // record.
        if (jsonObject == null || JSONObject.NULL.equals(jsonObject)) {
            SLog.e(TAG, "toString error");
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Holds the signing version and the secret value; a salt is unusable when the version is
     * Integer.MIN_VALUE or the value is empty.
     */
    public static final class Salt {
        private int version = Integer.MIN_VALUE;
        private String value;

        public Salt(int version, String value) {
            this.version = version;
            this.value = value;
        }

        private boolean isValid() {
            return version != Integer.MIN_VALUE && !TextUtils.isEmpty(value);
        }
    }

}
