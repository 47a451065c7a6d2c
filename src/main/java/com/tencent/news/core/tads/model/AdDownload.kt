/*
 * Serializable download details for an advertised app: the GDT and auto-install flags, package
 * metadata and separate Android and iOS download links, declared on a BaseKmmModel subclass with
 * no logic of its own.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdDownload : BaseKmmModel() {
    /**
     * 0 - 非GDT 1 - GDT
     */
    @SerialName("is_gdt_download") var is_gdt_download: Int = 0

    /**
     *  0 - 自动安装
     *  1 - 非自动安装
     */
    @SerialName("auto_install") var auto_install: Int = 0

    /**
     * Each field has a default, so a payload missing a key still decodes, leaving an empty string
     * or zero.
     */
    @SerialName("pkg") var pkg: String = ""
    @SerialName("size") var size: Long = 0
    @SerialName("version") var version: String = ""
    @SerialName("logo") var logo: String = ""
    @SerialName("name") var name: String = ""
    @SerialName("app_id") var app_id: Long = 0

    /**
     * android 的下载链接
     */
    @SerialName("url_android") var url_android: String = ""

    /**
     * iOS 的下载链接
     */
    @SerialName("url_ios") var url_ios: String = ""
}
