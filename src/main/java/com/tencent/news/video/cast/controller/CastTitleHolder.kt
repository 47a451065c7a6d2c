/*
 * Fills the overlay's title and cover from cast session info and routes taps on either view to one
 * callback. Both views are looked up once from the overlay's root and are held as nullable fields.
 */
package com.tencent.news.video.cast.controller

import android.view.View
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setSize
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.video.cast.model.CastSessionInfo

internal class CastTitleHolder(controllerView: CastControllerView) {

    private var titleView: TextView? = null
    private var coverView: AsyncImageView? = null

    init {
        with(controllerView) {
            titleView = view.findViewById(ResIds.titleId)
            coverView = view.findViewById(ResIds.coverId)
        }
    }

    fun bindClickListeners(onClick: () -> Unit) {
        titleView?.setOnClickListener { onClick() }
        coverView?.setOnClickListener { onClick() }
    }

    fun bindCastInfo(info: CastSessionInfo?) {
        titleView?.setTextOrHide(info?.title)

        val source = info?.source
        // Without a source the cover is hidden; title handling does not depend on the source.
        if (source == null) {
            coverView?.let { cover ->
                if (cover.visibility != View.GONE) cover.visibility = View.GONE
            }
        } else {
            // The source's enabled flag picks between two dimension pairs for the cover size,
            // applied before the image is loaded.
            if (source.isEnabled) {
                coverView.setSize(
                    getDimenPixels(ResDimens.enabledCoverWidth),
                    getDimenPixels(ResDimens.enabledCoverHeight)
                )
            } else {
                coverView.setSize(
                    getDimenPixels(ResDimens.disabledCoverWidth),
                    getDimenPixels(ResDimens.disabledCoverHeight)
                )
            }
            // The source's sourceId is passed as the image URL, then the cover is made visible.
            coverView?.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder().setUrl2(source.sourceId).build())
            coverView?.let { cover ->
                if (cover.visibility != View.VISIBLE) cover.visibility = View.VISIBLE
            }
        }
    }

}
