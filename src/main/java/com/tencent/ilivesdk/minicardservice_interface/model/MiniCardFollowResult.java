package com.tencent.ilivesdk.minicardservice_interface.model;

/**
 * 查询关注状态的结果: resultCode为0表示成功
 */
public class MiniCardFollowResult {
    public int resultCode;
    public boolean followed;

    public boolean isFollowed() {
        return followed;
    }

    @Override
    public String toString() {
        return "MiniCardFollowResult{resultCode=" + resultCode + ", followed=" + followed + "}";
    }
}
