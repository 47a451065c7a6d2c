/*
 * Helpers for the long-video publish screens that route to the album picker and crop pages with
 * the size or ratio a cover needs, load the video editor plugin and launch it once ready, and
 * build the publish limit hint and toasts. The JvmName makes these top-level functions appear to
 * Java as static methods of PubVideoUtils.
 */
@file:JvmName("PubVideoUtils")

package com.tencent.news.pubvideo

import android.content.Context
import android.widget.Toast
import com.tencent.news.album.api.AlbumApi
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoeditor.VideoEditLauncher
import com.tencent.news.videoeditor.VideoEditParams
import com.tencent.news.videoeditor.putLocation
import com.tencent.news.videoeditor.putVideoLocalPath
import com.tencent.tndownload.DownloadInfo

/**
 * 封面选择器页面
 */
fun openCoverSelector(context: Context, isLandScape: Boolean, to: PubLongVideoPage.SelectCoverTo) {
    // COVER needs an orientation-dependent size, WECHAT_COVER a fixed 752 x 320 one; the chosen
    // size goes to the album page as key_selected_image_info with at most one image.
    val info = when(to) {
        PubLongVideoPage.SelectCoverTo.COVER -> getLongVideoCoverInfo(isLandScape)
        PubLongVideoPage.SelectCoverTo.WECHAT_COVER -> getWeChatCoverInfo()
    }
    RouterFacade.requestFromString(context, "/picture/album")
        .withInt("album_select_mode", 2)
        .withString("album_start_from", "from_long_video_choose_cover")
        .withSerializable("key_selected_image_info", info)
        .withInt("image_max_count", 1)
        .withInt("key_default_page", 2)
        .go()
}

/**
 * The zero-limit case is tested first, so limitCount 0 blocks even when dayCount is 0; with
 * limitCount 3, dayCount 3 gives the daily-cap text and dayCount 2 gives an empty hint.
 */
fun getPublishLimitHint(dayCount: Int, limitCount: Int) = when {
    limitCount <= 0 -> "因您近期发布过低质内容，暂不可发布"
    dayCount >= limitCount -> "已达今日发布上限，不可发布"
    else -> ""
}

fun getLongVideoCoverInfo(isLandScape: Boolean): RequiredImageInfo {
    // Portrait swaps the landscape 848 x 477 size to 477 x 848.
    return RequiredImageInfo(
        if (isLandScape) 848 else 477,
        if (isLandScape) 477 else 848
    )
}

fun getWeChatCoverInfo(): RequiredImageInfo {
    return RequiredImageInfo(752, 320)
}

fun HashMap<String, String>.toSingleList(): ArrayList<HashMap<String, String>> {
    // The list holds this same map, not a copy.
    return arrayListOf(this)
}

/**
 * 图片裁切页面
 */
fun openImageCrop(context: Context, sourcePath: String, ratio: Float) {
    RouterFacade.requestFromString(context, "/picture/crop").withRequestCode(103)
        .withFloat("CROP_IMAGE_RATIO", ratio).withString("source_image_file_path", sourcePath)
        .go()
}

/**
 * 图片裁切页面：通过 isLandScape 决定裁切宽高比
 */
fun openImageCropByOrientation(context: Context, sourcePath: String, isLandScape: Boolean) {
    // 1.7778 is the inverse of 0.5625, so portrait crops use the flipped landscape ratio.
    openImageCrop(
        context,
        sourcePath,
        if (isLandScape) 1.7778F else 0.5625F
    )
}

/**
 * 视频编辑入口
 */
fun prepareVideoEditor(context: Context, sourcePath: String, callback: TNRepluginUtil.DownloadCallback?) {
    val params = VideoEditParams(
        "from_choose_video_cover", false
    ).apply {
        putLocation(this, "long_video")
        putVideoLocalPath(this, sourcePath)
    }
    loadVideoEditorService(context, params, object: TNRepluginUtil.DownloadCallback() {
        override fun onDownloading(progress: Long, info: DownloadInfo?) {
            super.onDownloading(progress, info)
            callback?.onDownloading(progress, info)
        }

        override fun onSuccess() {
            // The caller hears of success before the editor is launched, and nothing launches if
            // Services.get returns null.
            callback?.onSuccess()
            Services.get(VideoEditLauncher::class.java)?.launch(context, params)
        }

        override fun onFail(error: String?) {
            callback?.onFail(error)
            // On failure the album preview is opened with the error text, then the error is
            // logged.
            Services.callMayNull(AlbumApi::class.java, AlbumFailConsumer(context, error))
            LogUtils.logInfo("ResHub/RePlugin", "Fetch video record plugin error! $error")
        }
    })
}

/**
 * 视频编辑入口
 */
fun loadVideoEditorService(context: Context,
                           params: VideoEditParams,
                           callback: TNRepluginUtil.DownloadCallback
) {
    Services.callMayNull(VideoEditLauncher::class.java) {
        it.launchWithCallback(context, params, callback)
    }
}

fun showToast(text: String) {
    // Uses the application context, so callers need no Activity.
    Toast.makeText(AppUtil.getGlobalApplication(), text, Toast.LENGTH_SHORT).show()
}
