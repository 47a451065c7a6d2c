/*
 * Declares a room push component: entry points for the room going to background, raw data arrival
 * and room push messages, plus a channel helper getter.
 */
package com.tencent.ilivesdk.roompushservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;

public interface RoomPushService extends Component2 {
    /**
     * 房间切后台触发
     */
    void onPause();

    /**
     * 数据回调触发
     */
    void onDataReceived(int bizType, byte[] data, int signType, long extra, MsgSpeed size);

    /**
     * 房间信息触发
     */
    void onRoomPush(int bizId, long cmd, String content, String extra);

    ChannelHelper getChannelHelper();

    /**
     * Single-method callback that receives a timestamp on each tick.
     */
    interface Callback2 {
        void onTick(long timestamp);
    }
}
