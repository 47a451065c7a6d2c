package com.tencent.ilivesdk.minicardservice_interface;

import com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus;

/**
 * 关注或取消关注的结果
 */
public interface FollowStatusCallback {
    void onFollowResult(FollowStatus status);
}
