/*
 * Defines a request-type key string and three integer codes, 0 through 2, exposed to Java under
 * the class name APMidasRequestHelperKt.
 */
@file:JvmName("APMidasRequestHelperKt")

package com.tencent.midas.news

const val K_int_requestType = "requestType"

const val TYPE_V2 = 0

const val TYPE_V3 = 1

const val TYPE_V4 = 2
