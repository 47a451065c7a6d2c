/*
 * Pop dialog variant that uses the fourth common layout and becomes cancelable once its views are
 * set up.
 */
package com.tencent.news.dialog

import com.tencent.news.basebiz.BaseBizIdsTwo

class CommonPopDialogFragment4 : CommonPopDialogFragment() {

    override fun getContentLayoutId() = BaseBizIdsTwo.commonPopDialogLayout4

    override fun initViews() {
        super.initViews()
        isCancelable = true
    }
}
