/*
 * Marker for an empty ad order; it adds nothing beyond a writable originJson.
 */
package com.tencent.news.core.tads.model

/**
 * 空广告
 */
interface IKmmEmptyAdOrder : IKmmAdOrder {
    override var originJson: String
}
