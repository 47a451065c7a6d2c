/*
 * Builds a legacy Item from a nullable ItemDto by copying values out of the DTO's nested groups
 * (base, switch, user, comment, transParam, dislike, ad, aInfo, ui, share, relate) into one flat
 * object. The result is null when the receiver or its base group is absent; every other group is
 * optional. When an optional group or value is null, the target field is either left null or given
 * a fixed fallback. The JvmName annotation exposes the function to Java as a static method on a
 * class named ItemDtoMapper.
 */
@file:JvmName("ItemDtoMapper")

package com.tencent.news.data

import com.tencent.news.data.model.ItemDto
import com.tencent.news.model.pojo.Item

/**
 * ItemDto 到 Item 的映射扩展函数
 *
 * 将解析后的 ItemDto 转换为现有的 Item 模型
 */
fun ItemDto?.toItem(): Item? {
    // A null receiver maps to null, so callers can chain this directly on a nullable parse result.
    if (this == null) return null
    // The base group is required. Without it no Item is produced, even if other groups are
    // populated.
    val baseDto = base ?: return null

    // A fresh Item is filled inside apply, so plain property names such as title or flag assign to
    // the new Item.
    return Item().apply {
        // Base 字段
        setId(baseDto.id)
        a_ver = baseDto.aVer
        articletype = baseDto.articleType
        title = baseDto.title
        url = baseDto.url
        time = baseDto.time
        timestamp = baseDto.timestamp
        `abstract` = baseDto.`abstract`
        flag = baseDto.flag
        picShowType = baseDto.picShowType
        // The thumbnail list becomes an array for the setter. A null list passes null rather than
        // an empty array.
        setThumbnails_qqnews(baseDto.thumbnail?.toTypedArray())
        readCount = baseDto.readCount
        likeInfo = baseDto.likeInfo
        hotScore = baseDto.hotScore
        shareCount = baseDto.shareCount
        hasVideo = baseDto.hasVideo
        tlTitle = baseDto.tlTitle
        briefAbstract = baseDto.briefAbstract
        nlpAbstract = baseDto.nlpAbstract
        longTitle = baseDto.longTitle
        chlid = baseDto.chlid
        source = baseDto.source
        qishu = baseDto.qishu
        imagecount = baseDto.imageCount
        is_live = baseDto.isLive
        origSpecialID = baseDto.origSpecialID
        subTitle = baseDto.subTitle
        pageJumpType = baseDto.pageJumpType
        isHotNews = baseDto.isHotNews
        tlImage = baseDto.tlImage
        htmlIntro = baseDto.htmlIntro
        nlpContentAbstract = baseDto.nlpContentAbstract
        original_img = baseDto.originalImgs?.toTypedArray()

        // Switch 字段
        forbidExpr = switch?.forbidExpr
        // Numeric switch flags fall back to 0 when the switch group or the value is null.
        emojiSwitch = switch?.emojiSwitch ?: 0
        disableDeclare = switch?.disableDeclare
        // Unlike its neighbours, this flag falls back to 1, so a missing switch group yields
        // forbidCommentUpDown = 1.
        forbidCommentUpDown = switch?.forbidCommentUpDown ?: 1
        disableInsert = switch?.disableInsert ?: 0
        forbidInsertAds = switch?.forbidInsertAds ?: 0
        gesture = switch?.gesture
        enableDiffusion = switch?.enableDiffusion
        forceNotCached = switch?.forceNotCached
        tlForbidTitle = switch?.tlForbidTitle

        // User 字段
        card = user?.card
        userInfo = user?.userInfo

        // Comment 字段
        commentid = comment?.commentId
        firstComment = comment?.firstComment
        // The count is stored as text. For example, 12 becomes "12", and a null count stays null
        // instead of becoming "0".
        commentNum = comment?.commentNum?.toString()
        commentItem = comment?.commentItem
        commentSyncWeibo = comment?.commentSyncWeibo

        // TransParam 字段
        alg_version = transParam?.algVersion
        seq_no = transParam?.seqNo
        reasonInfo = transParam?.reasonInfo
        expid = transParam?.expId
        // A missing position becomes 0, so an item without transParam cannot be told apart from
        // one at position 0.
        article_pos = transParam?.articlePos ?: 0
        transparam = transParam?.transparentParam
        alginfo = transParam?.algInfo

        // Dislike 字段
        dislikeOptionV2 = dislike?.dislikeOptionsV2
        disableDelete = dislike?.disableDelete ?: 0

        // ExtraData 字段
        extraData = this@toItem.extraData
        extra_property = this@toItem.extraProp

        // Ad 字段
        setCloseAllAd(ad?.closeAllAd ?: "0")
        strAdInfo = ad?.strAdInfo
        // show_source falls back to 1 rather than 0 when the ad group is absent.
        show_source = ad?.showSource ?: 1

        // ArticleInfo 字段
        video_channel = aInfo?.videoinfo?.videoChannel
        videoTagInfo = aInfo?.videoinfo?.videoTagInfo
        disableVideoAutoPlay = aInfo?.videoinfo?.disableVideoAutoPlay ?: 0
        matchInfo = aInfo?.videoinfo?.matchInfo
        scene_type = aInfo?.videoinfo?.sceneType
        miniVideoPic = aInfo?.videoinfo?.miniVideoPic

        // Live 字段
        roseLiveID = aInfo?.live?.roseLiveID
        roseFlag = aInfo?.live?.roseFlag
        roseLiveStatus = aInfo?.live?.roseLiveStatus
        zhibo_vid = aInfo?.live?.zhiboVid
        zhibo_audio_flag = aInfo?.live?.zhiboAudioFlag
        live_info = aInfo?.live?.liveInfo
        // isPay arrives as text and is parsed: "1" gives 1, while a non-numeric value such as
        // "abc", or null, gives 0.
        isPay = aInfo?.live?.isPay?.toIntOrNull() ?: 0
        fimgurl1 = aInfo?.live?.fimgurl1
        // tnews_live_info is read from aInfo itself, not from the live subgroup used by the lines
        // above.
        setTnews_live_info(aInfo?.tnews_live_info)

        // Tag 字段
        tagInfoItemFull = aInfo?.tag?.tagInfoItemFull
        tagInfoItem = aInfo?.tag?.tagInfoItem
        hotEvent = aInfo?.hotEvent

        // Text 字段
        isSensitive = aInfo?.text?.isSensitive ?: 0
        html_content = aInfo?.text?.htmlContent
        origUrl = aInfo?.text?.origUrl
        voteId = aInfo?.text?.voteId
        voteInfo = aInfo?.voteInfo

        // H5Cell 字段
        h5CellShowType = aInfo?.h5cell?.h5CellShowType ?: 0
        // The aspect ratio falls back to 0.0, matching its floating-point type.
        h5CellAspectRatio = aInfo?.h5cell?.h5CellAspectRatio ?: 0.0
        hideBottomDivider = aInfo?.h5cell?.hideBottomDivider ?: 0

        // Timeline 字段
        timeLine = aInfo?.timeline

        // Special 字段
        speciallistTitle = aInfo?.special?.specialListTitle
        specialCount = aInfo?.special?.specialCount ?: 0
        nodeContents = aInfo?.special?.nodeContents

        // Album 字段
        zjTitle = aInfo?.album?.zjTitle
        videoNum = aInfo?.album?.videoNum
        fadCid = aInfo?.album?.fadCid

        // Weibo 字段
        imgurlList = aInfo?.weibo?.imageUrlList
        weiboStatus = aInfo?.weibo?.weiboStatus ?: 0
        xy = aInfo?.weibo?.xy
        interaction = aInfo?.weibo?.interaction ?: 0
        diffusionCount = aInfo?.weibo?.diffusionCount ?: 0
        weiboHotScore = aInfo?.weibo?.weiboHotScore ?: 0
        weibo_type = aInfo?.weibo?.weiboType
        weibo_tag = aInfo?.weibo?.weiboTag
        weibo_tag_ext = aInfo?.weibo?.weiboTagExt
        front_label_info = aInfo?.weibo?.frontLabelInfo
        weiboEnableDelete = aInfo?.weibo?.weiboEnableDelete ?: 0
        relation = aInfo?.weibo?.relation
        weiboInfo = aInfo?.weibo?.weiboInfo
        diffusionUsers = aInfo?.weibo?.diffusionVUsers
        getRelateNews = aInfo?.weibo?.getRelateNews
        disableRepostTab = aInfo?.weibo?.disableRepostTab

        // Topic 字段
        topic = aInfo?.topic

        // Trace 字段
        traceCount = aInfo?.trace?.traceCount ?: 0
        // Timestamps and progress counts fall back to 0L, matching their Long type.
        traceUpdateTime = aInfo?.trace?.traceUpdateTime ?: 0L
        hotTraceContents = aInfo?.trace?.hotTraceContents
        hotEventProgressCount = aInfo?.trace?.hotEventProgressCount ?: 0L
        specialType = aInfo?.trace?.specialType ?: 0

        // UI 字段
        actionbarTitle = ui?.actionbar?.actionBarTitle
        actionbarTitleScheme = ui?.actionbar?.actionBarTitleScheme
        // Both label lists are converted to arrays. Absent lists stay null.
        up_labelList = ui?.upLabelInfo?.toTypedArray()
        labelList = ui?.labelList?.toTypedArray()
        top_sep_line_type = ui?.topSepLineType ?: 0
        bottom_sep_line_type = ui?.bottomSepLineType ?: 0
        commonBackground = ui?.commonBackground
        showType = ui?.showType
        enablePublisherBar = ui?.enablePublisherBar ?: 0
        // setScheme receives null when the ui group or its scheme is absent.
        setScheme(ui?.scheme)
        showWeiboFoot = ui?.showWeiboFoot ?: 0
        directScheme = ui?.directScheme

        // Share 字段
        shareUrl = share?.shareUrl
        shareTitle = share?.shareTitle
        shareContent = share?.shareContent
        shareImg = share?.shareImg
        setShareDoc(share?.shareDoc)
        disableShare = share?.disableShare ?: 0

        // News Module
        newsModule = this@toItem.newsModule

        // Relate 字段
        tl_video_relate = relate?.tlVideoRelative
        relate_taginfos = relate?.relateTagInfos
        relate_eventinfos = relate?.relateEventInfos
        topicList = relate?.topicList
        // Search words are converted from a list to an array. A missing relate group leaves the
        // field null.
        relatedSearchWords = relate?.relatedSearchWords?.toTypedArray()
        relate_news = relate?.relateNews
        column = relate?.column
        ipInfo = relate?.ipInfo
    }
}
