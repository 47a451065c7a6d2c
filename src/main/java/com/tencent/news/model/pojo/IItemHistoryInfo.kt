/*
 * Gives an object a mutable, nullable history id for other code to read and set.
 */
package com.tencent.news.model.pojo

interface IItemHistoryInfo {
    var historyId: String?
}
