/*
 * Declares a component that reads and writes boolean and int values by string key, with each read
 * taking a default value.
 */
package com.tencent.ilivesdk.globalcommonconfigserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 存储一些常用的全局属性数据等
 */
public interface ConfigService2 extends Component2
{


  void addListener(ConfigListener listener);

  boolean getBoolean(String key, boolean defValue);

  boolean putBoolean(String key, boolean value);

  int getInt(String key, int defValue);

  boolean putInt(String key, int value);
}
