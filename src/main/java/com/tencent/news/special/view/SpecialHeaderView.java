/*
 * Displays a section header row whose title comes from the bound item, trimming a leading prefix
 * from titles made of three or more space-separated parts. Construction calls init, which runs
 * findViews and then bindClick; subclasses override both to find their own views and attach
 * listeners, and those overrides run before the subclass constructor body. setItemData lets the
 * base cell bind first and then sets the title, and updateTitleText resizes the title using a size
 * read through ClientExpHelper.
 */
package com.tencent.news.special.view;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

public class SpecialHeaderView extends AbsListItemCell {
    public TextView titleView;

    public SpecialHeaderView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Runs during construction, so overridden findViews and bindClick see any subclass fields
        // the subclass constructor assigns as still unset.
        init();
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        findViews();
        bindClick();
    }

    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        titleView = (TextView) container.findViewById(ResIds.title_view_res_id);
    }

    /**
     * Empty hook for subclasses; the base header attaches no listener of its own.
     */
    public void bindClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        bindTitle(item);
    }

    public final void bindTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        // A null item or empty title clears the text instead of leaving the previous row's title
        // on a reused view.
        if (item == null || StringUtil.isEmpty(item.getTitle())) {
            titleView.setText("");
            return;
        }

        // Titles with fewer than three parts, such as "Hello world" with two, are shown unchanged;
        // this also keeps getThirdWord from indexing past the end of the split array.
        if (item.getTitle().split(" ").length < 3) {
            titleView.setText(item.getTitle());
            return;
        }
        // For "A B C rest", word1 is "A" and word3 is "C", so stripPrefix cuts at 1 + 1 + 4 = 6
        // and the row shows "rest".
        String word1 = getFirstWord(item.getTitle());
        String word3 = getThirdWord(item.getTitle());

        String title = stripPrefix(word1, word3, item.getTitle());

        titleView.setText(title);
    }

    public final String getFirstWord(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this, text);
        }
        return text.split(" ")[0];
    }

    // Removes the first and third words plus four separator characters from the start of the title
    public final String stripPrefix(String word1, String word3, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this, word1, word3, title);
        }
        return title.substring(word1.length() + word3.length() + 4, title.length());
    }

    public final String getThirdWord(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this, text);
        }
        return text.split(" ")[2];
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return NewsListResourceIds.special_header_item;
    }

    /**
     * Tells the base cell that the root view is not clickable; subclasses attach clicks to child
     * views in bindClick instead.
     */
    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public void updateTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Skipped when no title view was found; the size is read in dp and converted to px before
        // it is applied.
        if (titleView != null) {
            CustomTextView.refreshTextSizePx(titleView.getContext(), titleView,
                    AdaptStrategy.DensityUtils.dpToPx(ClientExpHelper.getSectionItemTitleSize()));
        }
    }

    /**
     * Null-safe: a null item is never treated as a group header.
     */
    public static boolean isGroupHeaderItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9954, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, item);
        }
        return item != null && item.isSpecialGroupHeader();
    }
}
