/*
 * Shared contract for models that keep their JSON in a mutable originJson string.
 */
package com.tencent.news.core.list.model

interface JsonCarrier {
    var originJson: String
}
