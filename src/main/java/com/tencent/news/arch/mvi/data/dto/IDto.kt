package com.tencent.news.arch.mvi.data.dto

import java.io.Serializable

/**
 * 数据传输对象
 */
interface IDto : Serializable
