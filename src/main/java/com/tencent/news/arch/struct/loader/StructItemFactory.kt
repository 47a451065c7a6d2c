/*
 * Builds list Items on the client that do not come from a server response: section headers, a
 * verifier footer and collapse cells, plus a string key for search section heads. All three item
 * builders set skipAdInsertLoc, and the header and footer are also flagged isLocalFakeItem. The
 * file-level JvmName exposes these functions to Java as static methods of StructItemFactory.
 */
@file:JvmName("StructItemFactory")

package com.tencent.news.arch.struct.loader

import android.text.TextUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem

fun createSectionHeader(title: String?,
                        id: String?,
                        sectionName: String?,
                        catalogName: String?,
                        topSepLineType: Int,
                        bottomSepLineType: Int,
                        indexPosition: Int,
                        forceSeparator: String?,
                        rightText: String = "",
                        subTitle: String = "",
                        rightScheme: String = "",
                        sectionType: String = "",
                        wordSize: Int = 0,
                        secondTitle: String = "",
                        articleType: String = "116"): Item {
    // Header fields travel as extra data under fixed keys such as section_name and right_text, so
    // code that reads them must use the same keys. A non-empty forceSeparator becomes the item's
    // only thumbnail.
    return Item().apply {
        setId(id)
        this.title = title
        top_sep_line_type = topSepLineType
        bottom_sep_line_type = bottomSepLineType
        this.indexPosition = indexPosition
        this.articletype = articleType
        moduleItemType = 64
        putExtraData("section_name", sectionName)
        putExtraData("catalogue_name", catalogName)
        putExtraData("right_text", rightText)
        putExtraData("sub_title", subTitle)
        putExtraData("right_scheme", rightScheme)
        putExtraData("section_type", sectionType)
        putExtraData("word_size", wordSize)
        putExtraData("second_title", secondTitle)
        isLocalFakeItem = true
        if (!TextUtils.isEmpty(forceSeparator)) {
            setThumbnails(arrayOf(forceSeparator))
        }
        skipAdInsertLoc = true
    }
}

fun createSearchHeadKey(caption: String?, context: String?, index: Int): String {
    // A null caption hashes to 0 and a null context prints as null. So caption null, context "a"
    // and index 2 give search_hot_detail_sec_head_0_a_2.
    return "search_hot_detail_sec_head_${caption.hashCode()}_${context}_$index"
}

fun createVerifierFooter(articleId: String, verifyTopic: TopicItem?): Item {
    // The id is derived from articleId, so every footer built for one article gets the same id.
    return Item("${articleId}_VerifierFooter").apply {
        title = "IWantQ"
        top_sep_line_type = 1
        bottom_sep_line_type = 3
        articletype = "116"
        moduleItemType = 96
        isLocalFakeItem = true
        forceNotExposure = "1"
        topic = verifyTopic
        skipAdInsertLoc = true
    }
}

fun createCollapseCell(sectionName: String?, id: String, showLength: Int, expansionWord: String = "",
                       expansionIcon: Int = 0, topSepLineType: Int = 5,
                       bottomSepLineType: Int = 0,
                       articleType: String = "-1"): Item {
    // The id is the given id, a space, then CollapseCell. showLength and the expansion word and
    // icon are stored as extra data.
    return Item("$id CollapseCell").apply {
        title = "CollapseCell"
        forceNotExposure = "1"
        top_sep_line_type = topSepLineType
        bottom_sep_line_type = bottomSepLineType
        picShowType = 424
        this.articletype = articleType
        putExtraData("show_length", showLength)
        putExtraData("section_name", sectionName)
        putExtraData("expansion_word", expansionWord)
        putExtraData("expansion_icon", expansionIcon)
        skipAdInsertLoc = true
    }
}
