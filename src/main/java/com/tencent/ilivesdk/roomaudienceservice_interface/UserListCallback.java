package com.tencent.ilivesdk.roomaudienceservice_interface;

import java.util.List;

/**
 * 观众列表查询的结果
 */
public interface UserListCallback {

    /**
     * @param list     这一页的观众
     * @param finished 是否已是最后一页
     * @param total    房间的观众总数(榜单为-1)
     */
    void onSuccess(List<AudienceInfo> list, boolean finished, int total);

    void onFail(int errCode, String errMsg);
}
