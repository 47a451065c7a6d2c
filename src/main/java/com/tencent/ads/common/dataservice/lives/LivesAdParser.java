package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.data.VideoInfo;

/**
 * Reads an ad server answer; null when it can't be read.
 */
public interface LivesAdParser {

    VideoInfo parse(byte[] data);
}
