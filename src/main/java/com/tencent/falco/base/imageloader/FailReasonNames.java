/*
 * Maps a Universal Image Loader FailReason to a plain type-name string, so callers outside that
 * library can report failures as text.
 */
package com.tencent.falco.base.imageloader;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 *
 * <p/>
 * Description: 将失败原因转换为对应的失败类型名称
 */

public class FailReasonNames {

    public static String toName(FailReason failReason){
        if(failReason == null){
            return "";
        }
        // A null reason yields an empty string; any type not matched by the nested checks falls
        // through to "unknown".
        return failReason.getType() == FailReason.FailType.IO_ERROR ? "IO_ERROR": (failReason.getType()
                == FailReason.FailType.NETWORK_DENIED ? "NETWORK_DENIED" : (failReason.getType() == FailReason.FailType.DECODING_ERROR ? "DECODING_ERROR" : (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY ? "OUT_OF_MEMORY" : "unknown")));
    }

}
