package com.tencent.ilivesdk.giftservice_interface.model;

import java.util.List;

/**
 * 一批H264礼物信息拉取完成
 */
public interface H264GiftInfoListener {
    void onCompleted(List<GiftResInfo> list);
}
