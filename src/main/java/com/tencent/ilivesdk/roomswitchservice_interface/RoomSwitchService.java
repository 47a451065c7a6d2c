/*
 * Declares a component that queries a room list between two ids, switches rooms through a listener
 * and reports whether a switch is under way; both nested callback interfaces declare no methods.
 */
package com.tencent.ilivesdk.roomswitchservice_interface;

import com.tencent.falco.base.libapi.Component2;

import java.util.List;

public interface RoomSwitchService extends Component2 {

	/**
	 * 查询房间列表
	 */
	void queryRoomList(List<RoomSwitchParams> extras, int minId, int maxId, RoomListCallback
			listCallback);

	/**
	 * 切换房间
	 */
	void switchRoom(SwitchListener switchListener);

	/**
	 * 是否处于切换房间过程之中
	 */
	boolean isSwitching();

	public interface RoomListCallback {
	}

	public interface SwitchListener {
	}


}
