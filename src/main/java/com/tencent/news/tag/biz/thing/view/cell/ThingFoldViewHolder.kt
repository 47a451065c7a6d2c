/*
 * A title-and-text holder that uses zero padding and a fold status fixed to AUTO.
 */
package com.tencent.news.tag.biz.thing.view.cell

import android.view.View
import com.tencent.news.tag.biz.thing.view.FoldStatus

class ThingFoldViewHolder(view: View) : TitleAndTextViewHolder(view) {

    override fun getPaddingDimen(): Int = 0

    override fun getFoldStatus(): FoldStatus {
        return FoldStatus.AUTO
    }

}
