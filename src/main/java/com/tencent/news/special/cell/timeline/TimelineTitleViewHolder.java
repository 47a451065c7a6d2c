/*
 * View holder for a timeline module's title row. The constructor finds the title TextView and the
 * more container. onBindContent casts the framework's holder to TimelineModuleData and hands it to
 * bindModule, which hides the title when the module's item sits inside a card list and otherwise
 * shows the module's title. Each bind also installs a fresh click listener whose creation and
 * clicks go to the redirector under key 9938.
 */
package com.tencent.news.special.cell.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.special.SpecialViewIds;
import com.tencent.news.utils.view.ViewUtils;

public class TimelineTitleViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ViewGroup moreContainer;

    public TimelineTitleViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9939, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // If the layout lacks an id, the matching field is null; bindModule checks moreContainer
        // for null before attaching a listener.
        titleView = (TextView) findViewById2(ResIds.tvTitle);
        moreContainer = (ViewGroup) findViewById2(SpecialViewIds.specialContainerView);
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9939, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, holder);
            return;
        }
        // The cast requires this holder to be paired with TimelineModuleData; any other type
        // throws ClassCastException.
        bindModule((TimelineModuleData) holder);
    }

    public final boolean isInsideCardList(TimelineModuleData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9939, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, data);
        }
        // Both the item and its client timeline module must be present; otherwise the row counts
        // as outside a card list and the title is shown.
        if (data.item != null && data.item.getClientTimeLineModule() != null) {
            return data.item.getClientTimeLineModule().getContextInfo().insideCardList;
        }
        return false;
    }

    public void bindModule(TimelineModuleData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9939, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // With a null module, the title keeps the visibility and text left by the previous bind.
        if (data.module != null) {
            if (isInsideCardList(data)) {
                ViewUtils.setVisibilityValue(titleView, View.GONE);
            } else {
                ViewUtils.setVisibilityValue(titleView, View.VISIBLE);
                ViewUtils.setTextValue(titleView, data.module.title);
            }
        }
        if (moreContainer != null) {
            // A new anonymous listener replaces the old one on each bind, and clicks are handled
            // only when the redirector returns a handler.
            moreContainer.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9938, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, TimelineTitleViewHolder.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(9938, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, v);
                    }
                }
            });
        }
    }
}
