/*
 * Contract for loading shortcut images, either by feeding the bitmap to a BaseBitmapDataSubscriber
 * or by reporting the outcome through callbacks, and for registering BonbonAdParams as a listener.
 */
package com.tencent.news.tad.business.ui.shortcut

import android.content.Context
import com.tencent.fresco.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams

@Api
interface ShortcutImageLoader {


    fun loadImage(
        context: Context,
        url: String,
        buildr: BaseBitmapDataSubscriber
    )


    /**
     * Only the outcome comes back, through no-argument callbacks, so the caller never receives the
     * image here.
     */
    fun loadImageWithCallbacks(
        context: Context,
        imageUrl: String,
        cacheSubDir: String,
        onSuccess: Function0<Unit>,
        onFailed: Function0<Unit>
    )


    fun setListener(
        params: BonbonAdParams
    )
}
