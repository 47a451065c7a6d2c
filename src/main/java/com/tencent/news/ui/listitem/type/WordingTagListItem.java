/*
 * A list cell that shows an item's news-module wording in a text view with an end icon drawn from
 * the current skin. The constructor finds the text view once. Each bind then updates its text and
 * visibility and re-applies the icon. Every method defers to a redirector under class id 27353
 * when one is present.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * WordingTag
 */
public class WordingTagListItem extends AbsListItemCell {
    public TextView wordingView;

    public WordingTagListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When a redirector took the constructor this lookup is skipped and wordingView stays
        // null, so setItemData then depends on the redirected path as well.
        wordingView = container.findViewById(ListResourceIds.wordingText);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27353, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channelKey, Integer.valueOf(position)});
            return;
        }
        // The item is stored before any checks, so a null item still replaces the previously bound
        // one.
        this.item = item;
        // The view is shown only when a news module with non-empty wording exists; otherwise it is
        // hidden so a recycled cell does not keep the previous item's text.
        if (item != null && item.getNewsModule() != null) {
            // this.item is the item just assigned, so it has already passed the null and
            // news-module checks above.
            String wording = this.item.getNewsModule().getWording();
            if (!StringUtil.isEmpty(wording)) {
                wordingView.setText(wording);
                wordingView.setVisibility(View.VISIBLE);
            } else {
                wordingView.setVisibility(View.GONE);
            }
        } else {
            wordingView.setVisibility(View.GONE);
        }
        // The icon is fetched and attached on every bind, even when the view is hidden. This keeps
        // it in step with the current skin.
        Drawable drawable = SkinHelper.getDrawableRes(NewsListLayouts.wordingEndIcon);
        //设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's existing bounds, which is why setBounds must
        // run first. The third slot places the icon at the end of the text.
        wordingView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27353, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.wordingTagItem;
    }
}
