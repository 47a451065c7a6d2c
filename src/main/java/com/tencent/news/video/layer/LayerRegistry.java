/*
 * Keeps a process-wide set of integer keys in a SparseArray, marking each registered key with one
 * shared sentinel object. It also queries receivers in turn for the first one that handles a
 * request. The static initializer creates the array and the marker and registers key 1000;
 * registerKeys and isRegistered both compare stored values against that marker.
 * requestFromReceivers does not use the keys.
 */
package com.tencent.news.video.layer;

import android.util.Pair;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Collection;
import java.util.Locale;

/**
 * 注册相关的公共类
 */
public class LayerRegistry {
    /**
     * Stored as the value for every registered key; a key counts as registered only when its value
     * is this same object.
     */
    public static final Object registeredMarker;
    public static SparseArray<Object> registeredKeys;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30537, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            registeredMarker = null;
        } else {
            registeredKeys = new SparseArray<>();
            registeredMarker = new Object();
            // Key 1000 is registered up front, so a later registerKeys(1000) is treated as a
            // duplicate.
            registerKeys(1000);
        }
    }

    /**
     * 注册Key，重复注册时在调试模式下提示
     *
     * @param keys 注册的Key
     */
    public static void registerKeys(int... keys) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30537, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, keys);
            return;
        }
        // A null array is ignored; an empty one registers nothing.
        if (keys == null) {
            return;
        }
        for (int key : keys) {
            Object i = registeredKeys.get(key);
            // Duplicates are skipped, not stored again. Only in debug mode do they show a toast
            // and print a stack trace, and nothing is thrown.
            if (i == registeredMarker) {
                if (AppUtil.isDebugMode()) {
                    String msg = String.format(Locale.CHINA, "KEY[%d] 重复！", key);
                    ToastHelper2.getInstance().showWithDuration(msg, Toast.LENGTH_SHORT);
                    new IllegalArgumentException(msg).printStackTrace();
                }
                continue;
            }
            registeredKeys.put(key, registeredMarker);
        }
    }


    /**
     * 返回指定key 是否有注册过
     *
     * @param key 标志位
     * @return true 表示已注册
     */
    public static boolean isRegistered(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30537, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Integer.valueOf(key)});
        }
        // SparseArray returns null for a key that was never put, and null never equals the marker.
        return registeredKeys.get(key) == registeredMarker;
    }


    /**
     * 辅助方法，用来对集合中的数据做请求
     * - 第一个返回已处理的结果即返回，请求不再向后扩散
     *
     * @param receivers   请求处理集合
     * @param requestType 请求key
     * @param typeClass   请求类型
     * @param <T>         对应请求类型的指定值
     */
    @Nullable
    public static <T> Pair<Boolean, T> requestFromReceivers(Collection<LayerReceiver> receivers, int requestType, Class<T> typeClass) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30537, (short) 4);
        if (redirector != null) {
            return (Pair<Boolean, T>) redirector.redirect((short) 4, receivers, requestType, typeClass);
        }
        if (receivers == null) {
            return null;
        }

        // Example: A returns (false, x), B returns null and C returns (true, y). A and B are
        // passed over and C's pair is returned, so receivers after C are not asked. If no receiver
        // answers true, the result is null.
        for (LayerReceiver layerReceiver : receivers) {
            Pair<Boolean, T> pair = layerReceiver.handleRequest(requestType, typeClass);
            // A Pair whose first value is null counts as not handled.
            if (pair != null && pair.first != null && pair.first) {
                return pair;
            }
        }
        return null;
    }
}
