/*
 * Mapper from Item to any target type, fixing IModelMapper's source type.
 */
package com.tencent.news.model.pojo

interface IItemMapper<To> : IModelMapper<Item, To>
