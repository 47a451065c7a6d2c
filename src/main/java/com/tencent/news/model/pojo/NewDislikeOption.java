/*
 * Models one first-level dislike menu: an id, a name, its second-level DislikeOption items, a
 * toast text shown after closing, and a flag string for showing the menu when it has no sub-items.
 * Java serialization carries every field. The Parcel path writes and reads only menuID, menuName
 * and menuItems, in that order. Each method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class NewDislikeOption implements Serializable, Parcelable {

    private static final long serialVersionUID = -3239171494938878088L;
    /**
     * Both constants are strings, "1" and "0", the values noSubMenuShowMenu holds, so comparisons
     * must be against these strings, not ints.
     */
    public static final String NO_SUB_MENU_SHOW_MAIN_MENU = "1";//二级菜单为空时 仍然显示当前一级菜单
    public static final String NO_SUB_MENU_HIDE_MAIN_MENU = "0";//二级菜单为空时 则隐藏当前一级菜单

    public int menuID;//当前一级菜单id
    public String menuName;// 当前一级菜单 DislikeOption 名称
    public List<DislikeOption> menuItems;
    @Deprecated
    public String noSubMenuShowMenu;// 没有2级菜单是否显示 0不显示 1显示
    public String toastText;//点击关闭后显示的文案

    public NewDislikeOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35743, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35743, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35743, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // The order int, string, typed list must match the Parcel constructor. Swapping two writes
        // would make the reader misread every later field.
        dest.writeInt(this.menuID);
        dest.writeString(this.menuName);
        dest.writeTypedList(this.menuItems);
    }

    public NewDislikeOption(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35743, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, in);
            return;
        }
        // After a Parcel round trip, noSubMenuShowMenu and toastText are null, since they are
        // never written.
        this.menuID = in.readInt();
        this.menuName = in.readString();
        // Each sub-item is rebuilt through DislikeOption.CREATOR, pairing with writeTypedList
        // above.
        this.menuItems = in.createTypedArrayList(DislikeOption.CREATOR);
    }

    public static final Parcelable.Creator<NewDislikeOption> CREATOR;

    static {
        // With a redirector present at class load, CREATOR is left null, and anything reading
        // NewDislikeOption.CREATOR gets null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35743, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<NewDislikeOption>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35742, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public NewDislikeOption createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35742, (short) 2);
                    if (redirector != null) {
                        return (NewDislikeOption) redirector.redirect((short) 2, this, source);
                    }
                    return new NewDislikeOption(source);
                }

                @Override
                public NewDislikeOption[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35742, (short) 3);
                    if (redirector != null) {
                        return (NewDislikeOption[]) redirector.redirect((short) 3, this, size);
                    }
                    return new NewDislikeOption[size];
                }
            };
        }
    }
}
