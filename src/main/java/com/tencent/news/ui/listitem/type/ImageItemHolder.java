/*
 * Binds a list row whose main view is an AsyncImageView and hands image work to an
 * ImageBindingBehavior. initViews is called from the constructor; it finds the image view, applies
 * corners and turns on batch response. setItemData binds the base row and then the image.
 * onListShow and onListHide pass the same view and the holder's item to the behavior's loadImage
 * and loadImageFallback. In this class each getBehavior2 call builds a new behavior through
 * createBehavior, and its bitmap callback depends on the item field at that moment.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.BaseImageBehavior;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.behavior.RoundedBitmapBehavior;

/**
 * 带图片的ViewHolder
 */
public class ImageItemHolder extends AbsListItemCell {

    public AsyncImageView imageView;

    public ImageItemHolder(Context context) {
        super(context);
        // If PatchRedirectCenter supplies a redirector for this class id and method index, the
        // call goes to it and the local body is skipped. Most methods here open with the same
        // check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // initViews runs inside the constructor, so an override runs before the subclass's own
        // field initialisers. @CallSuper means an override must call this one, or imageView is
        // never set.
        initViews();
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, recyclerView, channel);
            return;
        }
        super.onListHide(recyclerView, channel);
        // The parent's hide handling runs first; then the view and current item go to
        // loadImageFallback on a newly built behavior.
        getBehavior2().loadImageFallback(recyclerView, channel, imageView, item);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, recyclerView, channel);
            return;
        }
        super.onListShow(recyclerView, channel);
        // The parent's show handling runs first; then the image load is requested from a newly
        // built behavior.
        getBehavior2().loadImage(recyclerView, channel, imageView, item);
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, item, channelId, Integer.valueOf(index)});
            return;
        }
        super.setItemData(item, channelId, index);
        bindBehavior(item, channelId);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.imageItemLayout;
    }

    @NonNull
    public final ImageBindingBehavior<Item> getBehavior2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 13);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 13, this);
        }
        return createBehavior();
    }

    @CallSuper
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // imageView stays null if the layout has no itemImage view, and the batch-response flag is
        // only set when the view was found.
        imageView = (AsyncImageView) container.findViewById(ResIds.itemImage);
        createClickBehavior().applyCorners(imageView);
        if (imageView != null) {
            imageView.setBatchResponse(true);
        }
    }

    /**
     * 可由子类重写
     */
    @NonNull
    public ImageBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 14);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 14, this);
        }
        // The rounded bitmap callback is attached only when the item has an fimgurl and is in
        // single-image mode. For example, an item with an fimgurl but not in single-image mode
        // gets an explicit null callback.
        final BaseImageBehavior behavior = new PictureTitleBehavior();
        if (ListItemUtils.hasFimgurl(item) && item.isShowSingleImageMode()) {
            behavior.setBitmapCallback(new RoundedBitmapBehavior().createBitmapCallback(imageView));
        } else {
            behavior.setBitmapCallback(null);
        }
        return behavior;
    }

    public void bindBehavior(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item, channel);
            return;
        }
        // bindImage receives the item and channel passed to this method, not the holder fields.
        getBehavior2().bindImage(imageView, item, channel);
    }

    @Override
    public void refreshOnWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
        // Nothing to do
    }

    @Override
    public boolean isExposed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27382, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // Always reports the row as exposed; no visibility check is made.
        return true;
    }
}
