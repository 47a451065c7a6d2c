/*
 * Feed item that lazily builds helper objects wrapping itself and caches them in transient fields,
 * so they are never serialized. Each getter calls its overridable create factory only while the
 * cache is empty, letting subclasses supply other wrappers; resetAllDto empties every cache so the
 * next access builds them again.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.tads.model.IAdDependOnInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class KmmFeedsItem : KmmBaseFeedsItem(), IKmmFeedsItem {

    companion object {
        /**
         * Passes a factory that builds a plain KmmFeedsItem.
         */
        fun createQnInstance(): IKmmFeedsItem {
            return QnKmmFeedsItemSerializer.createQnInstance { KmmFeedsItem() }
        }
    }

    /**
     * The kotlinx annotation drops the field from kotlinx serialization; the JVM one drops it from
     * Java serialization.
     */
    @Transient
    @kotlin.jvm.Transient
    private var _baseDto: IBaseDto? = null

    @Transient
    @kotlin.jvm.Transient
    private var _userDto: IUserDto? = null

    @Transient
    @kotlin.jvm.Transient
    private var _tagDto: ITagDto? = null

    @Transient
    @kotlin.jvm.Transient
    private var _moduleDto: IModuleDto? = null

    @Transient
    @kotlin.jvm.Transient
    private var _adDto: IAdDependOnInfo? = null

    open fun createBaseDto(): IBaseDto {
        return KmmItemBaseDto(this)
    }

    open fun createItemAdDto(): IAdDependOnInfo {
        return FeedsItemAdInfo(this)
    }

    open fun createModuleDto(): IModuleDto {
        return KmmModuleDto(this)
    }

    open fun createTagDto(): ITagDto {
        return KmmItemTagDto(this)
    }

    open fun createUserDto(): IUserDto {
        return KmmItemUserDto(this)
    }

    final override val baseDto: IBaseDto
        get() = _baseDto ?: this.createBaseDto().also { _baseDto = it }

    /**
     * Writes the cache back on each access, even when it already held the object.
     */
    final override val adDependOnInfo: IAdDependOnInfo
        get() = (_adDto ?: createItemAdDto()).also { _adDto = it }

    final override val moduleDto: IModuleDto
        get() = (_moduleDto ?: createModuleDto()).also { _moduleDto = it }

    final override val tagDto: ITagDto
        get() = (_tagDto ?: createTagDto()).also { _tagDto = it }

    /**
     * Not cached and not built by a factory: it returns integration directly.
     */
    override val testDto: ITestDto?
        get() = integration

    final override val userDto: IUserDto
        get() = (_userDto ?: createUserDto()).also { _userDto = it }

    fun resetAllDto() {
        _baseDto = null
        _userDto = null
        _tagDto = null
        _moduleDto = null
        _adDto = null
    }
}
