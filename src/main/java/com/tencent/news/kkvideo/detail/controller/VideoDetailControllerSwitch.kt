package com.tencent.news.kkvideo.detail.controller

import com.tencent.news.config.LandingPageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * 推送落地页视频详情沉浸流开关
 */
private val isPush2VideoDetailFeedModeExp by lazy { RemoteValues.isPushLandingPageVideoFeedMode() }

/**
 * 是否为落地页视频详情沉浸流模式
 */
fun isPush2VideoDetailFeedMode(): Boolean = isPush2VideoDetailFeedModeExp

/**
 * 是否为微信来源
 */
fun isWeixinScheme(sourceScheme: String?) = "weixin".equals(sourceScheme, true)

/**
 * 是否为 push 来源且开启了沉浸流模式
 */
fun isPushLanding(sourceScheme: String?) = "push".equals(sourceScheme, true) && isPush2VideoDetailFeedMode()

/**
 * 是否为混合落地页类型
 */
fun isMixedLandingType(landingPageType: String?) = LandingPageType.VIDEO_MIXED.isMixedType(landingPageType)

/**
 * item 是否为混合落地页类型
 */
fun isMixedLandingItem(item: Item?) = isMixedLandingType(item?.getExtraDataParcel("landing_page_type") as? String)

/**
 * <pre>
 * 检测是否为三方来源的视频详情入口：
 * 1. 微信来源
 * 2. push 落地页来源
 * 3. 混合落地页类型
 * </pre>
 */
fun isExternalVideoDetailEntry(scheme: String, item: Item?) = isWeixinScheme(scheme) || isPushLanding(scheme) || isMixedLandingItem(item)
