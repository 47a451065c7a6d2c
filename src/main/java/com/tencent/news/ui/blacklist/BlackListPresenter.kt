/*
 * Turns a row's block or unblock request into a call on BlackListPresenter2, and on success asks
 * the stored BlackListAdapter2 to redraw that row's position. If setAdapter has not run before a
 * result arrives, the refresh is skipped, and a failure leaves the row as it was.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.GuestInfo

class BlackListPresenter(
    controller: BlackListPresenter2
) : CanInterceptListener {

    private val controller: BlackListPresenter2? = controller
    private var adapter: BlackListAdapter2? = null


    fun setAdapter(adapter: BlackListAdapter2?) {
        this.adapter = adapter
    }

    fun unblockUser(position: Int, guestInfo: GuestInfo) {
            controller?.removeFromBlacklist(guestInfo, object : BlackListActionCallback {
                override fun onSuccess() {
                    adapter?.notifyItemChanged(position)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    fun blockUser(position: Int, guestInfo: GuestInfo) {
            controller?.addToBlacklist(guestInfo, object : BlackListActionCallback {
                override fun onSuccess() {
                    adapter?.notifyItemChanged(position)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    /**
     * Always answers true to the list framework's scroll-interception check.
     */
    override fun canInterceptScroll() = true
}
