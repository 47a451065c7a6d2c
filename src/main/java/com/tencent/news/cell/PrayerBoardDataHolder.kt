/*
 * Turns an Item's extra-data JSON into display values for the prayer board cell: a cover image, a
 * headline with the total count, a jump scheme and a list of wish cards. The DTO is parsed lazily,
 * at most once, and every other property is lazy and reads from it. So parsing happens on first
 * access to any of them. Unparseable data yields an all-null DTO, which gives an empty title, a
 * null scheme and no cards.
 */
package com.tencent.news.cell

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.tencent.news.biz.cell.CellLayoutIds
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.job.image.AsyncImageView.LoadParams
import com.tencent.news.job.image.AsyncImageView.LoadParams.LoadParamsBuilder
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.text.BoldStyleSpan

class PrayerBoardDataHolder(item: Item) : NewsListItem(item) {

    private fun buildPrayerItem(dto: PrayerBoardItemDto?): PrayerCardData? {
        dto ?: return null
        // For example, name "A" and wish "W" give "祝A\nW". With a blank name only "W" is written,
        // because the newline check sees an empty builder.
        val title = buildString {
            if (!dto.name.isNullOrBlank()) {
                append("祝"+dto.name)
            }
            if (isNotBlank()) {
                append("\n")
            }
            if (!dto.wishText.isNullOrBlank()) {
                append(dto.wishText.toString())
            }
        }
        // A missing luckPoint shows as rating 1.
        val luckPoint = dto.luckPoint ?: 1
        val systemName = dto.sendUser?.name.orEmpty()
        val avatarUrl = LoadParamsBuilder()
            .setUrl(dto.sendUser?.head)
            .build()
        return PrayerCardData(
            title = title,
            rating = luckPoint,
            desc = systemName,
            image = avatarUrl
        )
    }

    val prayerList by lazy {
        // A null entry in wishList makes buildPrayerItem return null, and mapNotNull drops it.
        dto.wishList?.mapNotNull {
            buildPrayerItem(it)
        } ?: emptyList()
    }

    // Falls back to an empty board when the extra data cannot be parsed
    private val dtoLazy = lazy {
        runCatching {
            GsonProvider2.getGson().fromJson(item.extraData, PrayerBoardDto::class.java)
        }.getOrNull() ?: PrayerBoardDto(null, null, null, null)
    }

    private val dto: PrayerBoardDto by dtoLazy

    init {
        setBehavior(MarginDividerBehavior())
        setSecondaryBehavior(MarginDividerBehavior())
    }

    override fun getViewType(): Int = CellLayoutIds.PRAYER_BOARD

    override fun getMaxCount(): Int = 24

    private val coverImageLazy = lazy {
        LoadParamsBuilder()
            .setUrl(dto.cover)
            .build()
    }
    val coverImage: LoadParams by coverImageLazy
    private val titleLazy = lazy<CharSequence> {
        // The title is built only when toPositveOrNull yields a value; otherwise it is the empty
        // string.
        dto.totalNum?.toPositveOrNull()?.let {
            SpannableStringBuilder("已有 ").apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold span on the number only, so the suffix
                // appended next stays plain.
                append(it.toString(), BoldStyleSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" 人送出高考祝福")
            }
        } ?: ""
    }

    val title: CharSequence by titleLazy

    private val schemeLazy = lazy {
        dto.scheme
    }

    val scheme: String? by schemeLazy
}
