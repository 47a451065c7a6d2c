/*
 * Two fixed avatar size specs for comments, a middle one and a small one, exposed both as
 * @JvmField constants and as @JvmStatic getters. Every init block and getter first asks
 * PatchRedirectCenter for a redirector, and when one exists it uses that result instead of the
 * built-in value. Pixel sizes are looked up through DimenUtils on each property read rather than
 * stored. Both specs share the ICON_SECOND height and differ in width and PortraitSize.
 */
package com.tencent.news.comment

import com.tencent.news.portrait.api.size.PortraitSize

/**
 * 评论模块自用的头像尺寸配置
 */
object PortraitSizes {

    /**
     * Middle spec: width from ICON_FIRST, height from ICON_SECOND, portrait size MIDDLE1.
     */
    @JvmField
    val MIDDLE_CONFIG: AvatarSizeSpec = object : AvatarSizeSpec {
        // Runs once when the object is created; the redirector only receives the instance, and its
        // return value is ignored.
        init {
            val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24995, 1)
            if (redirector != null) {
                redirector.redirect(1, this)
            }
        }

        override val widthPx: Int
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24995, 4)
                if (redirector != null) {
                    return redirector.redirect(4, this) as Int
                }
                return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_FIRST)
            }

        override val portraitSize: PortraitSize
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24995, 2)
                if (redirector != null) {
                    return redirector.redirect(2, this) as PortraitSize
                }
                return PortraitSize.MIDDLE1
            }

        override val heightPx: Int
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24995, 3)
                if (redirector != null) {
                    return redirector.redirect(3, this) as Int
                }
                return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_SECOND)
            }
    }

    /**
     * Small spec: width from ICON_THIRD, the same ICON_SECOND height as the middle spec, portrait
     * size SMALL2.
     */
    @JvmField
    val SMALL_CONFIG: AvatarSizeSpec = object : AvatarSizeSpec {
        init {
            val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24996, 1)
            if (redirector != null) {
                redirector.redirect(1, this)
            }
        }

        override val widthPx: Int
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24996, 4)
                if (redirector != null) {
                    return redirector.redirect(4, this) as Int
                }
                return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_THIRD)
            }

        override val portraitSize: PortraitSize
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24996, 2)
                if (redirector != null) {
                    return redirector.redirect(2, this) as PortraitSize
                }
                return PortraitSize.SMALL2
            }

        override val heightPx: Int
            get() {
                val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24996, 3)
                if (redirector != null) {
                    return redirector.redirect(3, this) as Int
                }
                return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_SECOND)
            }
    }

    /**
     * Java-facing accessor that falls back to the very same MIDDLE_CONFIG instance on every call,
     * so repeated reads give identical objects.
     */
    @JvmStatic
    val middleConfig: AvatarSizeSpec
        get() {
            val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24997, 1)
            if (redirector != null) {
                // No receiver is passed because the getter belongs to the singleton object and is
                // exposed as static.
                return redirector.redirect(1) as AvatarSizeSpec
            }
            return MIDDLE_CONFIG
        }

    /**
     * Works like middleConfig but falls back to SMALL_CONFIG.
     */
    @JvmStatic
    val smallConfig: AvatarSizeSpec
        get() {
            val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24997, 2)
            if (redirector != null) {
                return redirector.redirect(2) as AvatarSizeSpec
            }
            return SMALL_CONFIG
        }
}
