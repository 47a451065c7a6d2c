/*
 * Decides whether an album item may be selected by returning a MediaSelectValidation, and turns
 * each outcome into a toast. validateItem first asks the MediaHolder whether the item's kind can
 * join the current selection, which keeps images and videos apart, then routes the item to the
 * image or video checks. Image checks run in a fixed order: unreadable size, minimum size,
 * orientation, count limit, then duplicate path. Video checks cover type, count limit and duration
 * bounds, with the upper limit chosen by AlbumResultUtils from the item's startFrom and the lower
 * bound taken from UrlConfig.retryIntervalMs.
 */
package com.tencent.news.album.album

import android.util.Pair
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.api.model.RequiredImageDirection
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.album.service.UrlConfig
import com.tencent.news.album.utils.ToastUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import java.util.concurrent.TimeUnit

object MediaSelectValidator {

    @JvmStatic
    fun isVideoDurationValid(item: AlbumItem): Boolean {
        return isDurationValid(item.duration, AlbumResultUtils.getDurationLimit(item.startFrom))
    }

    @JvmStatic
    fun isDurationValid(duration: Long, limit: Long): Boolean {
        // Both bounds are inclusive: with a limit of 60000, durations equal to retryIntervalMs or
        // to 60000 pass, while 60001 fails.
        return if (duration < UrlConfig.retryIntervalMs || duration > limit) {
            false
        } else {
            true
        }
    }

    @JvmStatic
    fun validateItem(
        item: AlbumItem,
        holder: MediaHolder,
        info: RequiredImageInfo = RequiredImageInfo()
    ): MediaSelectValidation {

        // When the holder refuses the item, the result names the kind already selected, so a
        // refused image reports a selected video and a refused video reports a selected image.
        if (holder.canSelect(item)) {
            return validateMedia(item, holder, info)
        } else if (item.isImage()) {
            return MediaSelectValidation.HAS_SELECTED_VIDEO
        } else {
            return MediaSelectValidation.HAS_SELECTED_IMAGE
        }
    }

    /**
     * 校验视频
     */
    @JvmStatic
    fun validateVideo(item: AlbumItem, holder: MediaHolder): MediaSelectValidation {
        if (!item.isVideo()) {
            return MediaSelectValidation.HAS_SELECTED_VIDEO
        } else if (holder.isImageCountFull()) {
            return MediaSelectValidation.REACH_MAX_LIMIT
        } else if (!isVideoDurationValid(item)) {
            // Duration has already failed, so anything not above the upper limit must be below the
            // lower bound.
            return if (item.duration > AlbumResultUtils.getDurationLimit(item.startFrom)) {
                MediaSelectValidation.TIME_INVALID_TOO_LONG
            } else {
                MediaSelectValidation.TIME_INVALID_TOO_SHORT
            }
        } else {
            return MediaSelectValidation.VALID
        }
    }

    @JvmStatic
    fun validateMedia(item: AlbumItem, holder: MediaHolder, info: RequiredImageInfo): MediaSelectValidation {
        return if (item.isImage()) {
            validateImageItem(item, holder, info)
        } else {
            validateVideo(item, holder)
        }
    }

    // 校验封面图
    @JvmStatic
    fun validateImageItem(
        item: AlbumItem,
        holder: MediaHolder,
        info: RequiredImageInfo
    ): MediaSelectValidation {

        // Prefers the size cached during loading and reads the file only when that value is null.
        val imageSize = item.imageSize ?: ImageUtil.getImageSize(item.filePath)

        return if (!item.isImage()) {
            MediaSelectValidation.HAS_SELECTED_IMAGE
        } else if (imageSize == null || imageSize.first <= 0 || imageSize.second <= 0) {
            MediaSelectValidation.IMAGE_VALID
        } else if (isSizeBelowMin(imageSize, info)) {
            MediaSelectValidation.IMAGE_WIDTH_HEIGHT_INVALID
        } else if (isWrongDirection(imageSize, info)) {
            MediaSelectValidation.IMAGE_WRONG_DIRECTION
        } else if (holder.isVideoCountFull()) {
            MediaSelectValidation.REACH_MAX_LIMIT
        } else if (holder.hasSelectedPath(item.filePath)) {
            MediaSelectValidation.IMAGE_PRE_SELECTED
        } else {
            MediaSelectValidation.VALID
        }
    }

    // 校验图片尺寸是否太小
    @JvmStatic
    fun isSizeBelowMin(imageSize: Pair<Int, Int>, info: RequiredImageInfo): Boolean {
        // Either side falling short fails, e.g. 1080x500 against a 600x600 minimum fails on
        // height.
        return imageSize.first < info.minWidth || imageSize.second < info.minHeight
    }

    // 校验方向是否符合
    @JvmStatic
    fun isWrongDirection(imageSize: Pair<Int, Int>, info: RequiredImageInfo): Boolean {
        return when (info.requiredImageDirection) {
            // The case value is the bitwise or of both direction values and means either
            // orientation is accepted.
            RequiredImageDirection.VERTICAL.dir or RequiredImageDirection.HORIZONTAL.dir -> {
                // 不校验
                false
            }
            // A horizontal requirement rejects only portrait images, so a square passes here. The
            // else branch applies to any other value and passes only when height is strictly
            // greater than width.
            RequiredImageDirection.HORIZONTAL.dir -> {
                // 横图
                imageSize.first < imageSize.second
            }
            else -> {
                // 竖图
                imageSize.first >= imageSize.second
            }
        }
    }
    
    /**
     * maxDurationMs defaults to the short-video limit, so for long-video items the caller must
     * pass the long limit for the message to match the check; toMinutes truncates, so 90000 ms
     * shows as 1.
     */
    @JvmStatic
    fun showValidationToast(validation: MediaSelectValidation, info: RequiredImageInfo, maxDurationMs: Long = RemoteConfigValues.getShortVideoPublishClipMaxDuration()) {
        when (validation) {
            MediaSelectValidation.REACH_MAX_LIMIT -> {
                ToastUtils.showToast(AppUtil.getGlobalApplication(), "已达可选数量上限")
            }
            MediaSelectValidation.TIME_INVALID_TOO_LONG -> {
                ToastUtils.showToast(
                    AppUtil.getGlobalApplication(),
                    "请选择${TimeUnit.MILLISECONDS.toMinutes(maxDurationMs)}分钟以内视频，长视频请到PC端上传"
                )
            }
            MediaSelectValidation.TIME_INVALID_TOO_SHORT -> {
                // The lower bound is shown in whole seconds from UrlConfig.retryIntervalMs and the
                // upper bound in whole minutes.
                ToastUtils.showToast(
                    AppUtil.getGlobalApplication(),
                    "请选择${TimeUnit.MILLISECONDS.toSeconds(UrlConfig.retryIntervalMs)}秒以上，不超${
                        TimeUnit.MILLISECONDS.toMinutes(
                            maxDurationMs
                        )
                    }分钟的视频"
                )
            }
            MediaSelectValidation.HAS_SELECTED_IMAGE -> {
                ToastUtils.showToast(AppUtil.getGlobalApplication(), "已选择过图片，不能视频和图片混选")
            }
            MediaSelectValidation.HAS_SELECTED_VIDEO -> {
                ToastUtils.showToast(AppUtil.getGlobalApplication(), "已选择过视频，不能视频和图片混选")
            }
            MediaSelectValidation.IMAGE_VALID -> {
                ToastUtils.showToast(AppUtil.getGlobalApplication(), "不支持该图片")
            }
            MediaSelectValidation.IMAGE_PRE_SELECTED -> {
                ToastUtils.showToast(AppUtil.getGlobalApplication(), "已经选过这个图片")
            }
            MediaSelectValidation.IMAGE_WIDTH_HEIGHT_INVALID -> {
                ToastUtils.showToast(
                    AppUtil.getGlobalApplication(),
                    "封面尺寸不可低于${info.minWidth}x${info.minHeight}"
                )
            }
            MediaSelectValidation.IMAGE_WRONG_DIRECTION -> {
                // The toast names the orientation that was rejected: when horizontal is required,
                // the chosen image was portrait.
                val image = if (info.requiredImageDirection == RequiredImageDirection.HORIZONTAL.dir) "竖" else "横"
                ToastUtils.showToast(
                    AppUtil.getGlobalApplication(),
                    "封面图不建议使用${image}版图片"
                )
            }
            else -> {
            }
        }
    }
}
