/*
 * Fills a video list item's corner label with a play count and a duration, and createCornerView
 * supplies a VideoCornerLabelViewV2 as the label's view. getCornerLogic returns a binder whose
 * setData ignores the item and whose bind passes entities to CornerLabelBinder. setData(item,
 * position, duration) drives the view directly: it resets the view, picks a type, then pushes the
 * count and duration strings. The durationOnly flag, set through setDurationOnly, decides whether
 * the count is looked up at all. Every method except the anonymous bind first asks
 * PatchRedirectCenter for a redirector under its own id and, when one exists, hands the call to
 * it.
 */
package com.tencent.news.kkvideo.view.cornerlabel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBinder;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.listitem.ListItemLabelBinder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ItemLayoutUtils;

/**
 * @ClassName   VideoCornerLabel
 * @Description 新角标
 */
public class VideoCornerLabel extends CornerLabel {

    /**
     * When true, setData skips the guest-order lookup and shows only the duration with the play
     * icon hidden; it is false until setDurationOnly changes it.
     */
    private boolean durationOnly;

    public VideoCornerLabel(@NonNull Context context) {
        super(context);
        // A non-null redirector receives the call once super() has run; the constructor has no
        // other work of its own.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VideoCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VideoCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @NonNull
    @Override
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 4);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 4, this);
        }
        // Nothing is cached here, so each call builds a fresh view.
        return new VideoCornerLabelViewV2(getContext());
    }

    @NonNull
    @Override
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, this, cornerView);
        }
        // The item passed to this binder's setData is ignored, so this path only fills the label
        // from entities passed to bind.
        return new CornerLabelBindable() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26183, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, VideoCornerLabel.this);
                }
            }

            @Override
            public void setData(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26183, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, item);
                }
                // do nothing
            }

            @Override
            public void bind(@NonNull CornerLabelEntity entity) {
                CornerLabelBinder.bind(this, entity);
            }
        };
    }

    /**
     * Order matters: resetData runs before updateType and updateData. Example: with durationOnly
     * false and a guest order of 0, the count is "", the type is 0 so the icon is hidden, and
     * updateData("", "03:15") shows only the duration.
     */
    public void setData(Item item, int position, String videoDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, Integer.valueOf(position), videoDuration});
            return;
        }
        // 清空旧数据
        cornerView.resetData();
        if (durationOnly) {
            cornerView.updateType(0);
            cornerView.updateData("", videoDuration);
        } else {
            String count = getPlayCount(item, position);
            // Empty means there is no positive guest order. Type 0 hides the play icon in
            // VideoCornerLabelViewV2, and type 10 shows it.
            if (TextUtils.isEmpty(count)) {
                cornerView.updateType(0);
            } else {
                // 类型10显示播放图标
                cornerView.updateType(10);
            }
            // The count goes first and the duration second, matching the params order that
            // updateData reads.
            cornerView.updateData(count, videoDuration);
        }
    }

    /**
     * Returns the formatted guest order for this item at this list position, or "" when it is zero
     * or negative. For example, 0 gives "" and 1234 gives StringUtil.formatInt(1234).
     */
    private String getPlayCount(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, item, position);
        }
        int count = ItemLayoutUtils.resolveGuestOrder(GuestInfoUtils.getGuestInfo(item), position);
        if (count > 0) {
            return StringUtil.formatInt(count);
        } else {
            return "";
        }
    }

    public void setDurationOnly(boolean durationOnly) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, durationOnly);
            return;
        }
        this.durationOnly = durationOnly;
    }

    /**
     * 只担负视频和直播的 角标信息
     */
    public void setVideoOrLiveCountAndDuration(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26184, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        // Unlike setData, this neither calls resetData nor reads durationOnly; ListItemLabelBinder
        // decides what the view shows.
        ListItemLabelBinder.bindLiveOrCount(cornerView, item);
    }
}
