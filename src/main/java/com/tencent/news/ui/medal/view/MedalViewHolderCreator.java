/*
 * Creates view holders for the medal list. A view type equal to UserResIdsC.TYPE_MEDAL_CARD gets a
 * new MedalCardView, built with the parent's context and wrapped in a MedalCardViewHolder. Every
 * other type ends in a fallback path whose outcome depends on AppEnv.isProduction(). As in the
 * holder, a redirector from PatchRedirectCenter takes over the call when one exists.
 */
package com.tencent.news.ui.medal.view;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 勋章卡片的 ViewHolder 创建器
 */
public class MedalViewHolderCreator extends BaseListAdapter {

    public MedalViewHolderCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4554, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter adapter, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4554, (short) 2);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 2, new Object[]{this, adapter, parent, Integer.valueOf(viewType)});
        }
        final Context context = parent.getContext();

        // This is the only view type this creator builds a real holder for.
        if (viewType == UserResIdsC.TYPE_MEDAL_CARD) {
            MedalCardView pay_card_view = new MedalCardView(context);
            return new MedalCardViewHolder(pay_card_view);
        }

        // An unknown type throws here when AppEnv.isProduction() is true. The message names the
        // type through ViewUtils.getResourceNameSafe.
        if (AppEnv.isProduction()) {
            throw new RuntimeException("MedalManageViewHolderCreater #create " +
                    "无法创建ViewHolder，请检查类型：" + ViewUtils.getResourceNameSafe(viewType));
        }


        // When the throw branch is not taken, an empty placeholder holder is returned, so the list
        // still gets a non-null holder.
        return BaseListAdapter.createEmptyHolder(context);
    }
}
