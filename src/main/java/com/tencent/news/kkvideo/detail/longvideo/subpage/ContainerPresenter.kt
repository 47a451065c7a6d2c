/*
 * Presenter contract for the container sub-page, with only attach and detach.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

internal interface ContainerPresenter: SubPageContract.Presenter<ContainerView>{

}
