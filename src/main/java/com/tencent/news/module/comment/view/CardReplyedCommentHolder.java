/*
 * Shows a replied-comment card inside a host view: the card's view is inflated from a ViewStub on
 * the first bind, kept in replyedCommentView, and then only made visible or hidden. bindView
 * inflates the stub when needed, makes the card visible and feeds it the item, while hide sets it
 * GONE. Each method first asks PatchRedirectCenter for a redirector keyed by 8152 and a method
 * index, and when one is returned the call goes to it instead of the body.
 */
package com.tencent.news.module.comment.view;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.CardReplyedCommentView;
import com.tencent.news.utils.view.ViewUtils;

public class CardReplyedCommentHolder implements ItemPopupView{

    /**
     * Null until the first bindView inflates the stub, and reused on every later bind.
     */
    public CardReplyedCommentView replyedCommentView;

    public CardReplyedCommentHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8152, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void bindView(View view,@NonNull Item item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8152, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view, item);
            return;
        }
        // Inflate only while the field is null: an inflated ViewStub replaces itself in its
        // parent, so looking it up again would return null.
        if(replyedCommentView == null) {
            ViewStub stub = view.findViewById(ResIds.replyedCommentStubId);
            View stubView = stub.inflate();
            replyedCommentView = stubView.findViewById(CommonResIds.reply_comment_view);
        }
        ViewUtils.setVisibilityValue(replyedCommentView,View.VISIBLE);
        // This changes the caller's item: its article type is overwritten with a fixed value on
        // every bind, before the view receives it.
        item.setArticletype("304");
        replyedCommentView.setData(item);
    }

    @Override
    public void hide(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8152, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The inflated view stays in the hierarchy, so a later bindView shows it again without
        // inflating.
        ViewUtils.setVisibilityValue(replyedCommentView,View.GONE);
    }
}
