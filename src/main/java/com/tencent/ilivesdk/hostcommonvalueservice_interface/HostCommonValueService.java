/*
 * Declares read-only lookups of string, double and int values by key, with each lookup taking a
 * default value.
 */
package com.tencent.ilivesdk.hostcommonvalueservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 保存应用层的一些外部information信息
 */
public interface HostCommonValueService extends Component2 {

    String getString(String key, String defValue);

    double getDouble(String key, double defValue);

    int getInt(String key, int defValue);

}
