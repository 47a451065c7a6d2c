package com.tencent.news.ui.view.label

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds

// 标签间隔的两倍
fun getDoubleSpacing(): Int = ResourceIds.labelSpacing.getDimenPixels() * 2
