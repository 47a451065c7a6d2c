/*
 * Answers paywall questions about column articles and list items, and wraps the coin, price, order
 * and pay-parameter network requests. The check methods read the payment info on a
 * SimpleNewsDetail or Item and exit early for null, non-column or owner cases, so they differ
 * mainly in their final payment test. The suspend fetchers turn callback requests into coroutine
 * results through the nested callback classes, which resume a continuation with the data or with
 * null, and fetchNetData runs both fetches in turn. The callback-style requests send their
 * outcomes through small static dispatch methods. Every member first asks PatchRedirectCenter for
 * a redirector under its own index and uses that redirector's result in place of its body when one
 * exists.
 */
package com.tencent.news.column

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotFalse
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.isFreeToRead
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnCoinRequest
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.net.ColumnPriceRequest
import com.tencent.news.net.OrderPaymentRequest
import com.tencent.news.net.PayParamsData
import com.tencent.news.net.RightsPayRequest
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.listitem.ListItemUtils2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

/**
 * Holds no fields of its own; all inputs come in as arguments, and results go back through return
 * values, continuations or the caller's actions.
 */
object ColumnVipManager {
    init {
        // Hotfix hook: a registered patch takes over the member when present.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 1.toShort())
        // The redirector's return value is ignored here, so a patch can only run side effects when
        // the singleton is set up.
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    @JvmStatic
    fun isColumnLocked(item: SimpleNewsDetail?): Boolean {
        // Being @JvmStatic, this member passes only the item to the redirector and no receiver,
        // unlike the instance members.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), item) as Boolean
        }
        // A null detail, a non-column detail and the viewer's own column are never locked.
        if (item == null) {
            return false
        }
        if (!item.tagInfoItem.isColumn()) {
            return false
        }
        if (isColumnOwner(item)) {
            return false
        }
        // Only articles flagged as needing payment can lock, and they stay locked unless free to
        // read. isColumnPaid is not read here, whereas isColumnPurchaseRequired also checks it.
        if (item.paymentColumnInfo?.paymentInfo?.isNeedPayArticle() == true) {
            return item.paymentColumnInfo?.paymentInfo?.isFreeToRead() != true
        }
        return false
    }

    fun isPayableColumnItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, item) as Boolean
        }
        if (item == null) {
            return false
        }
        // Uses the ListItemUtils2 tag check instead of tagInfoItem, and does not check ownership,
        // unlike the detail checks.
        if (!ListItemUtils2.isColumnTag(item)) {
            return false
        }
        if (!ListItemUtils2.needsPayColumn(item)) {
            return false
        }
        // A missing paymentColumnInfo or paymentInfo yields false, so an item is payable only when
        // payment info exists and is not free to read.
        return item.paymentColumnInfo?.paymentInfo?.let { !it.isFreeToRead() } ?: false
    }

    fun isColumnOwner(detail: SimpleNewsDetail): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 19.toShort())
        if (redirector != null) {
            return redirector.redirect(19.toShort(), this, detail) as Boolean
        }
        // A match on either the card or the userInfo counts as ownership.
        return GuestInfoUtils.isCurrentUserCompat(detail.card) || GuestInfoUtils.isCurrentUserCompat(detail.userInfo)
    }

    fun isFreeToRead(item: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this, item) as Boolean
        }
        // The null-safe chain gives isTrue a nullable value, so a null item or missing payment
        // info never throws here.
        return item?.paymentColumnInfo?.paymentInfo?.isFreeToRead().isTrue()
    }

    fun isFreeColumnItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 18.toShort())
        if (redirector != null) {
            return redirector.redirect(18.toShort(), this, item) as Boolean
        }
        if (item == null) {
            return false
        }
        if (!item.getTagInfoItem().isColumn()) {
            return false
        }
        if (GuestInfoUtils.isItemMyself(item)) {
            return false
        }
        if (!ListItemUtils2.needsPayColumn(item)) {
            return false
        }
        // Returns true only for a pay column item that is not the viewer's own and is not marked
        // free to read, has no VIP tag, and has a purchase relation other than 1. For example, the
        // same item with relation 1 returns false.
        if (item.paymentColumnInfo?.paymentInfo?.isFreeToRead().isNotTrue()) {
            if (!hasVipTagInItem(item) && ItemClassifier.getPurchaseRelation(item) != 1) {
                return true
            }
        }
        return false
    }

    suspend fun fetchCoinData(): ColumnCoinData? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 5.toShort())
        if (redirector != null) {
            // suspendCoroutineUninterceptedOrReturn hands the continuation to the patch, and what
            // the patch returns, either a value or COROUTINE_SUSPENDED, becomes the suspend
            // result.
            return suspendCoroutineUninterceptedOrReturn { continuation -> redirector.redirect(5.toShort(), this, continuation) }
        }
        // Suspends until requestCoin fires one of the two callbacks. The data callback resumes
        // with the coin data, and the empty callback resumes with null. A continuation can be
        // resumed only once, so only one of them may fire per request.
        return suspendCancellableCoroutine { co ->
            ColumnCoinRequest.requestCoin(CoinDataCallback(co), CoinEmptyCallback(co))
        }
    }

    fun fetchCoinDataAsync(onSuccess: Action1<ColumnCoinData?>?, onError: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, onSuccess, onError)
            return
        }
        // Both outcomes go through static helpers instead of calling the actions directly, so each
        // step can be redirected under its own index.
        ColumnCoinRequest.requestCoin({ data -> ColumnVipManager.dispatchCoinData(onSuccess, data) }, { ColumnVipManager.invokeAction(onError) })
    }

    fun requestPayOrder(paramsMap: HashMap<String, String>, onSuccess: Action1<String?>, onError: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, paramsMap, onSuccess, onError)
            return
        }
        // onSuccess is non-null and is always called. onError may be null, and
        // invokeFallbackAction then skips it.
        OrderPaymentRequest.requestOrderPayment(paramsMap, { resp -> ColumnVipManager.dispatchString(onSuccess, resp) }, { ColumnVipManager.invokeFallbackAction(onError) })
    }

    suspend fun fetchPriceData(paramsMap: HashMap<String, String>): ColumnPriceData? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 4.toShort())
        if (redirector != null) {
            return suspendCoroutineUninterceptedOrReturn { continuation -> redirector.redirect(4.toShort(), this, paramsMap, continuation) }
        }
        return suspendCancellableCoroutine { co ->
            ColumnPriceRequest.requestColumnPrice(paramsMap, PriceDataCallback(co), PriceEmptyCallback(co))
        }
    }

    suspend fun fetchNetData(columnId: String?, params: HashMap<String, String>?, onSuccess: Action2<ColumnPriceData, ColumnCoinData>?, onError: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 6.toShort())
        if (redirector != null) {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                redirector.redirect(6.toShort(), this, columnId, params, onSuccess, onError, continuation)
            }
            return
        }
        // For example, a null columnId with params {column_id=c1} resolves to c1, and an explicit
        // columnId wins over the map. Only column_id is sent on, so any other params entries are
        // dropped.
        val resolvedId: String = columnId ?: params?.get("column_id") ?: ""
        val reqParams: HashMap<String, String> = HashMap()
        reqParams["column_id"] = resolvedId
        // The fetches run in sequence: the coin fetch starts only after the price fetch resumes,
        // and it runs even when the price came back null.
        val priceData: ColumnPriceData? = fetchPriceData(reqParams)
        val coinData: ColumnCoinData? = fetchCoinData()
        // onSuccess needs both results. A null from either fetch calls onError with no data.
        if (priceData != null && coinData != null) {
            onSuccess?.call(priceData, coinData)
        } else {
            onError?.call()
        }
    }

    fun isColumnPurchaseRequired(detail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 17.toShort())
        if (redirector != null) {
            return redirector.redirect(17.toShort(), this, detail) as Boolean
        }
        if (detail == null) {
            return false
        }
        if (!detail.tagInfoItem.isColumn()) {
            return false
        }
        if (isColumnOwner(detail)) {
            return false
        }
        if (detail.paymentColumnInfo?.paymentInfo?.isNeedPayArticle() == true) {
            // Unlike isColumnLocked, an article whose column is already paid does not require
            // purchase again.
            return detail.paymentColumnInfo?.paymentInfo?.isFreeToRead().isNotTrue() && !detail.paymentColumnInfo?.isColumnPaid.isTrue()
        }
        return false
    }

    fun isNotPaidColumn(detail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), this, detail) as Boolean
        }
        // Every early exit returns true, the opposite of isColumnPurchaseRequired. Null,
        // non-column, owned and no-payment details all count here.
        if (detail == null) {
            return true
        }
        if (!detail.tagInfoItem.isColumn()) {
            return true
        }
        if (isColumnOwner(detail)) {
            return true
        }
        if (detail.paymentColumnInfo?.paymentInfo?.isNeedPayArticle().isNotTrue()) {
            return true
        }
        // For a pay-required article, the result is true when the article is free to read or
        // isColumnPaid is true.
        return detail.paymentColumnInfo?.paymentInfo?.isFreeToRead().isNotFalse() || detail.paymentColumnInfo?.isColumnPaid?.isTrue() == true
    }

    @JvmStatic
    fun isColumnPurchased(detail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(16.toShort(), detail) as Boolean
        }
        if (detail == null) {
            return false
        }
        if (!detail.tagInfoItem.isColumn()) {
            return false
        }
        // The owner counts as having purchased. For the viewer's own column, isColumnLocked and
        // isColumnPurchaseRequired return false, and isNotPaidColumn and isColumnPurchased return
        // true.
        if (isColumnOwner(detail)) {
            return true
        }
        if (detail.paymentColumnInfo?.paymentInfo?.isNeedPayArticle().isTrue()) {
            return detail.paymentColumnInfo?.paymentInfo?.isFreeToRead().isNotTrue() && detail.paymentColumnInfo?.isColumnPaid?.isTrue() == true
        }
        return false
    }

    fun requestPayParams(
        paramsMap: HashMap<String, Any>,
        onSuccess: Action1<PayParamsData?>,
        onError: Action0?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, paramsMap, onSuccess, onError)
            return
        }
        // paramsMap takes Any values, unlike the String-only maps of the order and price requests.
        RightsPayRequest.createOrder(paramsMap, { data -> ColumnVipManager.invokePayParams(onSuccess, data) }, { ColumnVipManager.invokePayFallback(onError) })
    }

    /**
     * Forwards a request outcome to the caller's action, calling it null-safely because the action
     * parameter is nullable. Keeping it a separate static method lets a patch take over this step
     * alone.
     */
    @JvmStatic
    fun dispatchCoinData(action: Action1<ColumnCoinData?>?, data: ColumnCoinData?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), action, data)
            return
        }
        action?.call(data)
    }

    @JvmStatic
    fun invokeAction(action: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), action)
            return
        }
        action?.call()
    }

    @JvmStatic
    fun invokePayParams(action: Action1<PayParamsData?>, result: PayParamsData?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 22.toShort())
        if (redirector != null) {
            redirector.redirect(22.toShort(), action, result)
            return
        }
        action.call(result)
    }

    @JvmStatic
    fun invokePayFallback(action: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 23.toShort())
        if (redirector != null) {
            redirector.redirect(23.toShort(), action)
            return
        }
        action?.call()
    }

    @JvmStatic
    fun dispatchString(action: Action1<String?>, result: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 24.toShort())
        if (redirector != null) {
            redirector.redirect(24.toShort(), action, result)
            return
        }
        action.call(result)
    }

    @JvmStatic
    fun invokeFallbackAction(action: Action0?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19827, 25.toShort())
        if (redirector != null) {
            redirector.redirect(25.toShort(), action)
            return
        }
        action?.call()
    }

    /**
     * Success path for fetchCoinData. It receives the coin data and resumes the held continuation
     * through completeWith.
     */
    class CoinDataCallback(val continuation: CancellableContinuation<ColumnCoinData?>) : Action1<ColumnCoinData> {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19822, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, continuation)
            }
        }

        override fun call(data: ColumnCoinData?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19822, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, data)
                return
            }
            // Delegating to completeWith lets a patch intercept receiving the data and resuming
            // the coroutine separately.
            completeWith(data)
        }

        fun completeWith(data: ColumnCoinData?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19822, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, data)
                return
            }
            continuation.resume(data)
        }
    }

    /**
     * Empty path for fetchCoinData. It resumes with null, which fetchNetData treats as a failure.
     */
    class CoinEmptyCallback(val continuation: CancellableContinuation<ColumnCoinData?>) : Action0 {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19823, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, continuation)
            }
        }

        override fun call() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19823, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this)
                return
            }
            continuation.resume(null)
        }
    }

    /**
     * Success path for fetchPriceData. It resumes the continuation with the price data through
     * completeWith.
     */
    class PriceDataCallback(val continuation: CancellableContinuation<ColumnPriceData?>) : Action1<ColumnPriceData> {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19824, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, continuation)
            }
        }

        override fun call(data: ColumnPriceData?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19824, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, data)
                return
            }
            completeWith(data)
        }

        fun completeWith(data: ColumnPriceData?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19824, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, data)
                return
            }
            continuation.resume(data)
        }
    }

    /**
     * Empty path for fetchPriceData. Resuming with null makes fetchNetData call onError.
     */
    class PriceEmptyCallback(val continuation: CancellableContinuation<ColumnPriceData?>) : Action0 {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19825, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, continuation)
            }
        }

        override fun call() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19825, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this)
                return
            }
            continuation.resume(null)
        }
    }
}
