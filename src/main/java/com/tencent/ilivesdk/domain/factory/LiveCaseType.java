package com.tencent.ilivesdk.domain.factory;

/**
 * 直播间用例的种类, 由LiveCaseFactory按种类给出用例
 */
public enum LiveCaseType {
    /** 主播资料 */
    GET_ANCHOR_INFO,
    /** 是否已关注主播 */
    GET_FOLLOW_STATE,
    /** 关注或取消关注主播 */
    REQUEST_FOLLOW
}
