package com.tencent.ilivesdk.giftservice_interface;

import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftSendInfo;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.H264GiftResListener;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物服务: 在礼物列表与礼物消息之外, 还有送礼, 分页加载礼物面板, 查礼物详情, 豪华礼物的配置与资源
 */
public interface GiftService extends GiftServiceInterface {

    void sendGift(GiftSendInfo sendInfo, GiftSendAdapter callback);

    /** 按面板的行列数加载一页礼物 */
    void loadGiftPage(int row, int column, GiftPageListener listener);

    void queryGiftDetail(int giftId, GiftDetailCallback callback);

    /** 已缓存的豪华礼物配置, 没有时为null */
    LuxuryGiftConfig getLuxuryGiftConfig(int giftId);

    void queryLuxuryGiftConfig(int giftId, OnQueryLuxuryGiftConfigListener listener);

    /** 拉取礼物的H264特效资源, 每个资源就绪时回调一次 */
    void fetchH264GiftRes(List<GiftResInfo> gifts, H264GiftResListener listener);

    /** 按礼物id拉取H264礼物信息, 全部完成后回调 */
    void fetchH264GiftInfo(ArrayList<String> giftIds, H264GiftInfoListener listener);

    interface OnGiftMessageListener extends GiftMessageListener {
    }

    interface GiftPageListener {
        /**
         * @param list    这一页的礼物
         * @param page    页号
         * @param isLocal 是否来自本地缓存
         */
        void onSuccess(List<GiftInfo> list, int page, boolean isLocal);

        void onFail(int errCode, String errMsg);
    }

    interface GiftDetailCallback {
        void onSuccess(GiftInfo giftInfo);

        void onFail(int errCode, String errMsg);
    }

    interface OnQueryLuxuryGiftConfigListener {
        void onQueryLuxuryGiftConfig(LuxuryGiftConfig config);

        /** The query failed; listeners that don't care keep this empty default. */
        default void onFail(int errCode, String errMsg) {
        }
    }

    /**
     * 送礼结果; 子类只覆盖关心的回调
     */
    abstract class GiftSendAdapter {
        /** 送礼成功, sendInfo为送出的礼物 */
        public void handleSendGiftSuccess(GiftSendInfo sendInfo) {
        }

        /** 服务端拒绝了这次送礼 */
        public void handleSendGiftError(GiftSendInfo sendInfo) {
        }

        /** 请求没有送达 */
        public void onFail(int errCode, String errMsg) {
        }
    }
}
