/*
 * Lets the caller ask whether an AudienceUser's enter or exit is valid.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

public interface IModule {
    boolean userEnterOrExitValid(AudienceUser user);
}
