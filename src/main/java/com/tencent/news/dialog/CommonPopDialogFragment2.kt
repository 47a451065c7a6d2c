/*
 * Pop dialog variant that uses the second common layout and becomes cancelable once its views are
 * set up.
 */
package com.tencent.news.dialog

import com.tencent.news.basebiz.BaseBizIdsTwo

class CommonPopDialogFragment2 : CommonPopDialogFragment() {

    override fun getContentLayoutId() = BaseBizIdsTwo.commonPopDialogLayout2

    override fun initViews() {
        super.initViews()
        isCancelable = true
    }
}
