package com.tencent.ilivesdk.coredataserviceinterface;

import java.util.ArrayList;

/**
 * 直播间实时数据到达(拉取或推送)
 */
public interface CoreDataListener {
    void onDataItems(ArrayList<CoreDataItem> items);
}
