/*
 * Asks the launcher to pin a home-screen shortcut that opens a URL with ACTION_VIEW.
 * createPinnedShortcut checks launcher support, loads the icon through ImageLoader, then builds
 * the ShortcutInfoCompat and sends the pin request once the icon is ready. The caller's Action1
 * gets false when pinning is unsupported, else the boolean from requestPinShortcut. A missing or
 * failed icon falls back to a bundled resource icon.
 */
package com.tencent.news.shortcuts

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIdsTertiary
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import kotlin.jvm.JvmStatic
import rx.functions.Action1

object ShortcutHelper {

    /**
     * Request a pinned shortcut from the user
     *
     */
    @JvmStatic
    fun createPinnedShortcut(
        context: Context,
        shortcutId: String, shortLabel: String, longLabel: String,
        shortcutUrl: String, iconUrl: String,
        shortcutResultCallback: Action1<Boolean>,
    ) {
        // Unsupported launchers get false at once and no icon is loaded.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            shortcutResultCallback.call(false)
            return
        }
        // Pinning runs inside the icon callback, so shortcutResultCallback may be called after
        // this method returns.
        loadShortcutIcon(iconUrl) { iconCompat ->
            pinShortcut(
                shortcutUrl,
                context,
                shortcutId,
                shortLabel,
                longLabel,
                shortcutResultCallback,
                iconCompat
            )
        }
    }

    private fun pinShortcut(shortcutUrl: String, context: Context, shortcutId: String, shortLabel: String, longLabel: String, shortcutResultCallback: Action1<Boolean>, iconCompat: IconCompat?) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(shortcutUrl))
        val pinShortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setIcon(iconCompat)
            .setIntent(intent)
            .build()
        requestPin(context, pinShortcutInfo, shortcutResultCallback)
    }

    private fun requestPin(context: Context, pinShortcutInfo: ShortcutInfoCompat, shortcutResultCallback: Action1<Boolean>) {
        // The broadcast PendingIntent carries the shortcut result intent for the launcher to send
        // after the user confirms. The returned boolean only says the request reached the
        // launcher, not that the user pinned the shortcut.
        val requestPinSuccess = ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, PendingIntent.getBroadcast(context, 0, ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo), PendingIntent.FLAG_UPDATE_CURRENT).intentSender)
        shortcutResultCallback.call(requestPinSuccess)
    }

    private fun loadShortcutIcon(iconUrl: String, callback: Action1<IconCompat?>) {
        // An empty URL skips loading and goes straight to the fallback icon.
        if (StringUtil.isEmpty(iconUrl)) {
            callback.call(createIcon(null))
            return
        }
        val simpleImageRequest = ImageLoader.getInstance().loadImage(iconUrl, iconUrl, ImageType.LARGE_IMAGE, ShortcutIconCallback(callback), null)
        // A bitmap already present on the returned request is used at once; ShortcutIconCallback
        // handles results delivered later by the loader.
        val bitMap = simpleImageRequest?.bitmap
        if (bitMap != null) {
            callback.call(createIcon(bitMap))
        }
    }

    /**
     * Turns loader results into icons: errors and null bitmaps both become the fallback icon, and
     * progress updates are ignored.
     */
    class ShortcutIconCallback(private val callback: Action1<IconCompat?>) : ImageLoadCallback {

        override fun onError(error: ImageLoader.ImageResult?) {
            callback.call(createIcon(null))
        }

        override fun onResponse(response: ImageLoader.ImageResult?) {
            callback.call(createIcon(response?.bitmap))
        }

        override fun onReceiving(progress: ImageLoader.ImageResult?, now: Int, total: Int) {
        }

    }

    /**
     * Builds an icon from the bitmap, or from a bundled app resource when the bitmap is null.
     */
    private fun createIcon(bitmap: Bitmap?): IconCompat? {
        var icon: IconCompat? = null
        if (bitmap != null) icon = IconCompat.createWithBitmap(bitmap)
        if (icon == null) {
            icon = IconCompat.createWithResource(AppUtil.getGlobalApplication(), ResIdsTertiary.resId2131623936)
        }
        return icon
    }
}
