/*
 * Backs an expandable list for choosing a city, where each group is one province's list of City
 * entries and the group header shows that province. The group and child views share one row layout
 * and one ViewHolder, cached in the row's tag. GroupInfo picks the province entry for a header and
 * tells whether the group has more than one entry. The selected provinceName and cityName decide
 * which icons and marks are shown. Each bind first hides the icons, then shows them again only
 * where the selection matches, so recycled rows never keep a previous row's state.
 */
package com.tencent.news.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.biz.user.UserDrawables;
import com.tencent.news.biz.user.UserIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.location.model.citys.City;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.List;

/**
 * 选择城市的展开列表适配器
 */
public class ViewHolderFactory extends BaseExpandableListAdapter {
    public static final int itemLayoutId = UserLayouts.citySelectItem;
    /**
     * Outer index is the group position and inner index is the child position; it may be null,
     * which every accessor treats as zero groups.
     */
    public List<List<City>> cities;
    public Context context;
    /**
     * Currently selected city; empty or null means only a province is selected, which switches
     * child rows from city icons to province icons.
     */
    public String cityName;
    public String provinceName;

    public ViewHolderFactory(Context context, List<List<City>> cities, String provinceName, String cityName) {
        this.context = context;
        this.cities = cities;
        this.provinceName = provinceName;
        this.cityName = cityName;
        ThemeSettingsHelper.getInstance();
    }

    /**
     * Row views found once per inflated row and kept in its tag; the icon view may be null, and
     * each bind checks it before use.
     */
    public static class ViewHolder {
        public TextView nameText;
        public TextView cityText;
        public ImageView iconView;
        public TextView markView;

        public ViewHolder() {
        }

        public ViewHolder(TextView nameText, TextView cityText, ImageView iconView, TextView markView) {
            this.nameText = nameText;
            this.cityText = cityText;
            this.iconView = iconView;
            this.markView = markView;
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    /**
     * Returns null rather than throwing for a null list, a null inner list or an out-of-range
     * position.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (!(this.cities == null || groupPosition < 0 || groupPosition >= this.cities.size())) {
            List<City> childList = (List) this.cities.get(groupPosition);
            if (!(childList == null || childPosition < 0 || childPosition >= childList.size())) {
                return childList.get(childPosition);
            }
        }
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * A new row is inflated only when no recycled view is passed in; a recycled view's holder
     * comes from its tag, so the tag must always hold a ViewHolder.
     */
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(itemLayoutId, null);
            if (convertView != null) {
                holder = new ViewHolder((TextView) convertView.findViewById(UserIds.groupText), (TextView) convertView.findViewById(UserIds.childText), (ImageView) convertView.findViewById(ResIds.icon), (TextView) convertView.findViewById(ResIds.mark));
                convertView.setTag(holder);
            } else {
                holder = null;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindChild(groupPosition, childPosition, holder);
        applySkin(convertView, holder);
        return convertView;
    }

    /**
     * A group with zero or one entry reports no children, so it cannot expand and its header alone
     * stands for the province; for example, sizes 1 and 3 give 0 and 3.
     */
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        if (!(this.cities == null || groupPosition < 0 || groupPosition >= this.cities.size())) {
            List<City> childList = (List) this.cities.get(groupPosition);
            if (childList != null) {
                childCount = childList.size();
                if (childCount <= 1) {
                    return 0;
                }
                return childCount;
            }
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        if (this.cities == null || groupPosition < 0 || groupPosition >= this.cities.size()) {
            return null;
        }
        return this.cities.get(groupPosition);
    }

    public int getGroupCount() {
        return this.cities != null ? this.cities.size() : 0;
    }

    /**
     * All ids are 0 and hasStableIds is false, so the list cannot rely on ids to keep rows across
     * data changes.
     */
    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean hasMultiple;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(itemLayoutId, null);
            if (convertView != null) {
                holder = new ViewHolder((TextView) convertView.findViewById(UserIds.groupText), (TextView) convertView.findViewById(UserIds.childText), (ImageView) convertView.findViewById(ResIds.icon), (TextView) convertView.findViewById(ResIds.mark));
                convertView.setTag(holder);
            } else {
                holder = null;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icon and mark are hidden before the header is rebuilt, because the two update methods
        // below only ever make them visible.
        if (holder != null) {
            if (holder.iconView != null) {
                holder.iconView.setVisibility(View.GONE);
            }
            holder.markView.setVisibility(View.GONE);
            GroupInfo groupInfo = new GroupInfo(groupPosition).resolve();
            City province = groupInfo.getProvince();
            hasMultiple = groupInfo.isMultiple();
            if (province != null) {
                holder.nameText.setText(province.getCityname());
                // When the header is the selected province it shows the check or arrow icon;
                // otherwise only a multi-entry group gets an arrow, plus a mark when it holds the
                // selected city.
                if (province.getCityname().equals(this.provinceName)) {
                    updateGroupIcons(isExpanded, holder, hasMultiple);
                } else if (hasMultiple) {
                    updateGroupHighlight(groupPosition, isExpanded, holder);
                }
                // The skin is applied only when a province was resolved, so a header for an empty
                // or null group keeps whatever styling the view already had.
                applySkin(convertView, holder);
            }
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Reports non-empty even when there are no groups.
     */
    public boolean isEmpty() {
        return false;
    }

    public void onGroupCollapsed(int groupPosition) {
    }

    public void onGroupExpanded(int groupPosition) {
    }

    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * For a group with several entries the icon is an arrow matching the expanded state; for a
     * single-entry group it is a check, since that header is the selection itself. The mark
     * becomes visible only when the icon view exists.
     */
    public final void updateGroupIcons(boolean isExpanded, ViewHolder holder, boolean hasMultiple) {
        if (holder.iconView != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.markView.setVisibility(View.VISIBLE);
        }
        if (hasMultiple) {
            int resId;
            if (isExpanded) {
                resId = UserDrawables.iconExpanded;
            } else {
                resId = UserDrawables.iconCollapsed;
            }
            if (holder.iconView != null) {
                SkinHelper.setImageViewRes(holder.iconView, resId);
            }
        } else if (holder.iconView != null) {
            SkinHelper.setImageViewRes(holder.iconView, UserDrawables.iconChecked);
        }
    }

    /**
     * Used for a header whose province is not the selected one; it shows the arrow and reveals the
     * mark if any child's name equals cityName, stopping at the first match.
     */
    public final void updateGroupHighlight(int groupPosition, boolean isExpanded, ViewHolder holder) {
        int resId;
        if (isExpanded) {
            resId = UserDrawables.iconExpanded;
        } else {
            resId = UserDrawables.iconCollapsed;
        }
        if (holder.iconView != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            SkinHelper.setImageViewRes(holder.iconView, resId);
        }
        for (City childCity : this.cities.get(groupPosition)) {
            if (childCity != null && !TextUtils.isEmpty(this.cityName) && this.cityName.equals(childCity.getCityname())) {
                holder.markView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Applies only when a province is selected without a city; the check goes to the child that is
     * both flagged as a province entry (value 1) and named like provinceName, and every other
     * child gets the unchecked icon.
     */
    public final void updateProvinceIcon(ViewHolder holder, City city) {
        if (!TextUtils.isEmpty(this.provinceName) && (TextUtils.isEmpty(this.cityName) || this.cityName.length() == 0) && holder.iconView != null) {
            int backgroundId2;
            holder.iconView.setVisibility(View.VISIBLE);
            if (city.getIsProvince() != 1 || !city.getCityname().equals(this.provinceName)) {
                backgroundId2 = UserDrawables.iconUnchecked;
            } else {
                backgroundId2 = UserDrawables.iconChecked;
            }
            SkinHelper.setImageViewRes(holder.iconView, backgroundId2);
        }
    }

    /**
     * Applies only when both a city and a province are selected, and checks the child whose name
     * equals cityName. Its condition needs a non-empty cityName, while updateProvinceIcon needs an
     * empty one, so at most one of the two sets the icon for a row.
     */
    public final void updateCityIcon(ViewHolder holder, City city) {
        if (!(TextUtils.isEmpty(this.cityName) || this.cityName.length() <= 0 || TextUtils.isEmpty(this.provinceName) || this.provinceName.length() <= 0 || holder.iconView == null)) {
            holder.iconView.setVisibility(View.VISIBLE);
            int backgroundId;
            if (city.getCityname().equals(this.cityName)) {
                backgroundId = UserDrawables.iconChecked;
            } else {
                backgroundId = UserDrawables.iconUnchecked;
            }
            SkinHelper.setImageViewRes(holder.iconView, backgroundId);
        }
    }

    /**
     * The icon is hidden first so that, when neither selection rule applies, a recycled row shows
     * no icon at all.
     */
    public final void bindChild(final int group, final int child, ViewHolder holder) {
        if (holder != null) {
            if (holder.iconView != null) {
                holder.iconView.setVisibility(View.GONE);
            }
            List curList = null;
            if (!(this.cities == null || this.cities.size() <= 0 || group < 0 || group >= this.cities.size())) {
                curList = (List) this.cities.get(group);
            }
            City curCity = null;
            if (!(curList == null || curList.size() <= 0 || child < 0 || child >= curList.size())) {
                curCity = (City) curList.get(child);
            }
            if (curCity != null) {
                if (holder.cityText != null) {
                    holder.cityText.setText(curCity.getCityname());
                }
                updateCityIcon(holder, curCity);
                updateProvinceIcon(holder, curCity);
            }
        }
    }

    public final void applySkin(View convertView, ViewHolder holder) {
        if (convertView != null) {
            // The background is set from a theme attribute through SkinHelper, so it follows the
            // current skin.
            SkinHelper.setViewBackgroundRes(convertView, AttrRes2.listItemBackground);
        }
        // Text colors are set only when the city text view exists; the name text view is then
        // assumed to exist as well.
        if (holder != null && holder.cityText != null) {
            SkinHelper.setTextColorRes(holder.cityText, AttrRes2.listItemText);
            SkinHelper.setTextColorRes(holder.nameText, AttrRes2.listItemText);
        }
    }

    /**
     * Holds the result of resolving one group; call resolve before reading province or
     * hasMultiple.
     */
    public class GroupInfo {
        public int groupIndex;
        public City province;
        public boolean hasMultiple;

        public GroupInfo(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public City getProvince() {
            return this.province;
        }

        public boolean isMultiple() {
            return this.hasMultiple;
        }

        /**
         * Fields are reset first, so a bad index or an empty group gives a null province and
         * false. Otherwise the first entry is kept if it is flagged as a province (value 1). If it
         * is not, the last flagged entry in the group replaces it. If no entry is flagged, the
         * first entry stays. For example, entries [city, province, city] resolve to the middle
         * one, with hasMultiple true.
         */
        public GroupInfo resolve() {
            this.province = null;
            this.hasMultiple = false;
            if (getCitiesOf(ViewHolderFactory.this) != null && getCitiesOf(ViewHolderFactory.this).size() > 0 && this.groupIndex >= 0 && this.groupIndex < getCitiesOf(ViewHolderFactory.this).size()) {
                List<City> childList = (List) getCitiesOf(ViewHolderFactory.this).get(this.groupIndex);
                if (childList != null && childList.size() > 0) {
                    this.hasMultiple = childList.size() > 1;
                    this.province = childList.get(0);
                    if (this.province == null || this.province.getIsProvince() != 1) {
                        for (City childCity : childList) {
                            if (childCity.getIsProvince() == 1) {
                                this.province = childCity;
                            }
                        }
                    }
                }
            }
            return this;
        }
    }

    /**
     * Static accessor that GroupInfo uses to reach the enclosing adapter's list.
     */
    public static List getCitiesOf(ViewHolderFactory viewHolderFactory) {
        return viewHolderFactory.cities;
    }

    public List<List<City>> getCities() {
        return this.cities;
    }

    /**
     * Replaces the data without notifying observers, so the list redraws only after
     * notifyDataSetChanged is called.
     */
    public void setCities(List<List<City>> cities) {
        this.cities = cities;
    }
}
