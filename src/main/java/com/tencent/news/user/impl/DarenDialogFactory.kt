/*
 * Registered as the DarenPopupFactory service, it returns a new DarenDialog on every create call.
 */
package com.tencent.news.user.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.daren.dialog.DarenDialog
import com.tencent.news.user.api.DarenPopup
import com.tencent.news.user.api.DarenPopupFactory

/**
 * 实现入口
 */
@Service
class DarenDialogFactory : DarenPopupFactory{
    override fun create(): DarenPopup {
        return DarenDialog()
    }
}
