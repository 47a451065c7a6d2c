/*
 * Shows a guest's VIP rights reminder as a one-column list. Construction inflates the layout given
 * by layout and wires the RecyclerView with a grid manager, even spacing and an adapter built from
 * resId. setData stores the guest and channel, then fetches reminder data from CpVipManager keyed
 * by the guest's suid or else uid; the result reaches setRightReminderData, which sets visibility
 * and fills the adapter.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.RightReminderData
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipResIdsC

open class RightsReminderBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    resId: Int = VipResIdsC.rightsReminderItemResId
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), GuestInfoView {
    /**
     * Read by init to inflate the content, so an override must return a constant rather than use
     * subclass fields, which are still unset then.
     */
    open val layout get() = VipResIdsC.rightsReminderLayout
    val rightsView: RecyclerView by lazy { findViewById<RecyclerView>(ResIds.rightsRecyclerView) }

    var channel: String? = null
    var item: Item? = null
    var guestInfo: GuestInfo? = null

    private val adapter by lazy {
        NewDetailReminderItemAdapter(
            context,
            resId
        )
    }
    private val decoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every side of each cell gets this spacing, so neighbouring items sit twice this
                // value apart.
                val pixel = DimenUtils.getPixelSize(ResourceIds.reminderItemSpacing)
                rect.set(pixel, pixel, pixel, pixel)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(layout, this, true)

        // SPAN_COUNT is 1, so the grid behaves as a single vertical column.
        rightsView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        rightsView.addItemDecoration(decoration)

        rightsView.adapter = adapter
        rightsView.itemAnimator?.changeDuration = 0
    }

    /**
     * True when no old VIP data is held, false when the new info lacks VIP, otherwise true only if
     * closeTime or isSub changed.
     */
    open fun needUpdate(info: GuestInfo?): Boolean {
        return guestInfo?.vip?.let { old ->
            info?.vip?.let { new ->
                old.closeTime != new.closeTime ||
                    old.isSub != new.isSub
            } ?: false
        } ?: true
    }

    override fun setData(info: GuestInfo?, channel: String?, uid: String) {
        guestInfo = info
        this.channel = channel
        // Hides the view when no reminder data could be fetched
        fun setRightReminderData() {
            this.setRightReminderData()
        }
        CpVipManager.fetchRightReminder(info?.suid ?: uid, false, callback = this::setRightReminderData) {
            setRightReminderData()
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        listOf(this, rightsView).scaleAllViews()
    }

    open fun setRightReminderData(data: RightReminderData? = null) {
        // A null guest hides the view even when data arrives.
        setVisibility(if (guestInfo == null ||  data == null) GONE else VISIBLE)
        if (guestInfo == null || data == null) return
        adapter.setData(data.introduction)
    }

    companion object {
        const val TAG = "RightsReminderBaseView"
        private const val SPAN_COUNT = 1
    }
}
