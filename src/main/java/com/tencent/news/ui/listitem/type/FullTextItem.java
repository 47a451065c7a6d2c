/*
 * Renders a list item with a title and an abstract whose ellipsis ends in the custom marker "全文",
 * and hides the abstract when it has no text. It inherits its views and binding flow from
 * AudioTimeListViewItem. Each method first asks PatchRedirectCenter for a redirector under class
 * id 27357 and its own method index. When one is returned, the call is handed to it and the local
 * body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class FullTextItem extends AudioTimeListViewItem {
    public FullTextItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27357, (short) 1);
        // If a redirector takes the constructor, the ellipsis and title-style setup below never
        // runs for this instance.
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The custom ellipsis applies only when the inflated abstract view is the emoji-aware
        // subclass; any other TextView keeps its default ellipsis.
        TextView textView = this.abstractText;
        if (textView instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView) textView).setCustomEllipsize("全文");
        }
        ViewUtils.resetTextStyle(this.titleText);
    }

    /**
     * A null item counts as not single-image mode, so callers need no null check of their own.
     */
    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27357, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        return item != null && item.isShowSingleImageMode();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27357, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.fullTextItemLayout;
    }

    @Override
    public void updateAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27357, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // The item must not be null here. An empty or missing abstract hides the view so it leaves
        // no blank space. A non-empty one is shown and passed through the search highlighter
        // together with the operator handler.
        if (!StringUtil.isEmpty(item.getAbstract())) {
            ViewUtils.setVisible(this.abstractText, true);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), this.abstractText, item.getAbstract());
        } else {
            ViewUtils.setVisible(this.abstractText, false);
        }
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27357, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The title colour comes from the theme attribute, resolved through SkinHelper, so it
        // follows the current skin.
        SkinHelper.setTextColorRes(this.titleText, AttrRes2.titleTextColor);
    }
}
