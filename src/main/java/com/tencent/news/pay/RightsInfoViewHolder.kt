/*
 * Shows a horizontal list of rights introductions fetched for a guest, with a tappable fallback
 * view that retries the fetch. The constructor sets the list's layout manager and spacing and
 * inflates the fallback view hidden. Assigning guestInfo then starts a fetch through CpVipManager.
 * On a non-empty result the introductions are stored, a new adapter is attached and the list is
 * shown; on an empty result or a failure the fallback is shown instead. The item decoration and
 * the fetch callback share the stored introductions, and the decoration sets item spacing from
 * their count.
 */
package com.tencent.news.pay

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.net.Introduction
import com.tencent.news.pay.helper.CustomLinearLayoutManager
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.CpVipGoodsReminderItemAdapter
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RightsInfoViewHolder(rootView: View?) {

    /**
     * 权益GuestInfo信息
     */
    var guestInfo: GuestInfo? = null
        get() = field
        set(value) {
            field = value
            // Every assignment starts a new fetch, even one that repeats the same value; assigning
            // null only stores it, because the fetch returns early when there is no guest.
            requestRightsInfo()
        }

    /**
     * 权益信息 View
     */
    private var rightsInfoContainer = lazy { rootView?.findViewById<View>(VipResIdsB.vipResIdB_88) }

    /**
     * 权益信息 列表
     */
    private var rightsInfoRecyclerView: RecyclerView? = null

    /**
     * 权益信息为空或请求失败时显示的 View，点击重新请求
     */
    private var rightsInfoView: View? = null

    /**
     * Holds the last fetched list. The item decoration reads it to choose spacing, and the success
     * callback reads it to choose visibility and scrolling.
     */
    private var introductions: List<Introduction>? = null

    private val context: Context? = rootView?.context

    init {
        rootView?.let { rootView ->
            rightsInfoRecyclerView = rootView.findViewById<RecyclerView>(VipResIdsB.vipResIdB_45)?.let { rightsRecyclerView ->
                rightsRecyclerView.layoutManager = CustomLinearLayoutManager(rightsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                rightsRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // While introductions is still null, outRect is left unchanged.
                        introductions?.let { introductions ->
                            if (introductions.isNullOrEmpty()) {
                                return
                            }

                            // More than three items use the resId120 gap; three or fewer use
                            // resId001. For example, four items get resId120 after each item and
                            // two items get resId001.
                            if (introductions.size > 3) {
                                outRect.right = DimenUtils.getDimenPixels(ResourceIds.resId120)
                            } else {
                                outRect.right = DimenUtils.getDimenPixels(ResourceIds.resId001)
                            }
                        }
                    }
                })
                // Returns the configured list so it is stored in the field; if the id is not
                // found, the field stays null and later calls skip it.
                return@let rightsRecyclerView
            }
            rootView.findViewById<ViewStub>(VipResIdsB.vipResIdB_34)?.let { viewStub ->
                rightsInfoView = viewStub.inflate()?.apply {
                    // Starts hidden until a fetch result chooses between this view and the list.
                    visibility = View.GONE
                    setOnClickListener { clickedView ->
                        EventCollector.getInstance().onViewClickedBefore(clickedView)
                        // Retries with the current guestInfo; the call sits between the two
                        // EventCollector calls so the click is reported.
                        requestRightsInfo()
                        EventCollector.getInstance().onViewClicked(clickedView)
                    }
                }

                rightsInfoView?.findViewById<TextView>(VipResIdsB.vipResIdB_38)?.let { introTv ->
                    SkinHelper.setTextColorRes(introTv, AttrRes2.attrGroup7Sub1)
                }
            }
        }
    }

    private fun requestRightsInfo() {
        val guestInfo = guestInfo ?: return
        CpVipManager.fetchRightReminder(
                guestInfo.getSuid(),
                true,
                { rightReminderData ->
                    introductions = rightReminderData?.introduction
                    // Without a context the result is stored but no view changes.
                    context?.let { context ->
                        if (introductions.isNullOrEmpty()) {
                            updateVisibility(false)
                        } else {
                            updateVisibility(true)
                            val cpVipGoodsReminderItemAdapter = CpVipGoodsReminderItemAdapter(context, VipResIdsC.vipResIdC_16)
                            rightsInfoRecyclerView?.adapter = cpVipGoodsReminderItemAdapter
                            (rightsInfoRecyclerView?.layoutManager as? CustomLinearLayoutManager)?.scrollEnabled = (introductions?.size?:0) > 3
                            cpVipGoodsReminderItemAdapter.setData(introductions)
                        }
                    }
                },
                {
                    // A failed fetch shows the retry view and leaves the stored introductions as
                    // they were.
                    updateVisibility(false)
                }
        )

    }

    /**
     * True shows the list and hides the retry view; false does the reverse.
     */
    private fun updateVisibility(boolean: Boolean) {
        if (boolean) {
            ViewUtils.setVisibilityValue(rightsInfoView, View.GONE)
            ViewUtils.setVisibilityValue(rightsInfoRecyclerView, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityValue(rightsInfoView, View.VISIBLE)
            ViewUtils.setVisibilityValue(rightsInfoRecyclerView, View.GONE)
        }
    }
}
