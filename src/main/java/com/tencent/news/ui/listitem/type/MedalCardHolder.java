/*
 * Shows a horizontally scrolling row of medals for the user attached to a list item, with a title
 * and a highlighted medal count. The constructor inflates its own root view, puts a horizontal
 * LinearLayoutManager and a MedalListAdapter on the recycler, and makes the whole card open the
 * medal list for the stored guest. setItemData stores the item, list key, guest and whether that
 * guest is the current user. bindMedals then gives the module's medals to the adapter and updates
 * the count and title from that same guest and flag. Each method hands off to a redirector under
 * id 4505 when one is registered.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.framework.list.model.medal.MedalListAdapter;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MedalCardHolder extends AbsListViewItem {
    /**
     * guestInfo and isSelf are written only in setItemData and read later by bindMedals,
     * updateTitle and the click listener, so they always reflect the last bound item.
     */
    public GuestInfo guestInfo;
    public boolean isSelf;
    public MedalListAdapter medalAdapter;
    public View rootView;
    public TextView titleView;
    public TextView countView;

    public MedalCardHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView(context);
    }

    /**
     * Static accessor that the anonymous click listener uses to read the current guest at click
     * time.
     */
    public static GuestInfo getGuestInfo(MedalCardHolder medalCardHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 12);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 12, medalCardHolder);
        }
        return medalCardHolder.guestInfo;
    }

    /**
     * Returns true when the article type is the string "607" or the pic show type is 104, and
     * false for a null item.
     */
    public static boolean isSpecialArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        return item != null && ("607".equals(item.getArticletype()) || 104 == item.getPicShowType());
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, str, i);
        this.item = item;
        this.listKey = str;
        // item must be non-null here, because getUserInfo is called before bindMedals' own null
        // check is reached.
        GuestInfo userInfo = item.getUserInfo();
        this.guestInfo = userInfo;
        // isSelf selects the title text and is also passed to the adapter alongside the guest.
        this.isSelf = GuestInfoUtils.isCurrentUser(userInfo);
        bindMedals(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return UserResIdsC.userResIdQ02;
    }

    /**
     * Unchecked cast to the caller's type; it searches rootView, so it only works after initView
     * has inflated it.
     */
    public final <T> T findView(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 3);
        if (redirector != null) {
            return (T) redirector.redirect((short) 3, this, i);
        }
        return (T) this.rootView.findViewById(i);
    }

    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflates with no parent; getItemView returns this view, not the inherited container.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.countView = (TextView) findView(UserResIdsB.userIdA16);
        this.titleView = (TextView) findView(UserResIdsB.userIdA17);
        BaseHorizontalRecyclerView baseHorizontalRecyclerView = (BaseHorizontalRecyclerView) findView(UserResIdsB.userIdC07);
        // Orientation 0 is horizontal, and false keeps items in normal (not reversed) order.
        baseHorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        MedalListAdapter medalListAdapter = new MedalListAdapter(this.context);
        this.medalAdapter = medalListAdapter;
        baseHorizontalRecyclerView.setAdapter(medalListAdapter);
        baseHorizontalRecyclerView.setForceAllowInterceptTouchEvent(true);
        baseHorizontalRecyclerView.setNeedInterceptHorizontally(true);
        // The listener reads the guest when the click happens, so it opens the list for whichever
        // user was bound last; EventCollector calls bracket the navigation.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4504, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, MedalCardHolder.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4504, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                Services.call(MedalApi.class).openMedalList(MedalCardHolder.getGuestInfo(MedalCardHolder.this), MedalCardHolder.this.context);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public View getItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return this.rootView;
    }

    /**
     * Counts only medals whose highest_level is above zero; for levels [0, 2, 1] it shows 2. A
     * null or empty list returns without changing the text, which is why bindMedals calls
     * updateCountText(0) itself in that case.
     */
    public final void updateMedalCount(List<MedalData> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, list);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Iterator<MedalData> it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (it.next().highest_level > 0) {
                i++;
            }
        }
        updateCountText(i);
    }

    /**
     * Builds "已获N枚勋章" and colours the digits, which start at index 2 after the two-character
     * prefix. For i = 12 the span covers [2, 4), i.e. "12". Flag 17 is
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and the colour attribute depends on night mode.
     */
    public final void updateCountText(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
            return;
        }
        // A missing count view skips the update entirely.
        if (this.countView == null) {
            return;
        }
        String str = "已获" + i + "枚勋章";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Highlight the count that follows the two-character prefix
        spannableStringBuilder.setSpan(new ForegroundColorSpan(SkinHelper.isNightMode() ? AppUtil.getColor2(AttrRes2.attrGroup3Sub20) : AppUtil.getColor2(AttrRes2.attrGroup1Sub2)), 2, String.valueOf(i).length() + 2, 17);
        this.countView.setText(spannableStringBuilder);
    }

    public final void updateTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The title depends only on isSelf, so it must be updated after setItemData sets that
        // flag.
        ViewUtils.setText(this.titleView, this.isSelf ? "我的荣誉" : "TA的荣誉");
    }

    public final void bindMedals(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4505, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // A null item returns early and leaves the adapter showing its previous medals.
        if (item == null) {
            return;
        }
        List<MedalData> moduleMedals = ListModuleHelper.getModuleMedalDataList(item);
        // No medals means adapter, count and title are reset for the currently bound user.
        if (CollectionUtils.isEmpty(moduleMedals)) {
            // A fresh empty list is passed so the adapter clears any medals from an earlier bind.
            this.medalAdapter.setData(this.guestInfo, this.isSelf, new ArrayList<MedalData>());
            // notifyDataSetChanged is required after setData for the recycler to redraw.
            this.medalAdapter.notifyDataSetChanged();
            updateCountText(0);
            updateTitle();
            return;
        }
        this.medalAdapter.setData(this.guestInfo, this.isSelf, moduleMedals);
        this.medalAdapter.notifyDataSetChanged();
        // The count can be lower than the list size: three medals with one at level 0 show 2.
        updateMedalCount(moduleMedals);
        updateTitle();
    }
}
