/*
 * Binds a medal list item to a card view in the list framework. MedalViewHolderCreator builds this
 * holder around a new MedalCardView. When the framework binds content, onBindContent casts the
 * item to MedalListItem, and bindMedalData passes its MedalInfo to the card. Each method first
 * asks PatchRedirectCenter for a redirector; if one is returned, the call goes to it and the
 * method's own body is skipped.
 */
package com.tencent.news.ui.medal.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.ui.medal.data.MedalListItem;

public class MedalCardViewHolder extends BaseViewHolder {

    /**
     * The same object as itemView, kept under its concrete type so binding can call bindData
     * directly.
     */
    public MedalCardView cardView;

    public MedalCardViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4550, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // The cast requires itemView to be a MedalCardView; any other view throws
        // ClassCastException here.
        cardView = (MedalCardView) itemView;
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4550, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, writeBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(writeBackEvent);
    }

    @Override
    public void onBindContent(ListItemHolder container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4550, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, container);
            return;
        }
        // Only MedalListItem containers are expected; any other ListItemHolder fails this cast.
        bindMedalData((MedalListItem) container);
    }


    public void bindMedalData(MedalListItem listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4550, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItem);
            return;
        }
        MedalInfo info = listItem.getMedalInfo();

        cardView.bindData(info);

    }
}
