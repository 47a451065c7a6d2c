/*
 * Fills one corner label view from a news item: a comment count for comment-type items, otherwise
 * an image count, then a video label, then an audio duration label. Each update writes type, text
 * and visibility on the same labelView, so later steps in setData overwrite earlier ones. Every
 * method first asks PatchRedirectCenter for a redirector and, if one exists, hands the call to it
 * instead of running its own body.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Locale;

public class CornerLabelBinder implements CornerLabelBindable {
    /**
     * setData returns early while this is null, but the public update methods expect it to be set.
     */
    public CornerLabelView labelView;

    public CornerLabelBinder(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        labelView = view;
    }

    @Override
    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        if (labelView == null) {
            return;
        }
        // The view is reset first because each step below only touches the label when its own case
        // matches.
        labelView.resetData();
        // item must be non-null here. Order matters: showCount shows or hides, updateVideoLabel
        // overrides it for video items, and updateAudioLabel overrides both when audio applies;
        // e.g. a video item with 3 images ends with the video label.
        if (item.isCommentDataType()) {
            updateCommentCount(String.valueOf(ListItemUtils.getCommentCount(item)));
        } else {
            showCount(item.getImagecount());
            updateVideoLabel(item);
            updateAudioLabel(item);
        }
    }

    public void updateAudioLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        if (item == null) {
            return;
        }

        // Non-audio items, or a disabled audio setting, keep whatever earlier steps set. Type 5 is
        // applied even when the label then hides for an empty duration.
        if (ItemHelper.Helper.isAudioFunctionItem(item) && AudioPlayable.AudioSettings.isEnabled()) {
            String audioDurationStr = ListItemUtils.getVoiceDurationText(item);
            labelView.updateType(5);
            if (!StringUtil.isEmpty(audioDurationStr)) {
                labelView.updateData(audioDurationStr);
                labelView.setVisibility(true);
            } else {
                labelView.setVisibility(false);
            }
        }
    }

    public void updateVideoLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // Non-video items leave the label untouched.
        if (ItemClassifier.isVideoItem(item) || item.isWithVideo()) {
            String videoData = "";
            // A special video with a non-zero count shows the formatted count followed by 视频; any
            // other video shows its duration text.
            if (item.isVideoSpecial() && !StringUtil.isEmptyOrZeroNumber(item.getVideoNum())) {
                videoData = String.format(Locale.CHINA, "%s视频", StringUtil.formatCount(item.getVideoNum()));
            } else {
                videoData = item.getVideoDuration();
            }
            int type = 1;
            String vStyle = "";
            // Vertical videos use type 35 instead of 1 and add a second text piece, so they can
            // show even without a duration.
            if (item.isVerticalVideo()) {
                type = 35;
                vStyle = "竖屏";
            }

            // Hidden only when both pieces are empty; e.g. a vertical video with no duration still
            // shows, with just the vertical tag.
            if (TextUtils.isEmpty(videoData) && TextUtils.isEmpty(vStyle)) {
                labelView.setVisibility(false);
            } else {
                labelView.updateData(videoData, vStyle);
                labelView.updateType(type);
                labelView.setVisibility(true);
            }
        }
    }

    public final void updateCommentCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, count);
            return;
        }
        // Missing or non-numeric text parses to 0. "12" gives type 10 and the formatted 12, shown;
        // "0" or "abc" leave str empty, so the text is cleared and the view hidden without
        // changing the type.
        int ncount = StringUtil.parseIntOrDefault(count, 0);
        String str = "";
        if (ncount > 0) {
            str = "" + StringUtil.formatInt(ncount);
            labelView.updateType(10);
        }
        if (TextUtils.isEmpty(str)) {
            labelView.updateData();
            ViewUtils.setVisible(labelView.getView(), false);
        } else {
            labelView.updateData(str);
            ViewUtils.setVisible(labelView.getView(), true);
        }
    }

    /**
     * Returns whether the label was shown; setData ignores the result. Null, non-numeric and
     * non-positive counts hide it and return false; "4" shows the plain digits "4" with type 3.
     */
    public boolean showCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, count);
        }
        if (count != null) {
            int num = StringUtil.parseIntOrDefault(count, 0);
            if (num > 0) {
                String str = "" + num;
                labelView.updateData(new CharSequence[]{str});
                labelView.updateType(3);
                labelView.setVisibility(true);
                return true;
            }
        }
        labelView.setVisibility(false);
        return false;
    }

    @Override
    public void bind(CornerLabelEntity entity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26776, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, entity);
        }
    }
}
