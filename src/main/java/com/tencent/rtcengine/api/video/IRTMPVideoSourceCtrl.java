/*
 * Declares no members of its own and only narrows IVideoSourceCtrl to a distinct type.
 */
package com.tencent.rtcengine.api.video;

public interface IRTMPVideoSourceCtrl extends IVideoSourceCtrl {
}
