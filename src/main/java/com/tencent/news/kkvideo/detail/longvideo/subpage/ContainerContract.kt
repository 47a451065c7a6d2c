/*
 * Pairs a container view with its presenter; release detaches the presenter before removing child
 * views and hiding the view.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

internal class ContainerContract(
    override val view: ContainerView,
    val containerPresenter: ContainerPresenter
) : SubPageContract.Contract<ContainerView, ContainerPresenter> {

    override fun release() {
        containerPresenter.detach()
        view.removeAllViews()
        view.onHide()
    }

    override fun bind() {
        containerPresenter.attach(view)
    }
}
