package com.tencent.ilivesdk.coredataserviceinterface;

/**
 * 直播间的一项实时数据(点赞数, 观看数等): type为数据类型, value为数值, isShow为是否展示
 */
public class CoreDataItem {
    public int type;
    public String name;
    public long value;
    public boolean isShow;

    @Override
    public String toString() {
        return "CoreDataItem{type=" + type + ", name=" + name + ", value=" + value + ", isShow=" + isShow + "}";
    }
}
