/*
 * Reports last-frame image data only for types other than 3 and 4, when the URL or file path is
 * non-empty.
 */
package com.tencent.news.core.tads.model

fun IKmmAdOrderOneShotDto.hasLastFrameImageData() =
        oneShotType !in arrayOf(3, 4) && // oneshotType为3或4时跳过
        (lastFrameImageUrl.isNotEmpty() || lastFrameImageFilePath.isNotEmpty())
