/*
 * Exposes static entry points, through @JvmStatic on a kept object, that the TVK player calls to
 * let the app supply its own parts. The preview-feature and logo hooks look up the default
 * implementation of a bridge interface through Services and defer to it. The logo hook falls back
 * to built-in classes when no provider is registered or the provider returns null. The
 * display-view hook chooses between texture and surface wrappers through TvkVideoViewFactory, and
 * the module hook hands back HookedModuleLoader.
 */
package com.tencent.news.qnplayer.tvk.hook

import android.content.Context
import android.os.Looper
import android.view.ViewGroup

import androidx.annotation.Keep

import com.tencent.news.extension.isTrue
import com.tencent.news.qnplayer.tvk.HookedModuleLoader
import com.tencent.news.qnplayer.tvk.wrapper.TvkVideoViewFactory
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.player.bridge.LogoViewProvider
import com.tencent.news.video.player.bridge.VideoInfoFilter
import com.tencent.qqlive.tvkplayer.context.TVKContext
import com.tencent.qqlive.tvkplayer.logo.impl.b
import com.tencent.qqlive.tvkplayer.logo.impl.g
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor
import com.tencent.qqlive.tvkplayer.view.subview.a_2
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext

@Keep
object TvkHook {
    @JvmStatic
    fun interceptPreviewFeature(
        requestParam: CgiParams,
        featureParamGroup: CgiRequestContext?,
        requestMap: MutableMap<String, String>
    ): Boolean {
        // Checked on every call before the lookup; if the type were not an interface, require
        // would throw IllegalArgumentException.
        require(VideoInfoFilter::class.java.isInterface) { "receiver must be interface" }
        val filter: VideoInfoFilter? = Services.get(
            VideoInfoFilter::class.java, "_default_impl_", null
        )
        // A missing filter makes the safe call null, so the result then depends only on how isTrue
        // treats null.
        return filter?.accept(requestParam, featureParamGroup, requestMap).isTrue()
    }

    @JvmStatic
    fun createLogoImpl(
        tvkContext: TVKContext,
        viewGroup: ViewGroup,
        logoType: Int,
        logoViewType: Int
    ): com.tencent.qqlive.tvkplayer.logo.impl.a_2? {
        require(LogoViewProvider::class.java.isInterface) { "receiver must be interface" }
        val logoProvider: LogoViewProvider? = Services.get(
            LogoViewProvider::class.java, "_default_impl_", null
        )
        // The provider's view wins only when it is non-null; a null result falls through to the
        // built-in choice below.
        if (logoProvider != null) {
            val logoImpl = logoProvider.createLogoView(tvkContext, viewGroup, logoType, logoViewType)
            if (null != logoImpl) {
                return logoImpl
            }
        }

        // Only logoType 2 builds b; any other value, including zero or negative, builds g, with
        // the same context, group and view type.
        return when (logoType) {
            2 -> b(tvkContext, viewGroup, logoViewType)
            else -> g(tvkContext, viewGroup, logoViewType)
        }
    }

    @JvmStatic
    fun createVideoFxProcessor(callbackLooper: Looper?): ITVKVideoFxProcessor? {
        return null
    }

    @JvmStatic
    fun getModuleLibraryLoader(): com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleLoaderProviderApi {
        return HookedModuleLoader
    }

    @JvmStatic
    fun createDisplayView(
        context: Context,
        supportTextureView: Boolean,
        isZOrderOnTop: Boolean,
        isZOrderMediaOverlay: Boolean
    ): a_2 {
        // The z-order flags matter only on the surface path and are ignored when a texture view is
        // chosen.
        return if (supportTextureView) {
            TvkVideoViewFactory.createTextureView(context)
        } else {
            TvkVideoViewFactory.createSurfaceView(context, isZOrderOnTop, isZOrderMediaOverlay)
        }
    }
}
