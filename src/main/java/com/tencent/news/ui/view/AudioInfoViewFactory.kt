/*
 * A detail presenter that reports itself shown for every model and builds a new
 * DetailAudioInfoView from the stored context on each createView call.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel

class AudioInfoViewFactory(context: Context) : BaseDetailPresenter<DetailItemView>() {
    /**
     * Assigned in init from the constructor argument, so it is set before createView can run.
     */
    private lateinit var context: Context

    init {
        this.context = context
    }

    override fun shouldShown(detailModel: DetailModel): Boolean = true

    fun createAudioInfoView() =
            DetailAudioInfoView(context)

    override fun createView(): DetailItemView =
            createAudioInfoView()
}
