/*
 * Creates DarenPopup instances, and create returns a non-null popup.
 */
package com.tencent.news.user.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DarenPopupFactory {
    fun create(): DarenPopup
}
