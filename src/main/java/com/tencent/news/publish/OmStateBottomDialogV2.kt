/*
 * Behaves like OmStateBottomDialog but inflates the v2 layout.
 */
package com.tencent.news.publish

open class OmStateBottomDialogV2 : OmStateBottomDialog() {

    override fun getContentLayoutId() = R.layout.om_state_bottom_dialog_v2

}
