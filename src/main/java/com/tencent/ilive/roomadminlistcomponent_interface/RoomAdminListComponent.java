package com.tencent.ilive.roomadminlistcomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The room's admin list component, as the component registry knows it. Its view and view model
 * come from UIBaseComponent.
 */
public interface RoomAdminListComponent extends UIOuter {
}
