/*
 * Generic nullable mapping contract from one model type to another.
 */
package com.tencent.news.model.pojo

interface IModelMapper<From, To> {
    fun map(data: From?): To?
}
