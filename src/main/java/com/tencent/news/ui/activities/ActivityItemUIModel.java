/*
 * Carries the display data of one activity entry (title, subtitle, day and night image, jump URL)
 * and moves it between Android components as a Parcelable. mappingFrom builds one model per
 * ActivityInfo of an Item. writeToParcel flattens the five strings, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in the same order. Each method
 * first asks PatchRedirectCenter for a redirector under its own id; when one is returned, the call
 * is handed to it instead of running the body.
 */
package com.tencent.news.ui.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ActivityInfo;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityItemUIModel implements Serializable, Parcelable {

    public String title;
    public String subTitle;
    public String imgDay;
    public String imgNight;
    public String jumpUrl;


    /**
     * Android looks up this static field to rebuild instances from a Parcel; it stays null when a
     * redirector is returned for id 6 while the class loads.
     */
    public static final Creator<ActivityItemUIModel> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            CREATOR = null;
        } else {
            CREATOR = new Creator<ActivityItemUIModel>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(29527, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public ActivityItemUIModel createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29527, (short) 2);
                    if (redirector != null) {
                        return (ActivityItemUIModel) redirector.redirect((short) 2, this, in);
                    }
                    // Delegates to the Parcel constructor, so the read order lives next to
                    // writeToParcel in this class.
                    return new ActivityItemUIModel(in);
                }

                @Override
                public ActivityItemUIModel[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29527, (short) 3);
                    if (redirector != null) {
                        return (ActivityItemUIModel[]) redirector.redirect((short) 3, this, size);
                    }
                    // The slots of the new array start as null and are filled by the caller.
                    return new ActivityItemUIModel[size];
                }
            };
        }
    }

    public ActivityItemUIModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads must follow the write order in writeToParcel exactly, since a Parcel stores values
     * without names; swapping two reads would put, for example, the subtitle into title.
     */
    public ActivityItemUIModel(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        title = in.readString();
        subTitle = in.readString();
        imgDay = in.readString();
        imgNight = in.readString();
        jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(imgDay);
        dest.writeString(imgNight);
        dest.writeString(jumpUrl);
    }

    /**
     * Without a redirector, returns a newly built list that is never null: empty when item is null
     * or has no activities, otherwise one model per ActivityInfo in list order.
     */
    public static ArrayList<ActivityItemUIModel> mappingFrom(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29528, (short) 5);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 5, item);
        }
        ArrayList<ActivityItemUIModel> list = new ArrayList<>();
        if (item != null) {
            List<ActivityInfo> infoList = item.getActivities();
            if (infoList != null) {
                for (ActivityInfo info : infoList) {
                    ActivityItemUIModel model = new ActivityItemUIModel();
                    // The switch title and description become the visible texts, the two doings
                    // icons become the day and night images, and h5Url becomes the jump target.
                    model.title = info.switchTitle;
                    model.subTitle = info.switchDesc;
                    model.imgDay = info.doingsIconDay;
                    model.imgNight = info.doingsIconNight;
                    model.jumpUrl = info.h5Url;
                    list.add(model);
                }
            }
        }
        return list;
    }
}
