package com.tencent.ilivesdk.minicardservice_interface;

import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult;

/**
 * 查询关注状态的结果(交给关注服务时按MiniCardFollowCallback2回调)
 */
public interface QueryFollowStatusCallback extends MiniCardFollowCallback2 {

    void onQueryResult(MiniCardFollowResult result);

    @Override
    default void onResult(MiniCardFollowResult result) {
        onQueryResult(result);
    }
}
