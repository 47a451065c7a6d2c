/*
 * Presenter contract for the channel sub-page, adding nothing beyond attach and detach.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

internal interface ChannelPresenter : SubPageContract.Presenter<ChannelView> {
}
