/*
 * Hosts one sub-page at a time. onShow builds a contract from the arguments through
 * SubPageManager, adds its view, binds it and signals show. onHide signals hide, releases the
 * contract, removes its view and hands the holder back for caching. init must run first because
 * the manager and services are lateinit.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator

class LongVideoSubPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonSubPage(context, attrs, defStyleAttr) {
    /**
     * Set by a successful onShow; it stays null until then, so onHide before any show only
     * dispatches the hide event.
     */
    private var currentContract: SubPageContract.Contract<*, *>? = null
    private lateinit var subPageAdapter: SubPageManager
    private lateinit var pageContext: LongVideoPageParams
    private lateinit var services: LongVideoServiceLocator

    fun init(pageContext: LongVideoPageParams) {
        this.pageContext = pageContext
        this.services = this.pageContext.services
        subPageAdapter = SubPageManager(context, this.pageContext, this)
    }

    override fun onHide(): Boolean {
        this.services.pageLifecycleService?.dispatchSubPageHide()
        currentContract?.release()
        val holder = currentContract?.view?.holder
        if (holder != null) {
            removeView(holder.view)
            subPageAdapter.cachePresenter(holder)
        }
        return true
    }

    /**
     * Returns false, adding nothing, when args are null or no sub-page is built from them.
     */
    override fun onShow(args: Bundle?): Boolean {
        if (args != null) {
            val contract = subPageAdapter.createSubPage(args)
            if (contract != null) {
                currentContract = contract
                val view = contract.view.holder.view
                this.addView(view)
                contract.bind()
                this.services.pageLifecycleService?.dispatchSubPageShow()
                return true
            }
        }
        return false
    }

}
