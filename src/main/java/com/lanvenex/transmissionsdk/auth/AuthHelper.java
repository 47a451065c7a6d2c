/*
 * Produces the authentication payload and a request signature for the transmission channel.
 * buildAuthJson reads a key of the form appid;package;guid and an access token from
 * ProjectionAuthManager. buildAuthJsonObject re-parses that Gson tree into an org.json object.
 * getSignature joins its arguments and a configured check code with "+", hashes them with md5Hex
 * and keeps the last ten hex digits.
 */
package com.lanvenex.transmissionsdk.auth;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.auth.ProjectionAuthManager;
import com.lanvenex.icsdk.common.config.CommonConfig2;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {
    public static String TAG = "AuthHelper";

    /**
     * Returns null only when the Gson text fails to parse as org.json; an empty Gson object yields
     * an empty JSONObject.
     */
    public static JSONObject buildAuthJsonObject() {
        JSONObject json = null;
        JsonElement jsonElement = buildAuthJson();
        try {
            json = new JSONObject(jsonElement.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JsonObject buildAuthJson() {
        JsonObject json = new JsonObject();
        JsonObject identity = new JsonObject();
        JsonObject token = new JsonObject();

        String key = ProjectionAuthManager.getInstance().getAuthKey();
        // The split runs before hasAuthData is checked, so getAuthKey must return a non-null
        // string even when no auth data exists.
        String[] keys = key.split(";");
        if (ProjectionAuthManager.getInstance().hasAuthData()) {
            // A key that does not split into exactly three parts logs an error and returns an
            // empty object, the same result as having no auth data; split drops trailing empties,
            // so "a;b;" counts as two parts.
            if (keys.length != 3) {
                InteractLog.error(TAG, "Authdata error");
                return json;
            }
            identity.addProperty("appid", keys[0]);
            identity.addProperty("package", keys[1]);
            identity.addProperty("guid", keys[2]);
            json.add("identity_info", identity);
            token.addProperty("access_token", ProjectionAuthManager.getInstance().getAccessToken());
            json.add("token", token);
        }
        return json;
    }

    public static String getSignature(String appid, String packageName, String guid, String ts) {
        String checkCode = CommonConfig2.getString("projection_check_code", "");
        InteractLog.info(TAG, "getSi checkCode:" + (TextUtils.isEmpty(checkCode) ? "empty" : "set"));
        // Example: appid a, package p, guid g, ts 1 and check code c hash the text a+p+g+1+c.
        String str = appid + "+" + packageName + "+" + guid + "+" + ts + "+" + checkCode;
        String md5 = md5Hex(str);
        InteractLog.info(TAG, "str :" + appid + "+" + packageName + "+" + guid + "+" + ts);
        // A full digest is 32 hex characters, so offset is 22 and the last ten characters form the
        // signature.
        int offset = md5.length() - 10;
        return md5.substring(offset);
    }

    /**
     * Hashes the bytes in the platform default charset; BigInteger drops leading zero digits, so a
     * digest starting 0x0a prints as "a..." until the loop pads it back to 32 characters.
     */
    public static String md5Hex(String message) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (md == null) {
            return "";
        }

        md.update(message.getBytes());
        byte[] digest = md.digest();
        String hex = new BigInteger(1, digest).toString(16);
        while (hex.length() < 32) {
            hex = "0" + hex;
        }
        return hex;
    }


}
