/*
 * Backs a RecyclerView of theme preview tiles, tracking one selected position and one default
 * theme id. reloadThemes fills themeList from GuestThemeHelper.loadThemes; RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createItemHolder and bindItem.
 * bindItem marks the tile at selectedIndex and the tile holding defaultThemeId. Its click listener
 * moves selectedIndex, runs selectAction then clickAction, and redraws the whole list. Callers
 * read the choice through getSelectedTheme, getSelectedThemeId, getSelectedThemePreviewUrl or
 * isThemeChanged, and each of these treats a negative or too-large index as no selection.
 */
package com.tencent.news.ui.guest.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestUserThemeData;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.user.UserIdRes;
import com.tencent.news.user.UserLayoutRes;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class GuestThemeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * A theme id, not a list position; it starts at 1001 until setDefaultThemeId replaces it, and
     * bindItem converts it to a position with findIndexByThemeId on every bind.
     */
    public int defaultThemeId;
    public Action0 selectAction;
    /**
     * A position in themeList, not a theme id; -1 means nothing is selected, and a click can also
     * store -1 when the holder has no adapter position.
     */
    public int selectedIndex;
    public Action0 clickAction;
    /**
     * Created once in the constructor and refilled in place by reloadThemes, so the list object
     * itself is never replaced.
     */
    public List<GuestUserThemeData> themeList;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View defaultIndicator;
        public AsyncImageView previewImage;
        public View selectedIndicator;

        public ThemeViewHolder(View view) {
            super(view);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22701, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, GuestThemeAdapter.this, view);
                return;
            }
            // The views are looked up once per holder and reused on each bind; bindItem still
            // null-checks previewImage before loading into it.
            this.previewImage = (AsyncImageView) view.findViewById(UserIdRes.themePreviewImage);
            this.selectedIndicator = view.findViewById(UserIdRes.themeSelectedMark);
            this.defaultIndicator = view.findViewById(UserIdRes.themeDefaultMark);
        }
    }

    public GuestThemeAdapter(Context context) {
        // Hot-patch hook: when a patch is installed, it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.themeList = new ArrayList();
        this.defaultThemeId = 1001;
        this.selectedIndex = -1;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // sizeOrZero yields 0 for a null list, so the view shows no tiles rather than failing.
        return CollectionUtils.sizeOrZero(this.themeList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, viewHolder, i);
            return;
        }
        // The cast holds because createItemHolder is the only place holders are built here.
        bindItem((ThemeViewHolder) viewHolder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 20);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 20, this, viewGroup, i);
        }
        return createItemHolder(viewGroup, i);
    }

    public String getSelectedThemePreviewUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Bounds are checked on both sides, because setSelectedIndex stores any value unchecked;
        // with 3 themes and selectedIndex 3, the result is "".
        if (this.selectedIndex < 0) {
            return "";
        }
        int size = CollectionUtils.sizeOrZero(this.themeList);
        int index = this.selectedIndex;
        if (size > index) {
            return this.themeList.get(index).theme_preview;
        }
        return "";
    }

    public int getSelectedThemeId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Returns -1 both when nothing is selected and when the index is past the end of the list.
        return getThemeIdAt(this.selectedIndex);
    }

    public boolean isThemeChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Example: with the default id 1001 and the selected tile's id 1003, the result is true;
        // selecting the 1001 tile, or having no valid selection, gives false.
        return (getSelectedThemeId() == -1 || getSelectedThemeId() == getDefaultThemeId()) ? false : true;
    }

    public void reloadThemes(Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, action0);
            return;
        }
        // The list is cleared before adding, so a reload replaces the themes and never appends to
        // them. selectedIndex is kept as a bare position.
        this.themeList.clear();
        this.themeList.addAll(GuestThemeHelper.loadThemes());
        // The adapter is notified before the empty check, so an empty result also clears any tiles
        // already shown.
        notifyDataSetChanged();
        // The callback runs only when no valid theme was loaded; a non-empty reload does not call
        // it at all.
        if (CollectionUtils.isEmpty(this.themeList)) {
            action0.call();
        }
    }

    public void selectThemeById(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i);
            return;
        }
        // An id not in the list gives -1, which clears the selection instead of keeping the old
        // one.
        this.selectedIndex = findIndexByThemeId(i);
        notifyDataSetChanged();
    }

    public void setClickAction(Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, action0);
            return;
        }
        // In a click this runs after selectAction, so its code sees selectedIndex already updated.
        this.clickAction = action0;
    }

    public void setDefaultThemeId(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, i);
            return;
        }
        this.defaultThemeId = i;
        // A full refresh is needed because the default mark may move from one tile to another.
        notifyDataSetChanged();
    }

    public void setSelectAction(Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, action0);
            return;
        }
        this.selectAction = action0;
    }

    public void setSelectedIndex(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, i);
            return;
        }
        // No bounds check is done here; the getters treat an out-of-range index as no selection.
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    public GuestUserThemeData getSelectedTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 4);
        if (redirector != null) {
            return (GuestUserThemeData) redirector.redirect((short) 4, this);
        }
        // Returns null in the same cases where getSelectedThemePreviewUrl returns "".
        if (this.selectedIndex < 0 || CollectionUtils.sizeOrZero(this.themeList) <= this.selectedIndex) {
            return null;
        }
        return this.themeList.get(this.selectedIndex);
    }

    public void bindItem(ThemeViewHolder themeViewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, themeViewHolder, i);
            return;
        }
        // i comes from RecyclerView and lies below getItemCount, so get does not run past the end.
        final GuestUserThemeData guestUserThemeData = this.themeList.get(i);
        if (guestUserThemeData != null) {
            // Only the first tile whose id matches defaultThemeId gets the default mark, because
            // findIndexByThemeId stops at the first match.
            ViewUtils.setVisibleOrGone(themeViewHolder.defaultIndicator, i == findIndexByThemeId(this.defaultThemeId));
            if (i == this.selectedIndex) {
                ViewUtils.setVisibleOrGone(themeViewHolder.selectedIndicator, true);
            } else {
                ViewUtils.setVisibleOrGone(themeViewHolder.selectedIndicator, false);
            }
            if (themeViewHolder.previewImage != null) {
                // parseColor can throw on a malformed string; themes coming from loadThemes have
                // passed StringUtil.isValidColor on theme_default_color. The ColorDrawable is
                // passed along with the preview URL.
                themeViewHolder.previewImage.setUrl(guestUserThemeData.theme_preview, ImageType.SMALL_IMAGE, null, new ColorDrawable(Color.parseColor(guestUserThemeData.theme_default_color)));
            }
            // A new listener is set on every bind, so a recycled item view never keeps the
            // listener from its earlier position.
            ViewUtils.setClickListenerSafe(themeViewHolder.itemView, new View.OnClickListener() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22700, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, GuestThemeAdapter.this, themeViewHolder);
                    }
                }

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22700, (short) 2);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The position is read when the click happens, not captured from i, so it
                    // follows list changes since binding; it may be -1 if the holder is detached.
                    GuestThemeAdapter.this.selectedIndex = themeViewHolder.getAdapterPosition();
                    if (GuestThemeAdapter.this.selectAction != null) {
                        GuestThemeAdapter.this.selectAction.call();
                    }
                    if (GuestThemeAdapter.this.clickAction != null) {
                        GuestThemeAdapter.this.clickAction.call();
                    }
                    // Redrawing every item clears the selected mark on the old tile and sets it on
                    // the new one.
                    GuestThemeAdapter.this.notifyDataSetChanged();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // The bind is reported even when the item is null and nothing was drawn.
        EventCollector.getInstance().onRecyclerBindViewHolder(themeViewHolder, i, getItemId(i));
    }

    public int getThemeIdAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this, i);
        }
        // Any negative index, including -1 for no selection, maps to the id -1.
        if (i < 0) {
            return -1;
        }
        // An index at or past the list size also gives -1, so callers can compare against -1
        // without a separate bounds check.
        if (CollectionUtils.sizeOrZero(this.themeList) > i) {
            return this.themeList.get(i).theme_id;
        }
        return -1;
    }

    public ThemeViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 7);
        if (redirector != null) {
            return (ThemeViewHolder) redirector.redirect((short) 7, this, viewGroup, i);
        }
        // The root is passed for layout parameters only, because RecyclerView attaches the item
        // view itself.
        return new ThemeViewHolder(LayoutInflater.from(this.context).inflate(UserLayoutRes.guestThemeItem, viewGroup, false));
    }

    public final int findIndexByThemeId(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this, i);
        }
        if (CollectionUtils.isEmpty(this.themeList)) {
            return -1;
        }
        // This is a linear scan from the start, so duplicate ids resolve to the lowest position;
        // for example, ids [5, 7, 7] with i = 7 give 1.
        for (int i2 = 0; i2 < this.themeList.size(); i2++) {
            if (this.themeList.get(i2).theme_id == i) {
                return i2;
            }
        }
        return -1;
    }

    public int getDefaultThemeId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return this.defaultThemeId;
    }

    public int getSelectedIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22702, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return this.selectedIndex;
    }
}
