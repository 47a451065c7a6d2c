/*
 * Wraps an inflated view holding a title, a subtitle, a row of emoji items and a more control, and
 * exposes it through ContactListView so callers can set texts, switch between expanded and visible
 * states, and reach the item views. The constructor looks up each child view once by id, and the
 * setters write straight to those references, so the holder must be built from a view that
 * contains all of these ids. Each method first asks PatchRedirectCenter for a redirector under its
 * own index; if one is returned, the call is handed to it and the method's own body is skipped.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior;
import com.tencent.news.ui.search.hotlist.contact.ContactItemView;
import com.tencent.news.ui.search.hotlist.contact.ContactListView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

public class EmojiGroupViewHolder implements ContactListView {
    /**
     * Applies the style and text size changes in setExpanded; the constructor creates one instance
     * for each holder.
     */
    public ListItemStyleBehavior listBehavior;

    public TextView titleView;
    public TextView subtitleView;
    public SearchHotDetailEmojiRootView emojiRootView;
    public View contentContainer;
    public View moreView;
    public View rootView;

    /**
     * The title and subtitle are cast to TextView and the emoji container to
     * SearchHotDetailEmojiRootView, so the layout ids must point at those types or the cast throws
     * ClassCastException.
     */
    public EmojiGroupViewHolder(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) view);
            return;
        }
        this.listBehavior = new ListItemStyleBehavior();
        this.rootView = view;
        this.contentContainer = view.findViewById(ResIds.content_container);
        this.moreView = view.findViewById(ResIds.more_view);
        this.titleView = (TextView) view.findViewById(ResIds.title_text);
        this.subtitleView = (TextView) view.findViewById(SearchBizIds.subtitle_text);
        this.emojiRootView = (SearchHotDetailEmojiRootView) view.findViewById(SearchBizIds.emoji_root_view);
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactListView
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) title);
        } else {
            this.titleView.setText(title);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactListView
    public void setSubtitle(String subtitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) subtitle);
        } else {
            this.subtitleView.setText(subtitle);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactListView
    public void setExpanded(boolean expanded) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, expanded);
            return;
        }
        // Four things change together: the emoji row height, the more view style code (1005
        // expanded, 1004 collapsed), the title text size and the content container's top padding,
        // and the same flag picks each pair of dimension resources.
        if (expanded) {
            ViewUtils.setHeightFromDimen(this.emojiRootView, ResDimens.emoji_height_expanded);
        } else {
            ViewUtils.setHeightFromDimen(this.emojiRootView, ResDimens.emoji_height_collapsed);
        }
        this.listBehavior.applyStyle(this.moreView, expanded ? 1005 : 1004);
        this.listBehavior.applyTextSize(this.titleView, ResDimens.title_text_size, expanded);
        if (expanded) {
            ViewUtils.setPaddingTop(this.contentContainer, DimenUtils.getDimen(ResDimens.padding_top_expanded));
        } else {
            ViewUtils.setPaddingTop(this.contentContainer, DimenUtils.getDimen(ResDimens.padding_top_collapsed));
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactListView
    public void setVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, visible);
            return;
        }
        // Height 0 collapses the container but keeps it in the hierarchy, while -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT and lets it size to its children again; the params
        // are set back with setLayoutParams so the new height takes effect.
        ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
        params.height = !visible ? 0 : -2;
        this.contentContainer.setLayoutParams(params);
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactListView
    public List<ContactItemView> getItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, (Object) this);
        }
        // The items come from the emoji root view, so their order and count are whatever that view
        // currently holds.
        return this.emojiRootView.getViewList();
    }

    public void clearClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7399, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
            return;
        }
        // Only the root and the content container lose their listeners; any listeners on the items
        // or the more view are left in place.
        this.rootView.setOnClickListener(null);
        this.contentContainer.setOnClickListener(null);
    }
}
