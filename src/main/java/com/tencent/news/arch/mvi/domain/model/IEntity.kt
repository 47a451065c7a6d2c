package com.tencent.news.arch.mvi.domain.model

import java.io.Serializable

/**
 * 领域实体
 */
interface IEntity : Serializable
