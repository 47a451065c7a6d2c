@file:JvmName("KmmAdOrderKt")

package com.tencent.news.core.tads.model

/** Ad channel of the order's position. */
fun IKmmAdOrder.getAdChannel(): String = adIndex.adChannel

/** Location id (loid) of the order's position. */
fun IKmmAdOrder.getAdLoid(): Int = adIndex.loid

/** The deep link scheme, empty for a null order. */
fun IKmmAdOrder?.optOpenScheme(): String = this?.action?.openScheme.orEmpty()

/** The package to open, empty for a null order. */
fun IKmmAdOrder?.optOpenPkg(): String = this?.action?.openPkg.orEmpty()

/** The AI state of the order, null for a null order. */
fun IKmmAdOrder?.optAiState(): KmmAdAiState? = this?.env?.aiState

private fun IKmmAdOrder?.formComponentType(): Int? = this?.action?.formComponent?.content?.componentType

/** The form component is a phone call. */
fun IKmmAdOrder?.isTelComponent(): Boolean = formComponentType() == AdFormComponentType.TEL

/** The form component is a form. */
fun IKmmAdOrder?.isFormComponent(): Boolean = formComponentType() == AdFormComponentType.FORM

/** The form component is a consult. */
fun IKmmAdOrder?.isConsultComponent(): Boolean = formComponentType() == AdFormComponentType.CONSULT

/** The order id (oid). */
fun IKmmAdOrder.getAdOid(): String = info.oid

/** The order's position (seq) in its feed. */
fun IKmmAdOrder.getAdSeq(): Int = adIndex.seq

/** The order's trace id, empty for a null order. */
fun IKmmAdOrder?.optTraceId(): String = this?.info?.traceId.orEmpty()

/** The order's AMS trace id, empty for a null order. */
fun IKmmAdOrder?.optAmsTraceId(): String = this?.info?.amsTraceId.orEmpty()

/** The re-ranking data the server gave the order (reranking_data), handed back on AI re-pulls. */
fun IKmmAdOrder.getReRankingData(): String = (this as? KmmBaseAdOrder)?.reranking_data.orEmpty()

/** Key of the order's (unique) identity: the same order in the same place gives the same key. */
fun IKmmAdOrder.getOrderUniqueKey(): String = info.uniqueId

/** The key the order's logs are written under: its scene (loid and ad channel); "" for null. */
fun IKmmAdOrder?.getLogKey(): String {
    this ?: return ""
    return AdScene(adIndex.loid, adIndex.adChannel).key
}

/** A one-line description of the order for logs. */
fun IKmmAdOrder.getLogMsg(): String {
    return "[seq=${adIndex.seq}, loid=${adIndex.loid}, channel=${adIndex.adChannel}, oid=${info.oid}, title=${info.title}]"
}
