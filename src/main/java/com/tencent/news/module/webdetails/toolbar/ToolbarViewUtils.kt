/*
 * Creates and sets up detail-page bar views. It picks the title bar class for an item, resolves
 * view ids with a default or fallback, and builds RelativeLayout params pinned to the parent's
 * bottom or top. It also copies accessibility settings between views. The methods share no state.
 * Each one checks PatchRedirectCenter under the same patch id and its own index, and returns the
 * redirector's result instead of running its body.
 */
package com.tencent.news.module.webdetails.toolbar

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.commentlist.api.CommentApiDrawableIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.titlebar.GreenBookDetailTitleBar
import com.tencent.news.ui.view.titlebar.NewsDetailTitleBar

object ToolbarViewUtils {

    @JvmStatic
    fun createTitleBar(context: Context, item: Item?): NewsDetailTitleBar {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, CREATE_TITLE_BAR)
        if (redirector != null) {
            return redirector.redirect(CREATE_TITLE_BAR, context, item) as NewsDetailTitleBar
        }
        // isTrue() turns the nullable result into false, so a null item gets the plain
        // NewsDetailTitleBar.
        return if (item?.let(ItemClassifier::isWechatAtypeOne).isTrue()) {
            GreenBookDetailTitleBar(context)
        } else {
            NewsDetailTitleBar(context)
        }
    }

    @JvmStatic
    fun resolveViewId(view: View?, force: Boolean): Int {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, RESOLVE_VIEW_ID)
        if (redirector != null) {
            return redirector.redirect(RESOLVE_VIEW_ID, view, force) as Int
        }
        // Example: force=true and a view with id 42 returns 42. A null view also passes the NO_ID
        // check (null != NO_ID is true), so the elvis falls back to ResIds.defaultViewId.
        // force=false always returns the default.
        return if (force && view?.id != View.NO_ID) {
            view?.id ?: ResIds.defaultViewId
        } else {
            ResIds.defaultViewId
        }
    }

    @JvmStatic
    fun createLayoutParams(
        context: Context,
        existing: View?,
        reuseExisting: Boolean,
    ): RelativeLayout.LayoutParams {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, CREATE_LAYOUT_PARAMS)
        if (redirector != null) {
            return redirector.redirect(CREATE_LAYOUT_PARAMS, context, existing, reuseExisting) as RelativeLayout.LayoutParams
        }
        val current = existing?.layoutParams
        // Existing params are returned unchanged only when reuse is requested and they are already
        // RelativeLayout params. Otherwise new full-width params are built, with height from the
        // CommentApiDrawableIds.commentApiDrawableId dimension, aligned to the parent bottom.
        return if (reuseExisting && current is RelativeLayout.LayoutParams) {
            current
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(CommentApiDrawableIds.commentApiDrawableId),
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
    }

    @JvmStatic
    fun resolveFallbackViewId(view: View?, force: Boolean): Int {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, RESOLVE_FALLBACK_VIEW_ID)
        if (redirector != null) {
            return redirector.redirect(RESOLVE_FALLBACK_VIEW_ID, view, force) as Int
        }
        // Same rule as resolveViewId, but the result falls back to ResIds.fallbackViewId.
        return if (force && view?.id != View.NO_ID) {
            view?.id ?: ResIds.fallbackViewId
        } else {
            ResIds.fallbackViewId
        }
    }

    @JvmStatic
    fun createTopLayoutParams(existing: View?, reuseExisting: Boolean): RelativeLayout.LayoutParams {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, CREATE_TOP_LAYOUT_PARAMS)
        if (redirector != null) {
            return redirector.redirect(CREATE_TOP_LAYOUT_PARAMS, existing, reuseExisting) as RelativeLayout.LayoutParams
        }
        val current = existing?.layoutParams
        // Reuses existing RelativeLayout params on request; otherwise builds full-width,
        // wrap-content params aligned to the parent top.
        return if (reuseExisting && current is RelativeLayout.LayoutParams) {
            current
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }
    }

    @JvmStatic
    fun copyAccessibility(target: View, source: View?, preserveSource: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, COPY_ACCESSIBILITY)
        if (redirector != null) {
            redirector.redirect(COPY_ACCESSIBILITY, target, source, preserveSource)
            return
        }
        // accessibilityTraversalBefore needs API 22 (LOLLIPOP_MR1). Below that, or when
        // preserveSource is false or source is null, target is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && preserveSource && source != null) {
            target.accessibilityTraversalBefore = source.accessibilityTraversalBefore
            target.importantForAccessibility = source.importantForAccessibility
        }
    }

    /**
     * Patch id shared by every method here; each Short below is one method's index, passed to both
     * getRedirector and redirect.
     */
    private const val PATCH_ID = 8338

    private const val CREATE_TITLE_BAR: Short = 1

    private const val CREATE_LAYOUT_PARAMS: Short = 2

    private const val CREATE_TOP_LAYOUT_PARAMS: Short = 3

    private const val COPY_ACCESSIBILITY: Short = 4

    private const val RESOLVE_VIEW_ID: Short = 5

    private const val RESOLVE_FALLBACK_VIEW_ID: Short = 6
}
