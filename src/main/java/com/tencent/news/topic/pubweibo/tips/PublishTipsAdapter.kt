/*
 * Shows one row per pending publish job and pairs each row with a SingleJobTipsViewModel held in
 * the given ViewModelStore. Jobs and view models are read once, when the adapter is built. After
 * that, rows change through each view model's observers, not through a reloaded list.
 * onBindViewHolder hands the job and its model at the same index to the holder.
 */
package com.tencent.news.topic.pubweibo.tips

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.inflateView
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PublishTipsAdapter(private val viewModelStore: ViewModelStore, val lifecycleOwner: LifecycleOwner, val recyclerView: RecyclerView) : RecyclerView.Adapter<ViewHolder>() {

    private var jobs = PublishTaskManager.getPendingJobs()

    /**
     * Models are keyed by uniqueId, so adapters sharing a store get the same model for a job; the
     * factory passes the id to the model's constructor.
     */
    private var viewModels: List<SingleJobTipsViewModel> = List(jobs.size) { position ->
        ViewModelProvider(
            this.viewModelStore, JobViewModelFactory(
                jobs[position].uniqueId
            )
        ).get(jobs[position].uniqueId, SingleJobTipsViewModel::class.java)
    }

    override fun getItemViewType(position: Int): Int {
        return PublishLayoutIds.publishTipsItem
    }

    override fun getItemCount(): Int {
        return jobs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflateView(viewType, parent, attachToRoot = false), this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(jobs[position], viewModels[position])
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }
}
