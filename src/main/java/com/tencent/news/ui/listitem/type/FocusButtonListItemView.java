/*
 * List item view built on WeiboUserTopListItem that gives its user-top view an
 * AltBehaviorConfigSix focus-button configuration. It also sizes its container differently for
 * related-people body items and for all other items. The constructor creates the config once and
 * stores the same instance in focusBtnConfig and in userTopView, so both references point at one
 * object. setItemData lets the superclass bind first and then applies its own sizing, so these
 * layout values replace any the parent set. getLayoutId supplies the weibo s1 layout.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigSix;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带焦点按钮的 ItemView
 */
public class FocusButtonListItemView extends WeiboUserTopListItem {
    public FocusBehaviorConfigContract focusBtnConfig;

    public FocusButtonListItemView(Context context) {
        super(context);
        // When PatchRedirectCenter returns a redirector for class id 5707 and this method index,
        // the arguments are handed to it and the rest of the body is skipped. The same pattern
        // opens each method of this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5707, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Created only when no redirector took over, so on the redirected path focusBtnConfig
        // stays null and the user-top view gets no config here.
        AltBehaviorConfigSix config = new AltBehaviorConfigSix();
        this.focusBtnConfig = config;
        this.userTopView.setFocusBtnConfigBehavior(config);
    }

    @Override
    public void setItemData(Item item, String channelSrc, int listPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5707, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelSrc, Integer.valueOf(listPosition)});
            return;
        }
        super.setItemData(item, channelSrc, listPosition);
        // Related-people body items get the user-icon margin on every side and a fixed width from
        // news_video_card_width. Other items get the border margin and width -1, the MATCH_PARENT
        // value of Android layout params, so they span the list.
        if (item.isRelatedPeopleBodyItem()) {
            ViewUtils.setPaddingAll(this.container, DimenUtils.getDimenPxInt(ResourceIds.news_user_icon_margin_left));
            ViewUtils.setWidthFromDimen(this.container, ResourceIds.news_video_card_width);
        } else {
            ViewUtils.setPaddingAll(this.container, DimenUtils.getDimenPxInt(ResourceIds.news_list_item_border_margin_2));
            ViewUtils.setWidthValue(this.container, -1);
        }
        // Runs after both branches, so the middle layout height and the portrait icon minimum
        // width are set again on every bind, whatever the item type.
        ViewUtils.setHeightFromDimen(this.container.findViewById(ResIds.middle_layout), ResourceIds.news_list_item_pic_h);
        ViewUtils.setMinWidth(this.container.findViewById(ListResourceIds.right_portrait_icon_id), -2);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5707, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return WeiboLayoutIds.weibo_list_item_type_s1;
    }
}
