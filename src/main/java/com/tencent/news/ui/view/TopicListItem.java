/*
 * Card view for one topic. The constructors inflate a layout into the view and look up its title,
 * description, join-count and background views, and setData fills them from a TopicItem. The
 * description appears only when the item has a recommendation reason, and the join count only when
 * it is positive. The background loads the item's icon URL over a placeholder bitmap scaled to the
 * item width and height. Those dimensions are read once into static fields by the static
 * initializer. Each method first hands off to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.Ids;
import com.tencent.news.Layouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class TopicListItem extends RelativeLayout {
    /**
     * Shared by all instances and assigned only in the static block below. They stay 0 if a
     * redirector takes that block over.
     */
    private static int ITEM_HEIGHT;
    private static int ITEM_WIDTH;
    private AsyncImageView mBackground;
    private ViewGroup mContainer;
    private TextView mDesc;
    private TextView mFollowCount;
    private TextView mTitle;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            // Runs on first use of the class, so the application returned by AppUtil must already
            // exist by then.
            ITEM_WIDTH = AppUtil.getApplication().getResources().getDimensionPixelSize(ResourceIds.topic_list_item_width);
            ITEM_HEIGHT = AppUtil.getApplication().getResources().getDimensionPixelSize(ResourceIds.topic_list_item_height);
        }
    }

    public TopicListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public TopicListItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public TopicListItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }

    /**
     * A null item gives an empty title rather than failing.
     */
    private String getTitle(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, topicItem);
        }
        return topicItem != null ? topicItem.getTpname() : "";
    }

    private Bitmap getDefaultImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 12);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 12, this);
        }
        // The placeholder is scaled to the card's pixel size, so the image area does not change
        // size once the real icon loads.
        return ImageBitmaps.getScaledBitmap(ResDrawables.default_topic_image, ITEM_WIDTH, ITEM_HEIGHT);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // -2 is WRAP_CONTENT for both width and height; a parent may replace these params when it
        // adds the view.
        setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(Layouts.topic_list_item, this, true);
        this.mContainer = (ViewGroup) findViewById(Ids.topic_item_container);
        this.mTitle = (TextView) findViewById(ResIds.title);
        this.mDesc = (TextView) findViewById(ResIds.desc);
        this.mFollowCount = (TextView) findViewById(Ids.follow_count);
        this.mBackground = (AsyncImageView) findViewById(ResIds.background_image);
    }

    public void setData(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, topicItem);
            return;
        }
        // A null item leaves the previous title, description, count and image in place, which
        // shows stale content if the view is reused.
        if (topicItem == null) {
            return;
        }
        setTitle(topicItem);
        setDesc(topicItem);
        setJoinCount(topicItem);
        setBackground(topicItem);
    }

    private void setTitle(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, topicItem);
            return;
        }
        this.mTitle.setText(getTitle(topicItem));
    }

    private void setDesc(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, topicItem);
            return;
        }
        // A null or empty reason hides the row (8 is GONE) so it takes no space; otherwise the row
        // is shown (0 is VISIBLE) with the text.
        if (topicItem != null && !TextUtils.isEmpty(topicItem.recReason)) {
            this.mDesc.setVisibility(0);
            this.mDesc.setText(topicItem.recReason);
            return;
        }
        this.mDesc.setVisibility(8);
    }

    private void setJoinCount(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, topicItem);
            return;
        }
        // Visibility depends on the join count, which is also the count the text shows.
        if (topicItem == null || topicItem.getTpjoincount() <= 0) {
            this.mFollowCount.setVisibility(8);
            return;
        }
        this.mFollowCount.setVisibility(0);
        // The formatted count is followed by the suffix "人参与" ("people taking part"), so a count
        // of 0 or less never reaches this line.
        this.mFollowCount.setText(StringUtil.formatLongCount(topicItem.getTpjoincount()) + "人参与");
    }

    private void setBackground(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15748, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, topicItem);
            return;
        }
        if (topicItem != null) {
            // The icon is requested as a small image; the scaled default bitmap shows until it
            // loads.
            this.mBackground.setUrl(topicItem.getIcon(), ImageType.SMALL_IMAGE, getDefaultImage());
        }
    }
}
