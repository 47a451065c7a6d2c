/*
 * A serializable description of one bottom tab: its type, its display name and two flags for
 * hiding the name. Equality and hashing both use all four fields, with type and name compared by
 * StringUtil.isSameOrBothEmpty, while toString shows only type and name.
 */
package com.tencent.news.submenu.navigation;

import androidx.annotation.NonNull;

import com.tencent.news.utils.lang.ObjectHelper;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class BottomTabListConfig implements Serializable {
    /**
     * Fixed so that serialized configs stay readable as long as the fields do not change.
     */
    private static final long serialVersionUID = 2278883678401667148L;
    public String type; // tab type
    public String name; // tab name
    /**
     * False by default, so the name is shown unless a constructor sets it.
     */
    public boolean hideName;//默认不隐藏tab名称
    public boolean hideUnselectedName;//默认选中非选中都显示tab

    public BottomTabListConfig() {
        hideName = false;
        hideUnselectedName = false;
    }

    public BottomTabListConfig(String type, String name) {
        hideName = false;
        hideUnselectedName = false;

        this.type = type;
        this.name = name;
    }

    public BottomTabListConfig(String type, String name, boolean hideName, boolean hideUnselectedName) {
        this.hideName = false;
        this.hideUnselectedName = false;

        this.type = type;
        this.name = name;
        this.hideName = hideName;
        this.hideUnselectedName = hideUnselectedName;
    }

    /**
     * tab的标识和名字相同。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BottomTabListConfig tabItem = (BottomTabListConfig) o;
        // Two configs with the same type and name but different flags are not equal.
        return StringUtil.isSameOrBothEmpty(type, tabItem.type)
                && StringUtil.isSameOrBothEmpty(name, tabItem.name)
                && hideName == tabItem.hideName
                && hideUnselectedName == tabItem.hideUnselectedName;
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashArgs(type, name, hideName, hideUnselectedName);
    }

    @NonNull
    @Override
    public String toString() {
        return "{type=" + type + ", name=" + name + "}";
    }
}
