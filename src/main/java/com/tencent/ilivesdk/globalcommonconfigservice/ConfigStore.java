/*
 * Backs the config service with one MMKV key-value instance that is opened in onCreate, and every
 * getter and putter delegates to that instance. onCreate must run before any get or put call,
 * because store stays null until then. The listener and the other lifecycle hooks do nothing.
 */
package com.tencent.ilivesdk.globalcommonconfigservice;

import android.content.Context;

import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigListener;
import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigService2;
import com.tencent.mmkv.MMKV;

public class ConfigStore implements ConfigService2 {

    public MMKV store;

    @Override
    public void addListener(ConfigListener listener)
    {

    }

    @Override
    public void onCreate(Context context)
    {
        MMKV.initialize(context);
        // Every key goes into this one instance with a fixed ID, so any code that opens the same
        // ID shares these values.
        store = MMKV.mmkvWithID("MiniSDK");
    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void clearEventOutput()
    {

    }

    @Override
    public boolean getBoolean(String key, boolean defValue)
    {
        // MMKV returns defValue when the key has never been written.
        return store.decodeBool(key, defValue);
    }

    @Override
    public boolean putBoolean(String key, boolean value)
    {
        return store.encode(key, value);
    }

    @Override
    public int getInt(String key, int defValue)
    {
        return store.decodeInt(key, defValue);
    }

    @Override
    public boolean putInt(String key, int value)
    {
        return store.encode(key, value);
    }
}
