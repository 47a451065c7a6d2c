/*
 * Builds a list cell that shows a cover image, a corner label and a co-creator marker. Each
 * constructor installs the small-image binding behavior and then calls init, which inflates the
 * layout into this view and looks up the three child views. setData must come after that: it
 * stores the item, binds the cover through the behavior, fills the corner label and shows the
 * marker only when the item has co cards. Every method first asks the patch redirector for its
 * slot and, when one is registered, hands the call over and skips its own body.
 */
package com.tencent.news.minivideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.cornerlabel.SmallCornerLabel;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.SmallImageBehavior;
import com.tencent.news.video.VideoResIds;

public class LikeListItemView extends RelativeLayout {
    private TextView coCreator;
    private SmallCornerLabel mCornerLabel;
    /**
     * Public and assigned only in init, so it stays null if init was skipped.
     */
    public AsyncImageView mCoverImage;
    private Item mItem;
    /**
     * Loads an Item's image into the cover view; it is created in each constructor before init, so
     * setData can rely on it.
     */
    private ImageBindingBehavior<Item> mImageBehavior;

    public LikeListItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The behavior is assigned before init runs; when the redirector handled the call above,
        // neither step runs and the fields stay null.
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    public LikeListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    public LikeListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mImageBehavior = new SmallImageBehavior();
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(VideoResIds.like_list_item_view, this);
        this.mCoverImage = (AsyncImageView) findViewById(ResIds.cover_image);
        this.mCornerLabel = (SmallCornerLabel) findViewById(ResIds.corner_label);
        this.coCreator = (TextView) findViewById(ResIds.co_creator);
    }

    private void setItemUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        this.mImageBehavior.bindImage(this.mCoverImage, item, "");
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 8);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 8, this);
        }
        return this.mItem;
    }

    public void setCornerLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Does nothing when either the label view or the item is null.
        if (this.mCornerLabel != null && item != null) {
            // The flag is stored on the item before setData, so it is already present when the
            // label binds the item; the caller's item itself is modified.
            item.putExtraData("is_need_show_play_count_label", Boolean.TRUE);
            this.mCornerLabel.setData(item);
        }
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17203, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // A null item is ignored, so the view keeps the previously stored item and its bound
        // content.
        if (item != null) {
            this.mItem = item;
            setItemUrl(item);
            setCornerLabel(item);
            // 0 is View.VISIBLE and 8 is View.GONE, so for items without co cards the marker takes
            // no space in the layout.
            this.coCreator.setVisibility(ItemClassifier.hasCoCards(item) ? 0 : 8);
        }
    }
}
