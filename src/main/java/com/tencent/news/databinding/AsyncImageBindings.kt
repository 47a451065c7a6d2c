/*
 * Binding adapter that wraps a nullable URL in load parameters and passes them to AsyncImageView.
 */
package com.tencent.news.databinding

import com.tencent.news.job.image.AsyncImageView

/**
 * @desc: 自定义的DataBinding
 */
object AsyncImageBindings {

    @JvmStatic
    fun loadImage(view: AsyncImageView, url: String?) {
        view.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder().setUrl(url).build())
    }
}
