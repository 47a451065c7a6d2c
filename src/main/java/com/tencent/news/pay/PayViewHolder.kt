/*
 * Drives a payment panel: it looks up the product list, price text, agreement text, container and
 * an empty-state stub in the given view, and implements PayRequestProvider so callers can read the
 * selected product and a Midas request built from the last fetched rights data. requestRights
 * fetches rights for the guest's suid and passes them to applyRights. applyRights stores them and
 * either shows a fresh product adapter or the empty state. setProductsVisible switches the views,
 * refreshes the agreement flag and posts a PayFlagEvent. guestInfo must be set before
 * requestRights, or the request is skipped.
 */
package com.tencent.news.pay

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.midas.news.MidasRequestData
import com.tencent.news.helper.AgreementSpanHelper
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.net.ChooseItemData
import com.tencent.news.net.RightsChooseData
import com.tencent.news.pay.event.PayFlagEvent
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinUtil
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.view.ChooseItemAdapter
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleContainer
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipLayoutIds
import com.tencent.news.vip.VipViewIds
import com.tencent.news.vip.data.UserSubData
import com.tencent.news.vip.data.VipStatusUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The view may be null; every field then stays null, and each later use goes through safe calls,
 * so nothing is shown.
 */
class PayViewHolder(view: View?) : PayRequestProvider {
    private var context: Context? = null

    private var recyclerView: RecyclerView? = null

    private var priceView: TextView? = null

    private var highlightView: TextView? = null

    private var containerView: ViewGroup? = null

    /**
     * Rights from the most recent applyRights call, read by midasRequestData and
     * updateMemberState; null until a fetch has returned.
     */
    private var rightsData: RightsChooseData? = null

    private var emptyView: View? = null

    var guestInfo: GuestInfo? = null

    init {
        this.context = view?.context
        this.recyclerView = view?.findViewById<RecyclerView>(VipViewIds.productList)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Horizontal list with a fixed gap after each item, supplied by SpaceItemDecoration.
            addItemDecoration(SpaceItemDecoration())
        }
        this.priceView = view?.findViewById(VipViewIds.priceText)
        this.highlightView = view?.findViewById<TextView>(VipViewIds.agreementText)?.apply {
            // A transparent highlight keeps tapped agreement link spans from showing a coloured
            // selection background.
            highlightColor = Color.TRANSPARENT
            AgreementSpanHelper.setPrivacyText(this)
        }
        this.containerView = view?.findViewById(VipViewIds.payContainer)
        // The stub is inflated eagerly here but kept hidden until a fetch fails or returns no
        // products; tapping it retries the fetch.
        this.emptyView = view?.findViewById<ViewStub>(VipViewIds.emptyStub)?.inflate()?.also {
            it.visibility = View.GONE
            it.setOnClickListener(::onItemClick)
            it.findViewById<TextView>(VipViewIds.emptyTip)?.apply {
                SkinUtil.setTextColorRes(this, ResColors.emptyTipText)
            }
        }
        refreshViews()
    }

    /**
     * Read from the current adapter on each access, so it is null until applyRights has installed
     * an adapter.
     */
    override val productInfo: String?
        get() = (recyclerView?.adapter as? ChooseItemAdapter)?.getSelectedItem()?.productId

    override val chooseItem: ChooseItemData?
        get() = (recyclerView?.adapter as? ChooseItemAdapter)?.getSelectedItem()

    /**
     * Always returns a request; the offer, pf, key and session fields are filled only when
     * rightsData exists, otherwise the builder's defaults are used.
     */
    override val midasRequestData: MidasRequestData
        get() {
            val builder = MidasRequestData.Builder()
            rightsData?.also {
                builder
                    .setOfferId(it.offerId)
                    .setPf(it.pf)
                    .setPfKey(it.pfKey)
                    .setSessionId(it.sessionId)
                    .setSessionType(it.sessionType)
            }
            return builder.build()
        }

    private fun refreshViews() {
        TextSizeHelper.applyTextSizeLevel(highlightView, 2)
        containerView.scaleContainer(includeSelf = false)
    }

    // Tapping the empty state retries loading the rights data
    private fun onItemClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        requestRights()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * @param productId 展示页有明确推荐商品时，传入商品id
     */
    fun requestRights(productId: String = "") {
        // Returns without fetching when guestInfo or its suid is null; the default empty productId
        // means no recommended product.
        val uId = guestInfo?.suid ?: return
        CpVipManager.instance.fetchRightChooseData(uId, {
            applyRights(productId, it)
        }) {
            setProductsVisible(false)
        }
    }

    fun updateMemberState() {
        // The flag is reset first, then set if any product has an active member type; null or
        // empty rights leave it false, and the privacy text is rebuilt so it reflects the flag.
        AgreementSpanHelper.setAgreementFlag(false)
        rightsData?.products?.forEach {
            if (VipStatusUtils.isActiveStatus(it.memberType)) {
                AgreementSpanHelper.setAgreementFlag(true)
            }
        }
        highlightView?.also {
            AgreementSpanHelper.setPrivacyText(it)
        }
    }

    private fun setProductsVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.setViewVisibility(emptyView, View.GONE)
            ViewUtils.setViewVisibility(recyclerView, View.VISIBLE)
            ViewUtils.setViewVisibility(priceView, View.VISIBLE)
        } else {
            ViewUtils.setViewVisibility(emptyView, View.VISIBLE)
            ViewUtils.setViewVisibility(recyclerView, View.GONE)
            ViewUtils.setViewVisibility(priceView, View.GONE)
        }
        updateMemberState()
        // The event's value mirrors whether products are shown.
        if (visible) {
            RxBus.getDefault().post(PayFlagEvent(true))
        } else {
            RxBus.getDefault().post(PayFlagEvent(false))
        }
    }

    private fun applyRights(productId: String, rights: RightsChooseData) {
        rightsData = rights
        val productList = rights.products
        if (productList.isNotEmpty()) {
            setProductsVisible(true)
            context?.also {
                // A new adapter over a copy of the list replaces any previous one, so the earlier
                // selection is dropped; the recommended id is set before attaching.
                val adapter = ChooseItemAdapter(it, productList.toMutableList(), VipLayoutIds.productItem)
                adapter.selectedProductId = productId
                recyclerView?.adapter = adapter
                adapter.notifyItemRangeChanged(0, productList.size)
            }
        } else {
            setProductsVisible(false)
        }
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the right edge is offset, including after the last item.
            outRect.right = DimenUtils.getDimenPxInt(ResDimens.productItemSpacing)
        }
    }

    fun fillSubData(userSubData: UserSubData) {
        userSubData.apply {
            // Each field falls back to an empty string or zero when nothing is selected;
            // chooseItem queries the adapter again on every read.
            productId = chooseItem?.productId ?: ""
            monthCount = chooseItem?.monthCount ?: 0
            price = chooseItem?.price ?: ""
            memberType = chooseItem?.memberType ?: 0
        }
    }
}
