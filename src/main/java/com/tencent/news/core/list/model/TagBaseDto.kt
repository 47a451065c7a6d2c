package com.tencent.news.core.list.model

interface TagBaseDto {
    val tagName: String
}
