/*
 * Declares no members of its own and only narrows IVideoSourceFactory to a distinct type.
 */
package com.tencent.rtcengine.api.video;

public interface IRTCVideoSourceFactory extends IVideoSourceFactory {
}
