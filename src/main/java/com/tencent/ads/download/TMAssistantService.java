/*
 * Loads an external downloader SDK by reflection and uses it to open an app detail screen from a
 * Bundle of download parameters. The static block resolves the SDK classes and methods, fills
 * constMap with the SDK's parameter-key strings, and marks the downloader SDK ready only when all
 * of that succeeds. init stores the context and initializes the SDK. start then reads that context
 * and builds the SDK parameter object from the Bundle through createCallYYBParamStruct, which gets
 * its Bundle keys from getBundleName and writes fields through setFieldValue and getDeclaredField.
 * Each member first asks PatchRedirectCenter for a redirector and, when one is returned, hands the
 * call to it instead of running its own body.
 */
package com.tencent.ads.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.ads.service.AdDownloader;
import com.tencent.ads.service.TMAssistantBase;
import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class TMAssistantService extends TMAssistantBase {

    private static final String TAG = "TMAssistantService";

    public static final int DEFAULT_VALUE = 0;

    private static Class<?> sdkConst;

    private static Class<?> openSDKAPI;

    private static Class<?> callYYBClass;

    private static Class<?> callYYBParamStructClass;

    private static Method initOpenSDKAPI;

    private static Method startToOpenSDK;

    /**
     * Maps the numbers 1 to 8 to the SDK's parameter-name constants, which getBundleName uses as
     * Bundle keys. Stays null, or only partly filled, when the static block fails before or while
     * filling it.
     */
    private static HashMap<Integer, String> constMap;

    static {
        // A hotfix patch, when installed, replaces the body of each member
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            // Any missing class, method or field jumps straight to the catch, so
            // setDownloaderSDKReady(true) below is reached only when every lookup before it
            // succeeded.
            try {
                sdkConst =
                        Class.forName("com.tencent.tmassistantagentsdk.opensdk.TMAssistantSDKConst");
                openSDKAPI =
                        Class.forName("com.tencent.tmassistantagentsdk.opensdk.TMAssistantSDKOpenSDKAPI");
                callYYBClass =
                        Class.forName("com.tencent.tmassistantsdk.TMAssistantCallYYB_V1");

                callYYBParamStructClass =
                        Class.forName("com.tencent.tmassistantsdk.TMAssistantCallYYBParamStruct");

                Class<?> listenerClass =
                        Class.forName("com.tencent.tmassistantagentsdk.opensdk.TMAssistantActionListener");

                // init invokes this method with a null target, which works only because it is
                // static on the SDK API class.
                initOpenSDKAPI = openSDKAPI.getMethod("initOpenSDKAPI", Context.class);


                startToOpenSDK = openSDKAPI.getMethod("startToOpenSDK", Activity.class, Bundle.class,
                        listenerClass);

                if (constMap == null) {
                    constMap = new HashMap<Integer, String>();
                }

                // get(null) reads each static constant, and toString turns it into the key string
                // stored under its number.
                constMap.put(1, sdkConst
                        .getField("PARAM_TASK_PACKAGENAME").get(null).toString());
                constMap.put(2, sdkConst
                        .getField("PARAM_TASK_VERSIONCODE").get(null).toString());

                constMap.put(3,
                        sdkConst.getField("PARAM_CHANNELID").get(null).toString());
                constMap.put(4, sdkConst.getField("PARAM_VIA").get(null).toString());
                constMap.put(5,
                        sdkConst.getField("PARAM_IS_AUTO_DOWNLOAD").get(null).toString());
                constMap.put(6,
                        sdkConst.getField("PARAM_IS_AUTO_INSTALL").get(null).toString());

                constMap.put(7,
                        sdkConst.getField("PARAM_TASK_APPID").get(null).toString());
                constMap.put(8,
                        sdkConst.getField("PARAM_SNG_APPID").get(null).toString());

                AdDownloader.setDownloaderSDKReady(true);
            } catch (Throwable t) {
                // The failure goes to Utils.unignoreableException, and fields assigned before the
                // failing step keep their values.
                Utils.unignoreableException("downloader sdk init failed", t);
            }
        }
    }

    public TMAssistantService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the SDK key string for a number from 1 to 8 and null for any other number. If
     * constMap was never created, the lookup throws NullPointerException, which getBundleName
     * catches.
     */
    @Override
    public String getConstValue(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, type);
        }
        return constMap.get(type);
    }

    /**
     * The context must be stored first because the reflective call reads it back through
     * getContext, and start uses the same stored context later. Any failure here is swallowed,
     * including an initOpenSDKAPI that never resolved.
     */
    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        setContext(context);
        try {
            ReflectionInvoker.invoke(initOpenSDKAPI, null, getContext().getApplicationContext());
        } catch (Throwable t) {
        }
    }


    /**
     * Returns true only when getting the SDK singleton, initializing it with the stored context
     * and calling startToAppDetail all finish without throwing. Any error along the way gives
     * false. Both trailing boolean arguments are always true.
     */
    @Override
    public boolean start(Bundle params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, params);
        }
        try {
            Object tmassistantCallYYB = ReflectionInvoker.invoke(callYYBClass
                    .getMethod("getInstance"), null);
            ReflectionInvoker.invoke(callYYBClass.getDeclaredMethod("initTMAssistantCallYYBApi",
                    Context.class), tmassistantCallYYB, this.getContext());

            Method startToAppdetailShowAPI =
                    callYYBClass.getDeclaredMethod("startToAppDetail", Context.class,
                            callYYBParamStructClass, boolean.class, boolean.class);
            ReflectionInvoker.invoke(startToAppdetailShowAPI, tmassistantCallYYB, this.getContext(),
                    createCallYYBParamStruct(params), Boolean.TRUE, Boolean.TRUE);
            return true;
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * Creates the SDK parameter class through its no-argument constructor and copies six Bundle
     * values into its fields. Absent string keys give null and an absent version key gives 0,
     * which are Bundle's defaults. setFieldValue results are ignored, so a field that cannot be
     * set keeps its default.
     */
    private Object createCallYYBParamStruct(Bundle params) throws Throwable {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, params);
        }
        Object paramStruct = callYYBParamStructClass.newInstance();
        setFieldValue(paramStruct, "SNGAppId", params.getString(getBundleName(8)));
        setFieldValue(paramStruct, "taskAppId", params.getString(getBundleName(7)));
        setFieldValue(paramStruct, "channelId", params.getString(getBundleName(3)));
        setFieldValue(paramStruct, "via", params.getString(getBundleName(4)));
        setFieldValue(paramStruct, "taskVersion", params
                .getInt(getBundleName(2)));
        setFieldValue(paramStruct, "taskPackageName", params
                .getString(getBundleName(1)));
        return paramStruct;
    }

    /**
     * Resolves the Bundle key for a parameter number through the shared TMAssistantBase instance.
     * If that throws or returns null, the number itself becomes the key, so 8 becomes "8".
     */
    private String getBundleName(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, key);
        }
        String constValue = null;
        try {
            constValue = TMAssistantBase.getInstance().getConstValue(key);
        } catch (Throwable t) {

        }
        if (constValue == null) {
            constValue = String.valueOf(key);
        }
        return constValue;
    }

    /**
     * Writes the value into the named field, which may sit anywhere in obj's class chain, after
     * making it accessible. Returns false when no such field exists or the set throws, for example
     * when an Integer is given for a String field.
     */
    private boolean setFieldValue(Object obj, String fieldName, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, obj, fieldName, value);
        }
        Field field = getDeclaredField(obj, fieldName);
        if (field == null) {
            return false;
        }
        try {
            field.setAccessible(true);
            field.set(obj, value);
            return true;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Walks from the object's class up through its superclasses, stopping before Object, and
     * returns the first declared field with that name. A subclass field therefore hides one of the
     * same name higher up. Returns null when nothing matches.
     */
    private Field getDeclaredField(Object object, String fieldName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22115, (short) 7);
        if (redirector != null) {
            return (Field) redirector.redirect((short) 7, this, object, fieldName);
        }
        Field field;
        Class clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

}
