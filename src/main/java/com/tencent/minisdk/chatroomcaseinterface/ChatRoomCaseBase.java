/*
 * Abstract intermediate ChatRoomCase that adds nothing of its own and only forwards the service
 * provider to its parent.
 */
package com.tencent.minisdk.chatroomcaseinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;

public abstract class ChatRoomCaseBase extends ChatRoomCase {


    public ChatRoomCaseBase(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

}
