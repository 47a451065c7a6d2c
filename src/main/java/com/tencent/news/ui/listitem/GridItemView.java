/*
 * Horizontal module item laid out as a grid, where each cell has one fixed width. That width is
 * computed once when the class loads. It serves both as the scroll step and as the screen width
 * handed to the OriginalChoiceAdapter that createAdapter builds through createGridAdapter. Every
 * method and the static initializer first ask PatchRedirectCenter for a redirector; when one is
 * returned, they forward to it and skip the local body.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemDrawables;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.adapter.OriginalChoiceAdapter;

public class GridItemView extends HorizontalModuleItemView {
    /**
     * Shared by all instances and public. It stays 0 when the static initializer is redirected,
     * because the local computation then does not run.
     */
    public static int itemWidth;

    public GridItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setupContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // The cast assumes this.adapter was produced by createAdapter as an OriginalChoiceAdapter;
        // any other adapter type would throw ClassCastException here.
        super.setupContext(context);
        ((OriginalChoiceAdapter) this.adapter).setSmallestScreenWidth(itemWidth);
    }

    @Override
    public int getMoveDistance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Scrolling moves by exactly one cell width, e.g. 990 px for the width computed in the
        // static initializer.
        return itemWidth;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ListItemLayouts.gridModuleLayout;
    }

    @Override
    public ItemRecyclerAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 7);
        if (redirector != null) {
            return (ItemRecyclerAdapter) redirector.redirect((short) 7, this);
        }
        return createGridAdapter();
    }

    @Override
    public void applyMoreButtonTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Puts the more arrow as the right-hand drawable of the action text.
        SkinHelper.setTextRightDrawable(this.actionTextView, ListItemDrawables.moreArrow);
    }

    public OriginalChoiceAdapter createGridAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 5);
        if (redirector != null) {
            return (OriginalChoiceAdapter) redirector.redirect((short) 5, this);
        }
        return new OriginalChoiceAdapter(getContext(), false);
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6053, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            // Usable screen width minus the left and right module margins, e.g. 1080 - (45 + 45) =
            // 990 px. It is fixed at class load and not recomputed here afterwards.
            itemWidth = ScreenUtils.getUsableWidth() - (DimenUtils.getDimenPxInt(ResourceIds.moduleMarginLeft) + DimenUtils.getDimenPxInt(ResourceIds.moduleMarginRight));
        }
    }
}
