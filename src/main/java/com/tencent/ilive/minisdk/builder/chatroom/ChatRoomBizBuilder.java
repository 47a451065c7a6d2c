/*
 * Creates the chat room business manager and sets its room listener to an empty subclass of the
 * abstract service, built with the provider so that it can reach other services.
 */
package com.tencent.ilive.minisdk.builder.chatroom;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.chatroombizservice.ChatRoomBizService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizAbstractService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 聊天室业务
 *
 */

public class ChatRoomBizBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        ChatRoomBizManager chatRoomBizManager = new ChatRoomBizService();
        // The provider goes to the superclass constructor, and the empty body adds nothing to it.
        chatRoomBizManager.setRoomListener(new ChatRoomBizAbstractService(provider) {
        });

        return chatRoomBizManager;
    }

}
