package com.tencent.ilivesdk.supervisionservice_interface;

/**
 * Supervision messages pushed to one user (a ban notice, a warning).
 */
public interface PersonalMessageInterface {
    void addListener(PersonalMessageListener listener);

    interface PersonalMessageListener {
        /** msgType tells how the message is shown: 1 as a toast, 2 as a dialog. */
        void onPersonalMessage(long uid, String msg, int msgType);
    }
}
