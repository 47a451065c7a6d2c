/*
 * Mapper from ItemDto to any target type, fixing IModelMapper's source type.
 */
package com.tencent.news.model.pojo

import com.tencent.news.data.model.ItemDto

interface IItemDtoMapper<To> : IModelMapper<ItemDto, To>
