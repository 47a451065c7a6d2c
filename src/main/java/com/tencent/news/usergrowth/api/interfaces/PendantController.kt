package com.tencent.news.usergrowth.api.interfaces

import android.view.View
import com.tencent.news.qnrouter.annotation.Api

/**
 * The growth pendant of a detail page (the list pages have ListPendantController): shown while
 * the page is in front, hidden when it goes to the back, told when the page with a content id is
 * left.
 */
@Api
interface PendantController {
    fun onPageLeave(id: String)

    fun hidePendant(host: Any)

    /**
     * root is the page's view the pendant is put in; id is the id of the content the page shows.
     */
    fun showPendant(host: Any, type: PendantSourcePageType, id: String, root: View?)
}
