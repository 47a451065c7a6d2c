package com.tencent.news.core.list.model

interface IntensifyDto {
    val intensifyType: String
}
