/*
 * Log listener for the TRTC SDK whose constructor ignores its type argument.
 */
package com.tencent.rtcengine.core.trtc.engine;

import com.tencent.trtc.TRTCCloudListener;

public class RtcLogListener extends TRTCCloudListener.TRTCLogListener {

    public RtcLogListener(String type) {
    }
}
