package com.tencent.news.portrait.api.size

/**
 * 头像尺寸档位：头像、挂件框与 VIP 角标的大小，均由 PortraitSizeKt 的尺寸算出（首次读取时计算）。
 * 框按 PortraitScale 的固定比例放大头像尺寸；NO_SCALE 档位不随字体缩放。
 */
enum class PortraitSize(
    private val portrait: () -> Size,
    private val vipTag: () -> Float,
    override val isNoScaleSize: Boolean = false,
) : PortraitSizeConfig {
    PLUS_COMMENT_REPLY(::getDefaultSmall0, ::getD10),
    SMALL1(::getDefaultSmall1, ::getD12),
    SMALL1_NO_SCALE({ Size(getD28NoScale(), getD28NoScale()) }, ::getD12, true),
    PLUS_COMMENT({ Size(getD30(), getD30()) }, ::getD12),
    SMALL2(::getDefaultSmall2, ::getD12),
    MIDDLE1_EXP_NOSCALE({ Size(getD36NoScale(), getD36NoScale()) }, ::getD14, true),
    MIDDLE1(::getDefaultMiddle1, ::getD14),
    MIDDLE2_DETAIL({ Size(getD42(), getD42()) }, ::getD16),
    MIDDLE2(::getDefaultMiddle2, ::getD16),
    MIDDLE2_NO_SCALE(::getDefaultMiddle2, ::getD16, true),
    MIDDLE_CARE({ Size(getD54(), getD54()) }, ::getD18),
    LARGE1(::getDefaultLarge1, ::getD20),
    LARGE2(::getDefaultLarge2, ::getD22),
    LARGE2_NO_SCALE(::getDefaultLarge2, ::getD22, true),
    LARGE3(::getDefaultLarge3, ::getD24),
    ;

    override val portraitSize: Size
        get() = portrait()

    override val frameSize: Size
        get() = portrait().let { Size(PortraitScale.scale(it.width), PortraitScale.scale(it.height)) }

    /** 角标贴在头像右下角，不再横向偏移 */
    override val vipTagX: Int
        get() = 0

    override val vipTagSize: Size
        get() = vipTag().let { Size(it, it) }
}
