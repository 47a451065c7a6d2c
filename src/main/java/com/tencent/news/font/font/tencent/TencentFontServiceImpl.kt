/*
 * Supplies a downloaded font through the span service: a lazily loaded typeface, built from a
 * local font file only when that file's MD5 equals the remotely configured one, is used for span
 * creation, Lottie text, TextView styling and registration under a fixed name. Whichever method
 * runs first triggers the single load, and each consumer receives null when loading fails.
 */
package com.tencent.news.font.font.tencent

import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.font.getFontPath
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.FontSpanService
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.applyLottieFont
import com.tencent.news.font.font.create
import com.tencent.news.font.font.registerTypeface
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import java.io.File

@Service(service = FontSpanService::class)
class TencentFontServiceImpl : FontSpanService {

    private val logTag = "TencentFontService"

    override fun isEnabled(): Boolean {
        // Reports the service as disabled, whether or not the typeface loaded.
        return false
    }

    override fun reset() {
        // Registers the cached typeface, possibly null, under "QN-TextFont" without reloading the
        // file.
        registerTypeface("QN-TextFont", typeFace)
    }

    override fun createSpan(): MetricAffectingSpan? {
        // No span is produced when the typeface could not be loaded.
        return typeFace?.let { create(it) }
    }

    override fun applyLottie(view: LottieAnimationView?) {
        applyLottieFont(view, typeFace)
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, typeFace)
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.titleRes
    }

    /**
     * Evaluated once; any exception, such as an unreadable file or a font the platform rejects, is
     * caught by runCatching and leaves the typeface null for this object's lifetime.
     */
    private val typeFace: Typeface? by lazy {
        kotlin.runCatching {
            val fontUrl = RemoteValueConfig.getFontUrl()
            val font = getFontPath(fontUrl)
            val localFontFile = File(font)
            val localMd5 = FileUtil2.computeMd5(localFontFile)
            val remoteMd5 = RemoteValueConfig.getFontMd5()
            // The local font file is only used when its MD5 matches the remote config
            if (!StringUtil.isEqualNonEmpty(localMd5, RemoteValueConfig.getFontMd5())) {
                com.airbnb.lottie.ext.LottieLog.i(logTag, "font file not valid localMd5:$localMd5 remoteMd5:$remoteMd5")
                return@runCatching null
            }
            if (!TextUtils.isEmpty(font) && localFontFile.exists()) {
                Typeface.createFromFile(localFontFile)
            } else {
                com.airbnb.lottie.ext.LottieLog.i(logTag, "init font error. font is not exist$font")
                null
            }
        }.getOrNull()
    }
}
