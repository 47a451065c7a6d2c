/*
 * A class with no fields or methods.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

public class PipWidget {
}
