/*
 * Builds the text for an audio item's corner label and shows it on the inherited label view as
 * type 5. updateAudioLabel reads the item's listen count and voice duration. joinDuration adds a
 * separator before the duration only when a count is present. formatAudioPrefix puts either the
 * count or an icon glyph in front, so the label reads count, then duration.
 */
package com.tencent.news.ui.cornerlabel.v2;

import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class AudioCornerLabelBinder extends CornerLabelBinder {
    public AudioCornerLabelBinder(CornerLabelView labelView) {
        super(labelView);
    }

    @Override
    public void updateAudioLabel(Item item) {
        if (item == null) {
            return;
        }

        // 音频角标
        if (ItemHelper.Helper.isAudioFunctionItem(item) && AudioPlayable.AudioSettings.isEnabled()) {
            if (labelView != null) {
                String readNumText = ListItemUtils.getListenNumText(item);
                String timeText = joinDuration(ListItemUtils.getVoiceDurationText(item), readNumText);
                String readNum = formatAudioPrefix(readNumText);
                // Example: count "1.2万" and duration "03:15" give " 1.2万" + " | 03:15"; with no
                // count, the icon glyph is followed directly by "03:15".
                String text = readNum + timeText;

                if (AudioPlayable.AudioSettings.isEnabled() && !StringUtil.isEmpty(readNum)) {
                    labelView.updateType(5);
                    labelView.updateData(new CharSequence[]{text});
                    labelView.setVisibility(true);
                } else {
                    labelView.setVisibility(false);
                }
            }
        }
    }

    /**
     * A "00:00" duration is turned into an empty string. The " | " separator appears only when
     * both duration and count are non-empty, so a lone count or a lone duration never carries a
     * dangling bar.
     */
    public final String joinDuration(String duration, String readNumText) {
        if ("00:00".equals(duration)) {
            duration = "";
        }
        if (!StringUtil.isEmpty(duration) && !StringUtil.isEmpty(readNumText)) {
            return " | " + duration;
        } else {
            return duration;
        }
    }

    public final String formatAudioPrefix(String readNum) {
        // 不展示收听数，展示icon
        if (StringUtil.isEmpty(readNum)) {
            return IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.audio_play_label_icon));
        } else {
            return " " + readNum;
        }
    }
}
