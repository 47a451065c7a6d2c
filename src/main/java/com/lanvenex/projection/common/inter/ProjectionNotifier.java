/*
 * Final class of static notify helpers that take a ProjectionCallback plus a payload. They cover
 * video info, URL video and volume; no helper covers onJsonMessage.
 */
package com.lanvenex.projection.common.inter;

import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;

public final class ProjectionNotifier {

    public static void notifyVideoInfo(
            final ProjectionCallback cb, final String requestId,
            final VideoInfo videoInfo) {
    }

    public static void notifyUrlVideo(
            final ProjectionCallback cb, final String requestId,
            final SingleUrlVideo urlVideo) {
    }

    public static void notifyVolume(
            final ProjectionCallback cb,
            final Volume vol) {
    }

}
