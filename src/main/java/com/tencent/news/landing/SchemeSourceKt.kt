/*
 * Classifies a scheme's from value as push, or as a source accepted by
 * SchemeFromValuesHelper.isQQorWXorOther.
 */
@file:JvmName("SchemeSourceKt")

package com.tencent.news.landing

import com.tencent.news.model.pojo.SchemeFromValuesHelper

fun isPushOrThirdParty(from: String?) = isPush(from) || isQQorWXorOther(from)

/**
 * Because the literal is on the left, a null value simply gives false.
 */
fun isPush(from: String?): Boolean = "push" == from

fun isQQorWXorOther(from: String?): Boolean = SchemeFromValuesHelper.isQQorWXorOther(from)
