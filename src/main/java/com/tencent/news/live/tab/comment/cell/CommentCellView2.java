/*
 * Contract for a comment cell view that exposes its Android View and accepts either bound item
 * data or a CommentCellData. Instances come from a creator that the static registry's provider
 * returns for a Context.
 */
package com.tencent.news.live.tab.comment.cell;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RoseComment;

public interface CommentCellView2 {

    View getView();

    void bind(Item pItem, String pChlid, RoseComment[] pGiftCommentsCache, boolean isOnlyRose, int position);

    void setData(CommentCellData data);

    class CommentCellViewRegistry {
        public static CreatorProvider factory;
    }

    interface CreatorProvider {
        CommentCellViewCreator getCreator(Context context);
    }

    interface CommentCellViewCreator {
        CommentCellView2 create(Context context);
    }

}
