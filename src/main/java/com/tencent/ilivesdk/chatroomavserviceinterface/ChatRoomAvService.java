package com.tencent.ilivesdk.chatroomavserviceinterface;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceModel;

import org.json.JSONObject;

/**
 * 房间音视频服务
 */
public interface ChatRoomAvService extends Component2 {

    /**
     * 设置房间通话相关回调
     *
     * @param avListener 监听实现
     */
    void  setAvCallback(ChatRoomAvObserver avListener);

    /**
     * 取消回调设置
     * @param callback  监听
     */
    void removeAvCallback(ChatRoomAvCallback callback);

    /**
     * 启动语音
     */
    void startAv();

    /**
     * 暂停语音
     */
    void pauseAv();

    /**
     * 停止语音
     */
    void stopAv();

    /**
     * 开始推流
     * @param streamType 推流类型
     * @param appScene 场景
     */
    void startStream(int streamType, @Nullable String appScene);

    /**
     * Stops the stream started by startStream; the interface alone does not say whether streamType
     * or appScene are remembered for it.
     */
    void stopStream();

    /**
     * 设置房间语音静音
     * @param muted 静音状态
     */
    void setMuted(boolean muted);

    /**
     * 给通话发自定义通知
     * @param command 命令
     * @param orderNoJson 自定义数据
     */
    void sendAvCommand(String command, JSONObject orderNoJson);

    /**
     * Binds a stream listener to one stream type; the service model passed in takes over for that
     * type.
     */
    void setStreamListener(int streamType, TRTCServiceModel newServiceModel);

    /**
     * Marker type accepted by setAvCallback, while removal takes a ChatRoomAvCallback instead.
     */
    interface ChatRoomAvObserver {
    }
}
