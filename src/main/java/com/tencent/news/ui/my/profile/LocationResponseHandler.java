/*
 * Receives the reply from UserProfileLocationActivity.requestCityByCode as an Rx subscriber. On
 * success it copies the province and city ids and names into the activity's public fields. It then
 * shows the place on the header view and swaps that view's tap handler to LocateClickListener,
 * which later reads those fields. Any other return code shows the failed state.
 */
package com.tencent.news.ui.my.profile;

import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.location.model.citys.Response4Loc;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

public class LocationResponseHandler implements Action1 {
    public final UserProfileLocationActivity activity;

    public LocationResponseHandler(UserProfileLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The stream is built over Response4Loc, so the untyped Action1 argument is cast back to
        // it here.
        onLocationResponse((Response4Loc) o);
    }

    public void onLocationResponse(Response4Loc response) {
        // Only a zero return code counts as success. Any other value leaves the stored ids from
        // any earlier lookup untouched.
        if (response.getRet() == 0) {
            activity.log("locate from web api success,city:" + response.getCityname());
            activity.cityId = response.getCityid();
            activity.cityName = response.getCityname();
            activity.provinceId = response.getProvinceid();
            activity.provinceName = response.getProvincename();
            if (activity.locateView != null) {
                activity.locateView.setCompoundDrawablePadding((int) activity.getResources().getDimension(
                        DrawableResIds.userProfileLocationDp8));
                SkinHelper.setTextLeftDrawable(activity.locateView, UserAttrIds.userAttrA09);
                // The label is the province name and the city name joined with no separator.
                activity.locateView.setText(activity.provinceName + activity.cityName);
                ViewUtils.setVisibleOrGone(activity.hintView, false);
                // Re-enables the view that startLocateTask disabled before the lookup began.
                activity.locateView.setClickable(true);
                // Replaces the permission-and-locate handler set in initListener. After a
                // successful lookup, a tap returns the located place instead of locating again.
                activity.locateView.setOnClickListener(new LocateClickListener(this));
            }
        } else {
            activity.showLocateFailed();
        }
    }
}
