/*
 * Pluggable backing store for strategy values, with typed get and put pairs plus remove. It is
 * installed through StrategyApi.setStorage, which hands it to StrategyProvider. Put methods return
 * a boolean, and reads of boxed types may return null.
 */
package com.tencent.qmethod.pandoraex.api;

import android.content.Context;
import android.os.Parcelable;

import java.util.List;

/**
 * PandoraEx 策略存储接口。
 *
 * <p>通过 {@link StrategyApi#setStorage} 设置。</p>
 *
 */
public interface StrategyStorage {

    /**
     * 读取策略字符串值。
     *
     * @param key      策略键
     */
    String getString(Context context, String key);

    Boolean getBoolean(Context context, String key);


    boolean putInt(Context context, String key, Integer value);

    <T extends Parcelable> T getParcelable(Context context, String key,Class<T> clsName);

    boolean putString(Context context, String key, String value);

    boolean putBoolean(Context context, String key, Boolean value);

    <T> boolean putList(Context context, String key, List<T> value);

    <T> List<T> getList(Context context, String key, Class<T> clsName);

    boolean putLong(Context context, String key, Long value);

    Long getLong(Context context,String key);

    boolean putParcelable(Context context, String key, Parcelable value);

    void remove(Context context, String key);

    Boolean getBooleanValue(Context context, String key);

    Integer getInt(Context context, String key);
}
