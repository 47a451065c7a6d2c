/*
 * A clickable "more" row that inflates a text label and an icon-font view into itself and, on tap,
 * calls JumpHelper.skipJump with the stored context. Every constructor and method first asks
 * PatchRedirectCenter for a redirector under its own short id; when one is returned, the arguments
 * are handed to it and the local body is skipped. Otherwise construction runs init, which stores
 * the context, inflates the layout, looks up the label and icon, and attaches the click listener.
 * The owner calls applyTheme to color the label and icon, and setItemData to store a channel id
 * and item.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 热聊“更多”入口，点击跳转热聊广场
 */
public class TopHotChatMoreItemView extends LinearLayout {
    /**
     * Set in init before inflation, because initView and the click handler both read it.
     */
    public Context mContext;

    /**
     * Written only by setItemData.
     */
    public String mChannel;
    public Item mItem;

    /**
     * Looked up in initView; applyTheme colors it, so applyTheme must run after construction.
     */
    private IconFontView mMoreImg;
    private View mRoot;
    private TextView mMoreTxt;

    public TopHotChatMoreItemView(Context context) {
        super(context);
        // A non-null redirector takes the whole call, so init is skipped and none of the views or
        // the listener exist.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public TopHotChatMoreItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public TopHotChatMoreItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void gotoSquareHotChatFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The jump always uses the stored context, whatever channel or item setItemData stored.
        JumpHelper.skipJump(mContext);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The order matters: initView reads mContext, and initListener reads the mRoot that
        // initView sets.
        mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The listener sits on mRoot, which covers the whole view, so a tap anywhere on the row
        // triggers the jump.
        mRoot.setOnClickListener(new View.OnClickListener() {
            {
                // The instance initializer runs the same redirect check for the anonymous
                // listener's construction, but does not skip anything when it fires.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15566, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopHotChatMoreItemView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15566, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The jump is wrapped between the collector's before-click and after-click calls,
                // so the report covers the navigation.
                EventCollector.getInstance().onViewClickedBefore(v);
                gotoSquareHotChatFragment();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Inflating with this view as the parent attaches the layout and returns the parent, so
        // mRoot is this view itself, not the inflated child.
        mRoot = LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        mMoreTxt = (TextView) mRoot.findViewById(ResIds.moreText);
        mMoreImg = (IconFontView) mRoot.findViewById(ResIds.moreIcon);
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Both colors come from theme attributes through SkinHelper, so calling this again after a
        // skin change picks up the new colors.
        SkinHelper.setTextColorRes(mMoreTxt, AttrRes2.moreTextColor);
        SkinHelper.setTextColorRes(mMoreImg, AttrRes2.moreIconColor);
    }

    /**
     * Public, so a subclass can supply another layout, as long as that layout still holds views
     * with the moreText and moreIcon ids.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return DetailLayoutIds.topHotChatMoreItem;
    }

    public void setItemData(String channelID, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15567, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, channelID, item);
            return;
        }
        // Stores the values without updating any view or triggering layout.
        this.mChannel = channelID;
        this.mItem = item;
    }
}
