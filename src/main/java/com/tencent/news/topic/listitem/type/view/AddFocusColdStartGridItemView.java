/*
 * Shows one selectable account cell in a grid: setItemData takes the guest info out of an Item,
 * fills the nick, description and portrait, and colors the select icon from the item's
 * "is_selected" flag. The item accepted by setItemData is kept in mItem, and the click listener
 * built in init works on that same Item. A tap flips the flag through changeSelectState, which
 * then calls AttentionSelectHelper.syncSelectedState. The tap then repaints the icon with
 * setSelectView and posts a ListWriteBackEvent of type 47. Each constructor calls init only when
 * no redirector is registered for it.
 */
package com.tencent.news.topic.listitem.type.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.listitem.type.helper.AttentionSelectHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AddFocusColdStartGridItemView extends RelativeLayout implements ItemDataView {
    private PortraitView mCpIcon;
    public TextView mCpNick;
    public TextView mCpDesc;
    /**
     * The last item accepted by setItemData, null until then; while null, a tap toggles and
     * repaints nothing because changeSelectState and setSelectView both return early on null.
     */
    private Item mItem;

    private IconFontView mSelectIcon;

    public AddFocusColdStartGridItemView(Context context) {
        super(context);
        // When a redirector is registered for this constructor, the call is handed to it and init
        // is not called here, so the child view fields stay unset by this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public AddFocusColdStartGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public AddFocusColdStartGridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflating with attachToRoot true makes the layout's children children of this
        // RelativeLayout, which is why the findViewById calls below on this view can find them.
        LayoutInflater.from(getContext()).inflate(TopicLayouts.TOPIC_LAYOUT_19, this, true);

        mCpIcon = findViewById(ResIds.cp_icon);
        mCpNick = findViewById(ResIds.cp_nick);
        mCpDesc = findViewById(ResIds.cp_desc);

        mSelectIcon = findViewById(ResIds.select_icon);

        // Only the nick gets the bold font; the description keeps whatever font the layout gives
        // it.
        ViewUtils.setBoldFont(mCpNick);

        ViewUtils.setClickListenerSafe(mSelectIcon, new OnClickListener() {
            {
                // Initializer block of the anonymous listener; the redirector here does not cut
                // anything short, since there is no other setup to skip.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8790, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AddFocusColdStartGridItemView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8790, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The EventCollector before and after calls bracket the handler's own work, so the
                // toggle, repaint and event post all happen between them.
                EventCollector.getInstance().onViewClickedBefore(v);
                // The flag must be toggled before the repaint, because setSelectView only reads
                // the flag; reversing the two calls would paint the old state.
                changeSelectState(mItem);
                setSelectView(mItem);
                // Posted only after the item's flag and the icon color are updated, so anything
                // handling the event sees the new selection.
                ListWriteBackEvent.create(47).post();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void setCpIconInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, guestInfo);
            return;
        }
        // Requires a non-null guestInfo, since it is used before any check; setItemData ensures
        // this by returning when GuestInfoUtils gives null.
        guestInfo.debuggingPortrait();
        if (mCpIcon == null) {
            return;
        }
        // The portrait data carries the head URL as tag, the nick as text, the VIP type and the
        // LARGE1 size preset.
        mCpIcon.setData(VipPortraitBuilder.create4()
                .setTag(guestInfo.getHead_url())
                .setText(guestInfo.getNick())
                .setVipResource(guestInfo.getVipTypeNew())
                .setSizeConfig(PortraitSize.LARGE1)
                .build());
    }

    /**
     * Reads the flag without changing it, so it is safe to call both when binding and right after
     * a click has toggled the flag.
     */
    private void setSelectView(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // Presence of the flag alone picks the color: present gives selected_color, absent gives
        // unselected_color.
        if (item.hasSigValue("is_selected")) {
            SkinHelper.setTextColorRes(mSelectIcon, AttrRes2.selected_color);
        } else {
            SkinHelper.setTextColorRes(mSelectIcon, AttrRes2.unselected_color);
        }
    }

    /**
     * Toggles by presence: an item with "is_selected" loses it, any other gains it, so two calls
     * in a row return the item to its starting state.
     */
    public void changeSelectState(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        if (item.hasSigValue("is_selected")) {
            item.removeSigValue("is_selected");
        } else {
            item.setSigValue("is_selected");
        }
        // Runs after every toggle, so the helper always receives the item with its flag already
        // flipped.
        AttentionSelectHelper.syncSelectedState(item);
    }

    @Override
    public void setItemData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8791, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // mItem is replaced only once both the item and its guest info are non-null; for a null
        // item or one with no guest info, the previous item and its texts stay in place.
        if (item == null) {
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (guestInfo == null) {
            return;
        }
        mItem = item;
        ViewUtils.setTextValue(mCpNick, guestInfo.getNick());
        ViewUtils.setTextValue(mCpDesc, guestInfo.getVipDesc());
        setCpIconInfo(guestInfo);
        setSelectView(item);
    }
}
