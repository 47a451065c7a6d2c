package com.tencent.news.gallery.locate

/**
 * 存储一组数据的label与value
 * */
class LabeledValues(val label: String, val values: FloatArray) {
}
