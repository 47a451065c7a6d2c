/*
 * Binds a DanmuDataHolder into a CommentCellView2 row and keeps the row in step with skin changes.
 * Skin registration follows the window lifecycle: attaching registers the item view with
 * SkinHelper and detaching unregisters it. While registered, applySkin rebinds the current data.
 * Both onBindContent and applySkin end in bindDanmu, which does nothing unless the item view is a
 * CommentCellView2 and the item logic is a CommentCellData.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.live.tab.comment.cell.CommentCellData;
import com.tencent.news.live.tab.comment.cell.CommentCellView2;
import com.tencent.news.live.tab.comment.cell.dataholder.DanmuDataHolder;
import com.tencent.news.model.pojo.RoseComment;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

public class DanmuViewHolder extends BaseViewHolder<ListItemHolder> implements Skinnable {
    public DanmuViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    /**
     * super runs first so the base holder finishes its attach handling before the skin binding is
     * made.
     */
    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, viewHolder);
            return;
        }
        super.onAttachedToWindow(viewHolder);
        SkinHelper.bindSkin(this.itemView, this);
    }

    /**
     * Unbinding here pairs with the bindSkin call on attach, so a detached row stops getting skin
     * callbacks.
     */
    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewHolder);
            return;
        }
        super.onDetachedFromWindow(viewHolder);
        SkinHelper.unbindSkin(this.itemView);
    }

    /**
     * Rebinds from getData2(), the holder's current data, which the cast requires to be a
     * DanmuDataHolder.
     */
    @Override // com.tencent.news.skin.core.Skinnable
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        bindDanmu((DanmuDataHolder) getData2());
    }

    /**
     * Unlike the other methods, this one has no redirector check and passes font updates straight
     * to SkinNotifier.
     */
    @Override // com.tencent.news.skin.core.Skinnable
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onBindContent(ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dataHolder);
            return;
        }
        bindDanmu((DanmuDataHolder) dataHolder);
    }

    public void bindDanmu(DanmuDataHolder danmuDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23802, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, danmuDataHolder);
            return;
        }
        if (this.itemView instanceof CommentCellView2) {
            com.tencent.news.live.danmu.model.DanmuDataHolder danmuData = danmuDataHolder.getData();
            // A null payload gives a null comment array, which is still passed on to bind.
            RoseComment[] comments = danmuData != null ? danmuData.getComments().getComments() : null;
            if (getItemLogic() instanceof CommentCellData) {
                // bind receives the cell data's item, the holder's title and position, the
                // comments and a false flag. setData then hands the whole CommentCellData to the
                // view.
                CommentCellData commentCellData = (CommentCellData) getItemLogic();
                ((CommentCellView2) this.itemView).bind(commentCellData.getItem(), danmuDataHolder.getTitle(), comments, false, danmuDataHolder.getPosition());
                ((CommentCellView2) this.itemView).setData(commentCellData);
            }
        }
    }
}
