/*
 * Turns a video item's play count and duration into a corner label on a BigCornerLabelView2V2.
 * setData takes the count from the item's play video info, or "0" when there is none. It also
 * takes the duration and guest info, and hands all three to updateLabel. updateLabel chooses type
 * 0 with only the duration, or type 10 with the formatted count and the duration.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.text.TextUtils;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBinder;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ItemLayoutUtils;

public class VideoCornerLabelBinder implements CornerLabelBindable {
    public BigCornerLabelView2V2 labelView; // 这个类别针对此样式角标

    public VideoCornerLabelBinder(CornerLabelView labelView) {
        // The cast throws ClassCastException when any other CornerLabelView is passed in.
        this.labelView = (BigCornerLabelView2V2) labelView;
    }

    /**
     * videoItem must be non-null, since its getters are called without a check.
     */
    @Override
    public void setData(Item videoItem) {
        // 视频内容角标
        updateLabel(videoItem.getPlayVideoInfo() != null ? videoItem.getPlayVideoInfo().getPlaycount() : "0",
                videoItem.getVideoDuration(),
                GuestInfoUtils.getGuestInfo(videoItem));
    }

    /**
     * 视频内容角标
     */
    public void updateLabel(String playCount, String duration, GuestInfo guestInfo) {
        if (TextUtils.isEmpty(playCount) && TextUtils.isEmpty(duration)) {
            labelView.updateType(0);
            return;
        }

        // A non-numeric count parses to 0. The value then goes through resolveGuestOrder with the
        // guest info, and the result replaces it.
        int playCountInt = StringUtil.parseIntOrDefault(playCount, 0);
        playCountInt = ItemLayoutUtils.resolveGuestOrder(guestInfo, playCountInt);

        // Example: count "1234" and duration "02:10", if the value stays positive, give type 10
        // with the formatted count and "02:10". Count "abc" gives 0, so only the duration is
        // shown, under type 0.
        if (playCountInt <= 0) {
            labelView.updateType(0);
            labelView.updateData(duration);
        } else {
            labelView.updateType(10);
            String playCountStr = StringUtil.formatInt(playCountInt);

            // With no duration, only the count is passed, so no empty second entry is sent.
            if (TextUtils.isEmpty(duration)) {
                labelView.updateData(playCountStr);
            } else {
                labelView.updateData(playCountStr, duration);
            }
        }
    }

    @Override
    public void bind(CornerLabelEntity entity) {
        // Binding from an entity is handed to CornerLabelBinder.bind, with this binder as the
        // target.
        CornerLabelBinder.bind(this, entity);
    }
}
