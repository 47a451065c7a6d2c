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
