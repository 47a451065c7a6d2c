/*
 * List cell for topic items with picShowType 151 that shows the item's title in titleView with a
 * skinned background. The constructor runs initViews to find the title and attach a click
 * listener. setItemData then fills the title and calls applyTitleSkin, which
 * TopicPicVariantViewHolder overrides. Each method defers to a redirector under class id 8786 when
 * one exists.
 */
package com.tencent.news.topic.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.view.ViewUtils;

public class TopicPicViewHolder extends AbsListItemCell {
    /**
     * Assigned in initViews and shared with TopicPicVariantViewHolder, which makes it bold.
     */
    public TextView titleView;

    public TopicPicViewHolder(Context ctx) {
        super(ctx);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ctx);
            // A redirected constructor also skips initViews, so titleView and the click listener
            // are left to the redirector.
            return;
        }
        initViews();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_29;
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // Checks this.item after super.setItemData instead of the argument; when it is null, the
        // title text and skin are left as they were.
        if (this.item == null) {
            return;
        }
        ViewUtils.setTextValue(titleView, this.item.getTitle());
        applyTitleSkin();
    }

    public static boolean isPicStyleOneItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        return item != null && item.getPicShowType() == 151;
    }

    public void applyTitleSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Sets the title background from the skin attribute attrGroup2Sub11 through SkinHelper.
        int attrId = AttrRes2.attrGroup2Sub11;
        SkinHelper.setViewBackgroundRes(titleView, attrId);
    }

    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8786, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Relies on container having been set by super(ctx), since this runs from the constructor.
        titleView = container.findViewById(TopicIds.TOPIC_ID_88);

        container.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(8785, (short) 1);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 1, this, TopicPicViewHolder.this);
                }
            }

            // The listener's body only calls into the redirector under class id 8785; with none
            // registered, a click runs no code here.
            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(8785, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                }
            }
        });
    }
}
