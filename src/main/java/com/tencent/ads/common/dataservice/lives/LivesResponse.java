/*
 * Narrows an HTTP response to a VideoInfo result and an ErrorCode error, and adds raw body bytes,
 * a converted-response object and second typed accessors.
 */
package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

public interface LivesResponse extends HttpResponse {

    byte[] rawData();

    @Override
    VideoInfo result();

    @Override
    ErrorCode error();

    Object convertResponse();

    VideoInfo result_2();

    ErrorCode error_2();
}
