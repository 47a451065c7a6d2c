/*
 * Defines a seat UI contract that shows a nick with a follower count and accepts a listener.
 */
package com.tencent.ilive.chataudienceseatcomponentinterface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface AudienceSeatComponent extends UIOuter {
    void updateSeat(String nick, long followersCount);

    void setSeatListener(Listener listener);

    interface Listener {
    }
}
