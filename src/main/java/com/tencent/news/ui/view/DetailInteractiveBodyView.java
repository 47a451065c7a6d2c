/*
 * Shows one Item as a card. Construction creates a PictureTitleBehavior, inflates the layout into
 * this view, looks up its title and image children and wraps the root in a ListItemCommonPart.
 * setChannel stores the channel later used for image loading. setData then pushes a non-null item
 * into the title, into the image through the behavior, and into the common part's labels, keeping
 * that item in a public field for callers and tests.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Card showing an Item's title, image and labels in an inflated layout.
 */
public class DetailInteractiveBodyView extends ConstraintLayout {
    /**
     * Stays null until setChannel is called, and setData passes it only to the image loader.
     */
    private String mChannel;

    private ListItemCommonPart mCommonPart;
    private Context mContext;

    /**
     * Holds the most recent non-null item given to setData, and is null before the first one.
     */
    @VisibleForTesting
    public Item mItem;
    private AsyncImageView mImageView;

    @VisibleForTesting
    public ViewGroup mRoot;
    private TextView mTitle;
    private PictureTitleBehavior mBehavior;

    public DetailInteractiveBodyView(Context context) {
        super(context);
        // When a redirector takes over, the constructor returns before mBehavior is created and
        // the layout is inflated, so the view has no children.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Must be set before init, since the constructors inflate the layout there.
        this.mBehavior = new PictureTitleBehavior();
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // mContext must be stored before initView, which inflates the layout with it.
        this.mContext = context;
        initView();
    }

    /**
     * This is read during construction through initView, so an override runs before any subclass
     * fields are initialized.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return NewsListResourceIds.detail_interactive_body_layout;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // inflate with this as the root attaches the layout and returns this view, so mRoot is
        // this view itself.
        ViewGroup viewGroup = (ViewGroup) ViewGroup.inflate(this.mContext, getLayoutId(), this);
        this.mRoot = viewGroup;
        // The casts assume the layout's title_text and image_view children are a TextView and an
        // AsyncImageView. A lookup that finds nothing leaves the field null.
        this.mTitle = (TextView) viewGroup.findViewById(ResIds.title_text);
        this.mImageView = (AsyncImageView) this.mRoot.findViewById(ResIds.image_view);
        // Must be created after inflation, since it looks up children of mRoot.
        this.mCommonPart = new ListItemCommonPart(this.mRoot, null);
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        // This only stores the value, so content already shown is not reloaded.
        this.mChannel = str;
    }

    /**
     * Null items are ignored, so the previous content stays. The image uses the channel from
     * setChannel, while the labels use the item's own channel, so call setChannel before setData.
     */
    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        this.mItem = item;
        ViewUtils.setTextValue(this.mTitle, item.getTitle());
        // The image is loaded through the behavior with mChannel, which is null if setChannel was
        // never called.
        this.mBehavior.loadItemImage(this.mImageView, this.mItem, this.mChannel);
        // updateItem is given the item's own channel and a fixed position of 0 before
        // refreshLabels, so the labels are rebuilt from the new item rather than the previous one.
        this.mCommonPart.updateItem(this.mItem, this.mItem.getChannel(), 0);
        this.mCommonPart.refreshLabels();
    }

    public DetailInteractiveBodyView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        // Same order as the one-argument constructor: behavior first, then init, with the same
        // early return when redirected.
        this.mBehavior = new PictureTitleBehavior();
        init(context);
    }

    public DetailInteractiveBodyView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28012, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mBehavior = new PictureTitleBehavior();
        // init receives only the context, so the attribute set and style reach only
        // ConstraintLayout's own setup.
        init(context);
    }
}
