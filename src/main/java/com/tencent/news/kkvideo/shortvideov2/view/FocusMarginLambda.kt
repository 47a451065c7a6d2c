/*
 * Converts the D95 dimension resource to whole pixels via getDimenPixels on every call.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.extension.getDimenPixels
import kotlin.jvm.functions.Function0

internal object FocusMarginLambda: Function0<Int> {
    override fun invoke(): Int {
        return getDimenPixels(com.tencent.news.res.R.dimen.D95)
    }
}
