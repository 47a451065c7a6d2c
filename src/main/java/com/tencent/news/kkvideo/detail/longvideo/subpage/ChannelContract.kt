/*
 * Pairs a channel view with its presenter; bind attaches them, and release detaches, drops the
 * pager adapter and hides the view.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

internal class ChannelContract(
    override val view: ChannelView,
    val presenter: ChannelPresenter
) : SubPageContract.Contract<ChannelView, ChannelPresenter> {

    override fun release(){
        presenter.detach()
        view.setPagerAdapter(null)
        view.onHide()
    }

    override fun bind() {
        presenter.attach(view)
    }
}
