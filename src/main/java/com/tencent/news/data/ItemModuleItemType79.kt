package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Whether the item is a module item of type 79 (the OM collection module that OmCollectItemRegister lists).
 */
fun Item.isModuleItemType79(): Boolean = getModuleItemType() == 79
