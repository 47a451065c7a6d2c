/*
 * Carries the data for switching to one room: id, video type, mode, playback flags, display
 * fields, a payload, extras and a video id, with forced starting false.
 */
package com.tencent.ilivesdk.roomswitchservice_interface;

import android.os.Bundle;

public class RoomSwitchParams {

	public long          roomId;
	public VideoType     videoType;
	public int           mode;
	public boolean       autoPlay;
	public boolean       muted;
	public String        roomName;
	public String        coverUrl;
	public byte[]        payload;
	public Bundle        extras;
	public String        videoId;

	public boolean forced = false;
}
