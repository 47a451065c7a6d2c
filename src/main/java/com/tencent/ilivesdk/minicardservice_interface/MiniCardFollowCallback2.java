package com.tencent.ilivesdk.minicardservice_interface;

import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult;

/**
 * 资料卡查询关注状态的结果
 */
public interface MiniCardFollowCallback2 {
    void onResult(MiniCardFollowResult result);
}
