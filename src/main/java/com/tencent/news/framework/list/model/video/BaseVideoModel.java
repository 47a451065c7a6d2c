/*
 * Shared base for video list entries: it holds an optional list adapter and a behavior provider,
 * marks entries disabled, and picks list behaviors and a day/night color. The provider set through
 * setBehaviorProvider decides both behavior getters, and each falls back to the inherited result
 * when the provider is absent or yields null. Subclasses override the view type and may replace
 * the span size or the color. Every method first checks PatchRedirectCenter under class id 14698
 * and defers to any redirector it finds.
 */
package com.tencent.news.framework.list.model.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;

public abstract class BaseVideoModel extends NewsListItem {
    /**
     * May stay null; in this class only getAdapter reads it.
     */
    @Nullable
    public NewsListAdapter adapter;
    /**
     * Stays null until setBehaviorProvider is called, and while it is null both behavior getters
     * return the inherited behaviors.
     */
    public VideoBehaviorProvider behaviorProvider;

    public BaseVideoModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    public void setAdapter(@Nullable NewsListAdapter adapter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, adapter);
        } else {
            this.adapter = adapter;
        }
    }

    @Nullable
    public NewsListAdapter getAdapter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 3);
        return iPatchRedirector != null ? (NewsListAdapter) iPatchRedirector.redirect((short) 3, this) : this.adapter;
    }

    public void setBehaviorProvider(VideoBehaviorProvider behaviorProvider) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, behaviorProvider);
        } else {
            this.behaviorProvider = behaviorProvider;
        }
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 6);
        // Without a redirector, every video entry reports itself disabled; none of the video
        // subclasses shown override this.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 6, this)).booleanValue() : true;
    }

    @Override
    @NonNull
    public ListBehavior getBehavior() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 8);
        if (iPatchRedirector != null) {
            return (ListBehavior) iPatchRedirector.redirect((short) 8, this);
        }
        // This getter is fed by the provider's getSecondaryBehavior. If the provider is null or
        // returns null, the inherited getBehavior result is used instead.
        VideoBehaviorProvider videoBehaviorProvider = this.behaviorProvider;
        ListBehavior secondaryBehavior = videoBehaviorProvider == null ? null : videoBehaviorProvider.getSecondaryBehavior();
        return secondaryBehavior == null ? super.getBehavior() : secondaryBehavior;
    }

    @Override
    @NonNull
    public ListBehavior getSecondaryBehavior() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 9);
        if (iPatchRedirector != null) {
            return (ListBehavior) iPatchRedirector.redirect((short) 9, this);
        }
        // Mirror of getBehavior: the provider's getPrimaryBehavior feeds this getter, and the
        // inherited secondary behavior is the fallback.
        VideoBehaviorProvider videoBehaviorProvider = this.behaviorProvider;
        ListBehavior primaryBehavior = videoBehaviorProvider == null ? null : videoBehaviorProvider.getPrimaryBehavior();
        return primaryBehavior == null ? super.getSecondaryBehavior() : primaryBehavior;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, this)).intValue() : ListItemHolder.sDefaultSize;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14698, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, this, context)).intValue();
        }
        // The returned int is a color: a day color and a night color are resolved from theme
        // attributes of the given context.
        int resolveColor = ThemeViewSet.resolveColor(context, AttrRes2.dayColor);
        int resolveColor2 = ThemeViewSet.resolveColor(context, AttrRes2.nightColor);
        // With a decoration view holder, SkinHelper picks between the two colors using the
        // holder's context. Without one, the global theme's day-mode flag decides, and the night
        // color is returned outside day mode.
        BaseViewHolder viewHolder = getDecoration();
        return viewHolder != null ? SkinHelper.getDayNightColor(viewHolder.getContext(), resolveColor, resolveColor2) : !ThemeSettingsHelper.getInstance().isDayMode() ? resolveColor2 : resolveColor;
    }
}
