/*
 * Carries the uin and source type that buildRequest copies into the request.
 */
package com.tencent.ilivesdk.charmservice_interface.model;

public class CharmQuery {
    //查询的主播uin
    public long uin;
    //查询来源
    public int fromType;

    @Override
    public String toString() {
        return "uin:" + uin +
                " fromType:" + fromType;
    }
}
