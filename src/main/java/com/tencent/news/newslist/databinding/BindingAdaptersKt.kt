/*
 * Static entry points, exposed to Java through @JvmStatic, that hand a view to its TextBinding or
 * ImageBinding, which does the actual binding.
 */
package com.tencent.news.newslist.databinding

import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView

object BindingAdapters {
    @JvmStatic
    fun bindText(view: TextView, binding: TextBinding) {
        binding.bindText(view)
    }

    @JvmStatic
    fun bindImage(view: AsyncImageView, binding: ImageBinding) {
        binding.bindImage(view)
    }
}
