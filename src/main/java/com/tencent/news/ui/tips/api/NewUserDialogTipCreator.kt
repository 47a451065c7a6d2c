/*
 * Global tip creator registered under type 906 that builds an H5DialogBottomFragment.
 */
package com.tencent.news.ui.tips.api

import com.tencent.news.ui.newuser.h5dialog.view.H5DialogBottomFragment

@GlobalTip
class NewUserDialogTipCreator : TipCreator {
    override fun getType() = 906

    override fun create(): GlobalTip2 = H5DialogBottomFragment()
}
