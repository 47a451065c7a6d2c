/*
 * Specializes the Gson model parser for IKmmFeedsItem, passing Item as the class.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.model.pojo.Item

class ItemQnKmmParser : GsonQnKmmModelParser<IKmmFeedsItem>(Item::class.java)
