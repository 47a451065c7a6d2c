/*
 * A list cell that sets a bottom label word from the item's kind before handing the item to the
 * inherited binding, and that handles a font-size preview by resizing its title and label list.
 * Its constructor does no view setup of its own. Each method delegates to a redirector under id
 * 27396 when one is present.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.textsize.FontSizePreviewListener;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.ViewUtils;

public class VideoTagItemHolder extends AbsListItemCell implements FontSizePreviewListener {

    public VideoTagItemHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public boolean isExposed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Reports itself as exposed without checking any state.
        return true;
    }

    @Override
    public void refreshFontSizePreview(float f, float f2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Float.valueOf(f), Float.valueOf(f2)});
            return;
        }
        // The title size comes from both preview values through ListItemUtils.calcWidthPx, while
        // labelListView receives the raw values.
        ViewUtils.setTextSize(this.titleText, ListItemUtils.calcWidthPx(f, f2));
        this.labelListView.refreshFontSizePreview(f, f2);
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // The label is chosen before super.setItemData runs: a video special or document page gets
        // "视频专辑", else a video detail gets "视频", else getTypeLabel decides. item must be non-null
        // whenever itemHelper is set.
        if (this.itemHelper != null) {
            if (!item.isVideoSpecial() && !item.isDocumentPage()) {
                if (item.isVideoDetail()) {
                    this.itemHelper.setBottomLabelWord("视频");
                } else {
                    String typeLabel = getTypeLabel(item);
                    this.itemHelper.setBottomLabelWord(typeLabel);
                }
            } else {
                this.itemHelper.setBottomLabelWord("视频专辑");
            }
        }
        super.setItemData(item, str, i);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.resId152;
    }

    /**
     * Public and non-final, so subclasses can replace the label; by default it asks the
     * ListItemHelper singleton.
     */
    public String getTypeLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27396, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, item);
        }
        return ListItemHelper.getInstance().getLabel(item);
    }
}
