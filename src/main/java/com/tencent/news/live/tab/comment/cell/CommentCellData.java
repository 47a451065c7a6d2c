/*
 * Holds per-cell state for comment cell views: the Item the cell belongs to, a comment listener,
 * and a lazily created CommentStateHolder. The listener is stored by setListener and read back by
 * getListener. The controller is built on the first setUpController call and kept after that. As a
 * CanInterceptListener, canInterceptScroll returns false from the local body.
 */
package com.tencent.news.live.tab.comment.cell;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.live.tab.comment.CommentStateHolder;
import com.tencent.news.model.pojo.Item;

public class CommentCellData implements CanInterceptListener {
    @Nullable
    public Item item;
    /**
     * Public and without a nullability annotation, but getListener marks it nullable, and it stays
     * null until setListener runs.
     */
    public CommentCellListener listener;
    @Nullable
    public CommentStateHolder controller;

    public CommentCellData(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        this.item = item;
    }

    @Nullable
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, this);
        }
        return item;
    }

    public void setListener(CommentCellListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        this.listener = listener;
    }

    public void setUpController(CommentStateHolder.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        // Later calls keep the first CommentStateHolder, so once a controller exists any new
        // listener argument is ignored.
        if (controller == null) {
            controller = new CommentStateHolder(listener);
        }
    }

    @Nullable
    public CommentCellListener getListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 5);
        if (redirector != null) {
            return (CommentCellListener) redirector.redirect((short) 5, this);
        }
        return listener;
    }

    @Override
    public boolean canInterceptScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23776, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }
}
