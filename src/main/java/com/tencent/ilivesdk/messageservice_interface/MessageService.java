package com.tencent.ilivesdk.messageservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;

import java.util.List;

/**
 * 直播间聊天消息服务: 收推送的聊天和提示消息, 分批交给监听者; 发送聊天消息
 */
public interface MessageService extends Component2 {

    void attachService(SdkContext sdkContext);

    /** 交付消息的间隔(毫秒) */
    void setPollInterval(long valueMs);

    void addMessageListener(MessageListener listener);

    void removeMessageListener(MessageListener listener);

    void addTipListener(TipListener listener);

    /**
     * @param sendMode 0发到服务器并在本地显示, 1只发到服务器, 2只在本地显示
     */
    void sendMessage(ChatMessage2 message, SendCallback callback, int sendMode);

    interface MessageListener {
        void onMessages(List<ChatMessage2> messages);
    }

    interface TipListener {
        void onTip(String reason);
    }

    interface SendCallback {
        /**
         * @param msgId     服务器给的消息id, 只在本地显示时为空
         * @param addToList 是否已加入本地消息列表
         */
        void onSuccess(String msgId, boolean addToList);

        void onFail(int errCode, String errMsg);
    }
}
