/*
 * A text button that, once bound to a jump scheme and album category, opens that scheme with the
 * category attached as a query value. bindData stores both and registers the button as its own
 * click listener, so clicks do nothing until it is called. onClick wraps the category in a
 * one-element list of TabSubCategory, serialises it with Gson, URL-encodes it and appends it as
 * search_data before navigating through RouterFacade. Background and right drawable come from skin
 * resources set on attach.
 */
package com.tencent.news.audio.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.tingting.pojo.TabSubCategory;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.audio.AlbumCateInfo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

/**
 * 筛选按钮
 */

public class ModuleFilterButton extends FontTextView implements View.OnClickListener {

    /**
     * Base address for navigation; when null or empty, a click still reports its events but does
     * not navigate.
     */
    private String mJumpScheme;
    /**
     * Category sent as search_data; it is read only at click time, so rebinding changes what the
     * next click sends.
     */
    private AlbumCateInfo mAlbumCateInfo;

    public ModuleFilterButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ModuleFilterButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ModuleFilterButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    public void bindData(String jumpScheme, AlbumCateInfo albumCateInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jumpScheme, albumCateInfo);
            return;
        }
        mJumpScheme = jumpScheme;
        mAlbumCateInfo = albumCateInfo;

        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onAttachedToWindow();
        // Set on each attach, so the skin resources are applied again whenever the view is
        // re-added to a window.
        SkinUtil.setBackground(this, ResIds.filterButtonPrimary);
        SkinHelper.setTextRightDrawable(this, ResIds.filterButtonSecondary);
    }

    @Override
    public void applySkin() {
        SkinUtil.applySkin(this);
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22880, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // The click is reported before and after the work, so the two calls bracket navigation
        // even when no scheme is set.
        EventCollector.getInstance().onViewClickedBefore(view);
        ArrayList<TabSubCategory> data = new ArrayList<>();
        // A single category is sent as a list, so the JSON is an array with one element.
        data.add(TabSubCategory.from(mAlbumCateInfo));
        String jsonString = GsonProvider.getGsonInstance().toJson(data);

        if (!StringUtil.isEmpty(mJumpScheme)) {
            // The value is joined with "&" rather than "?", so it extends a query already in the
            // scheme; for a scheme "a?b=1" the result is "a?b=1&search_data=" followed by the
            // encoded JSON array.
            String jumpScheme = String.format("%s&%s=%s", mJumpScheme, "search_data",
                    StringUtil.encodeUrlSafe(jsonString));
            RouterFacade.requestFromString(getContext(), jumpScheme).navigate();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
