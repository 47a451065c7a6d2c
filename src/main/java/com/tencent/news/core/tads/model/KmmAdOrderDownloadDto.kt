/*
 * Presents the download fields of a KmmAdOrder through IKmmAdOrderDownloadDto and writes every
 * change through to the order. Getters return defaults when the order has no download object, and
 * setters create that object first through createOrGetDownload.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

class KmmAdOrderDownloadDto(val order: KmmAdOrder) : IKmmAdOrderDownloadDto, IKmmKeep {
    override var pkgUrl: String
        get() = order.app_download_url
        set(value) {
            order.app_download_url = value
        }

    override var pkgName: String
        get() = order.download?.pkg.orEmpty()
        set(value) {
            order.createOrGetDownload().pkg = value
        }

    override var pkgVersion: Int
        get() = order.download?.version?.toIntOrNull() ?: 0
        set(value) {
            order.createOrGetDownload().version = value.toString()
        }

    override var isGdtDownload: Boolean
        get() = order.download?.is_gdt_download == 1
        set(value) {
            order.createOrGetDownload().is_gdt_download = if (value) 1 else 0
        }
}
