/*
 * Nullable Boolean checks in which null counts as neither true nor false.
 */
package com.tencent.news.core.extension

fun Boolean?.isTrue() = this == true

fun Boolean?.isFalse() = this == false

fun Boolean?.isNotTrue() = this != true
