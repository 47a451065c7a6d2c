package com.tencent.ilivesdk.roomcomponenthiderservice_interface;

import com.tencent.falco.base.libapi.Component2;

import org.json.JSONObject;

/**
 * 直播间组件隐藏配置服务: 按房间查询各组件的显示状态
 */
public interface RoomComponentHiderService extends Component2 {

    void requestComponentState(long roomId, long subRoomId, HideStateCallback callback);

    /** 最近一次收到的隐藏配置(组件编号 -> {"show":..}), 还没收到时为null */
    JSONObject getHideConfig();

    interface HideStateCallback {
        void onStateReceived(JSONObject state);
    }
}
