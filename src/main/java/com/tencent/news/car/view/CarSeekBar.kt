/*
 * A seek bar whose setProgress raises any value below minProgress to minProgress. For example,
 * with minProgress 10, setProgress(3) stores 10 and setProgress(40) stores 40.
 */
package com.tencent.news.car.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

/** Seekbar子类，重写setProgress()方法，其他功能都和AppCompatSeekBar一致。*/
class CarSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): AppCompatSeekBar(context, attrs){

    /** 最小进度。默认为0，setProgress()设置的进度不会低于该值。*/
    var minProgress = 0

    override fun setProgress(progress: Int) {
        if (progress < minProgress) {
            super.setProgress(minProgress)
        } else {
            super.setProgress(progress)
        }
    }
}
