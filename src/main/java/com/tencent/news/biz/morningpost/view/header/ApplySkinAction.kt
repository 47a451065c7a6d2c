/*
 * Applies global page state to the header. The header icon is set only when the page data is a
 * TagHeaderModel whose data is present.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.page.framework.presentation.GlobalPageState

internal class ApplySkinAction(private val header: MorningPostHeader) : (GlobalPageState) -> Unit {

    override fun invoke(state: GlobalPageState) {
        (state.pageData as? TagHeaderModel)?.data?.also {
            header.setIcon(it)
        }
    }
}
