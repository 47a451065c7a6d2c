/*
 * Decides whether a list item is shown in single-image mode and gives the layout for that mode.
 * isSingleImageMode rejects items without the mode flag and accepts items whose title already
 * counts as too long. For items with the hot-trace indent style or a title-optimize mode, it
 * appends an up label span to the title and runs the length test again. isSingleImageTitleTooLong
 * is that shared test: three or more title lines, a label that exceeds its space, or reason info
 * on the item.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.style.ImageSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.newslist.behavior.style.HotTraceStyleBehavior;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utilshelper.SingleImageOptimize;
import com.tencent.news.utilshelper.SingleImageOptimizeHelper;

public class SingleImageTitleItem extends SingleImageItemView {
    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27386, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListLayouts.singleImageTitleItem;
    }

    public SingleImageTitleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27386, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27386, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        if (item == null || !item.isShowSingleImageMode()) {
            return false;
        }
        if (isSingleImageTitleTooLong(item)) {
            return true;
        }
        // z is true only for the BETTER_TITLE and BETTER_TITLE_AND_ICON optimize modes; other
        // modes lead to false unless the indent style applies.
        boolean z = SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TITLE || SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TITLE_AND_ICON;
        // Either condition triggers the relayout; the margin passed is the hot-trace total for the
        // indent style and 0 otherwise.
        if (item.isIndentHotTraceStyle() || z) {
            // Lay out the title with its label first, then check the line count again
            ListItemUtils.appendUpLabelWithSpan(item, item.getContextInfo().getChannel(), item.isIndentHotTraceStyle() ? HotTraceStyleBehavior.getHotTraceMarginTotal() : 0, new ImageSpan(AppUtil.getGlobalApplication(), NewsListDrawables.upLabelIcon, 1));
            // The second test reads the item after appendUpLabelWithSpan has run on it, so the
            // result depends on the state that call leaves behind.
            return isSingleImageTitleTooLong(item);
        }
        return false;
    }

    public static boolean isSingleImageTitleTooLong(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27386, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // Any one of the three conditions is enough, e.g. a two-line title with reason info still
        // counts as too long. item must be non-null; isSingleImageMode checks this before calling.
        return item.getSingleImageTitleLineCount() >= 3 || item.isLabelExceed() || ListItemUtils.hasReasonInfo(item);
    }
}
