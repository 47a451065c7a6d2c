/*
 * Recycler adapter for comment cells that hands cell creation to a CommentCellAdapter and keeps it
 * public so callers can reach the cell layer directly.
 */
package com.tencent.news.live.tab.comment;

import android.content.Context;

import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.live.tab.comment.cell.CommentCellAdapter;
import com.tencent.news.live.tab.comment.cell.CommentCellData;
import com.tencent.news.live.tab.comment.cell.dataholder.BaseDataHolder;

public class CommentAdapter extends BaseRecyclerAdapter<CommentCellData, BaseDataHolder> implements CommentStateHolder.Listener {

    public CommentCellAdapter cellView;

    public CommentAdapter(Context context) {
        this(context, false);
    }

    public CommentAdapter(Context context, boolean isItemReplyMode) {
        super(new CommentCellAdapter(context));
        // The creator given to the superclass is read back from the inherited creator field and
        // cast so the reply-mode flag can be set on it.
        cellView = (CommentCellAdapter) creator;
        cellView.setReplyMode(isItemReplyMode);
    }

}
