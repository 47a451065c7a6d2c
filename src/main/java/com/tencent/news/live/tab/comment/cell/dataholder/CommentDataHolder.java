/*
 * Wraps a Comment as a list item and picks its view type from isMine, so the viewer's own comments
 * can get a separate cell layout.
 */
package com.tencent.news.live.tab.comment.cell.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.ui.videopage.danmu.Comment;

public class CommentDataHolder extends BaseDataHolder<Comment> {
    public CommentDataHolder(Comment comment, boolean z) {
        super(comment, z);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23786, (short) 1);
        if (redirector != null) {
            // This redirect does not return early, but nothing follows it. The fields keep
            // whatever super set, which is the passed values unless the base constructor was
            // redirected too.
            redirector.redirect((short) 1, new Object[]{this, comment, Boolean.valueOf(z)});
        }
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23786, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Example: a holder built with isMine true reports COMMENT_CELL_MINE, and one built with
        // false reports COMMENT_CELL.
        return this.isMine ? LiveAnimIds.COMMENT_CELL_MINE : LiveAnimIds.COMMENT_CELL;
    }
}
