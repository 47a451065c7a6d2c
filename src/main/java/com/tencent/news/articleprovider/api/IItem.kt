package com.tencent.news.articleprovider.api

import java.io.Serializable

/**
 * 新闻Item接口
 */
interface IItem : Serializable
