/*
 * Applies list card styling to item views by numeric style code, plus helpers for text size and
 * bold weight. applyStyle acts only on views implementing CornerRadiusSetter, and codes other than
 * 1001 to 1007 leave the view unchanged. Each branch sets a corner radius and a skin background,
 * plus some padding or margins. Anything a branch does not set keeps its previous value, so
 * restyling a view from one code to another can carry over earlier padding or margins.
 */
package com.tencent.news.ui.listitem.behavior

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.CornerRadiusSetter

/**
 * 列表页的 条目样式
 *
 */
class ListItemStyleBehavior : BehaviorMarker {

    fun applyStyle(view: View?, style: Int) {
        if (view !is CornerRadiusSetter) {
            return
        }

        // 按样式编号设置圆角、边距和背景
        when (style) {
            // 1001 and 1002 round complementary pairs: 1001 gives D12 to the first two corner
            // arguments, and 1002 gives it to the last two.
            1001 -> {
                view.setCornerRadius(
                    DimenUtils.getDimenFloat(ResourceIds.D12),
                    DimenUtils.getDimenFloat(ResourceIds.D12),
                    0f,
                    0f,
                )
                ViewUtils.setPaddingRect(
                    view,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                )
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
            }

            // Unlike 1001 it adds a D18 bottom margin and sets the second padding value to zero.
            1002 -> {
                view.setCornerRadius(
                    0f,
                    0f,
                    DimenUtils.getDimenFloat(ResourceIds.D12),
                    DimenUtils.getDimenFloat(ResourceIds.D12),
                )
                ViewUtils.setBottomMarginFromDimen(view, ResourceIds.D18)
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
                ViewUtils.setPaddingRect(
                    view,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                )
            }

            // Square corners with a D10 bottom margin; the padding matches 1002.
            1003 -> {
                view.setCornerRadius(0f)
                ViewUtils.setBottomMarginFromDimen(view, ResourceIds.D10)
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
                ViewUtils.setPaddingRect(
                    view,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                )
            }

            // The only style that clears all padding, sets margins on all four sides and uses the
            // attrGroup4Sub16 background instead of attrGroup9.
            1004 -> {
                ViewUtils.setPaddingAll(view, 0)
                ViewUtils.setMarginsFromDimens(
                    view,
                    ResourceIds.D10,
                    ResourceIds.D10,
                    ResourceIds.D10,
                    ResourceIds.D10,
                )
                view.setCornerRadius(0f)
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup4Sub16)
            }

            // All corners are rounded by D12; unlike 1002 the second padding value is D18 rather
            // than zero.
            1005 -> {
                view.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.D12))
                ViewUtils.setBottomMarginFromDimen(view, ResourceIds.D18)
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
                ViewUtils.setPaddingRect(
                    view,
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    DimenUtils.getDimenPixels(ResourceIds.D18),
                    DimenUtils.getDimenPixels(ResourceIds.D24),
                    0,
                )
            }

            // Sets margins only and leaves padding as it was; the second margin uses resId083
            // instead of D18.
            1006 -> {
                view.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.D12))
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
                ViewUtils.setMarginsFromDimens(
                    view,
                    ResourceIds.D18,
                    ResourceIds.resId083,
                    ResourceIds.D18,
                    ResourceIds.D18,
                )
            }

            // Changes only the bottom padding and bottom margin, so the other padding and margins
            // keep their earlier values.
            1007 -> {
                view.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.D12))
                ViewUtils.setBottomMarginFromDimen(view, ResourceIds.D16)
                ViewUtils.setPaddingBottom(view, DimenUtils.getDimenPixels(ResourceIds.D18))
                SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup9)
            }
        }
    }

    /**
     * When isUseDefaultSize is true, sizeRes is ignored and the pixel value from
     * ListItemUtils.getListPxWidth is used instead. A null view does nothing.
     */
    fun applyTextSize(view: TextView?, @DimenRes sizeRes: Int, isUseDefaultSize: Boolean) {
        if (view == null) {
            return
        }
        ViewUtils.setTextSizePx(
            view,
            if (isUseDefaultSize) {
                ListItemUtils.getListPxWidth()
            } else {
                DimenUtils.getDimenPixels(sizeRes)
            }
        )
    }

    /**
     * Keeps the current typeface and passes only BOLD or NORMAL as the style; a null view does
     * nothing.
     */
    fun applyBoldStyle(view: TextView?, isBold: Boolean) {
        if (view == null) {
            return
        }
        view.setTypeface(
            view.typeface,
            if (isBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
    }
}
