package com.tencent.news.core.list.model

interface ResDto {
    val iconUrl: String
}
