package com.tencent.ilivesdk.coredataserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 直播间实时数据服务: 拉取一次并接收推送, 交给监听者
 */
public interface CoreDataServiceApi extends Component2 {

    void setHost(CoreDataServiceHost host);

    /** 加入监听者, 已加入过时返回false */
    boolean registerListener(CoreDataListener listener);

    /** 立即拉取当前房间的数据 */
    void fetchData();
}
