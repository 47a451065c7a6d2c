/*
 * Copies a Bundle by writing it into a pooled Parcel, rewinding to position zero, reading a new
 * Bundle back, then recycling the Parcel.
 */
@file:JvmName("BundleCopier")

package com.tencent.news.extension

import android.os.Bundle
import android.os.Parcel

/**
 * 通过 Parcel 序列化再反序列化得到 Bundle 的副本。
 */
fun Bundle.copyBundle(): Bundle {
    val parcel = Parcel.obtain()
    writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    val copy = Bundle.CREATOR.createFromParcel(parcel)
    parcel.recycle()
    return copy
}
