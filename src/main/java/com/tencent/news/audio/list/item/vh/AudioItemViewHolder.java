/*
 * Binds a title and a description view for an audio list row and keeps the description's listener
 * count in sync. onBindContent passes the bound item to renderTitle, which sets the title and then
 * calls refreshDesc to push the current Item into the AudioDescView. onReceiveWriteBackEvent
 * handles code 10 events: when the event key matches the row's item id, it stores the event's
 * value as the item's listen count and refreshes the description. AudioVideoViewHolder overrides
 * renderTitle and onBindContent to reroute binding.
 */
package com.tencent.news.audio.list.item.vh;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.list.widget.AudioDescView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Desc: 有描述的样式，既有标题、又带描述
 */
public class AudioItemViewHolder<D extends NewsListItem> extends BaseNewsViewHolder {

    /**
     * Both views are looked up once in the constructor from the inflated root; refreshDesc skips
     * the description whenever descView is null.
     */
    public TextView titleView;
    public AudioDescView descView;

    public AudioItemViewHolder(View root) {
        super(root);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22952, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, root);
        } else {
            titleView = (TextView) findViewById2(AudioViewIds.viewId19);
            descView = (AudioDescView) findViewById2(AudioViewIds.viewId10);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22952, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, event);
        } else {
            super.onReceiveWriteBackEvent(event);
            // Only code 10 is handled here: its key is compared with this row's item id, and its
            // long value is stored as the listen count.
            if (event.getCode() == 10) {
                final Item item = getCurrentData().getItem();
                final String safeGetId = ItemStaticMethod.safeGetId(item);
                if (StringUtil.isEqualNonEmpty(event.getKey(), safeGetId)) {
                    // 更新一下收听人数
                    ListItemUtils.setListenNum(item, event.getLongValue());
                    // refreshDesc rereads the whole Item, so setListenNum must run first for the
                    // new count to appear.
                    refreshDesc();
                }
            }
        }
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22952, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
        } else {
            // The cast to NewsListItem throws ClassCastException for any other holder type; the
            // cast to D is erased at runtime and checks nothing.
            renderTitle((D) (NewsListItem) data);
        }
    }

    public void renderTitle(D listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22952, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItem);
        } else {
            String title = listItem.getItem().getTitle();
            if (AppEnv.isInternalBuild()) {
                // Internal builds show the list position, e.g. position 3 with title "Morning
                // news" displays "[3] Morning news".
                title = "[" + listItem.getPosition() + "] " + title;
            }
            ViewUtils.setTextValue(titleView, title);
            refreshDesc();
        }
    }

    public void refreshDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22952, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        } else {
            if (null != descView) {
                // Takes the item from getCurrentData rather than a parameter, so the same call
                // serves both renderTitle and write-back events.
                descView.setData(getCurrentData().getItem());
            }
        }
    }
}
