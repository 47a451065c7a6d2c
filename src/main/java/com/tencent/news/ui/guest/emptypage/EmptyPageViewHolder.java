/*
 * Renders the empty-page row: an optional image, a message and an optional button that opens an
 * activity. The constructor calls initViews to set padding, look up the three views and clear the
 * row click listener; setItemData reads the EmptyPageInfo carried by the item, binds image and
 * text, and passes the info to bindButton. isEmptyPageItem and hasEmptyPicShowType are static
 * checks on an Item, and the two resolve helpers give the anonymous click listener the holder's
 * context.
 */
package com.tencent.news.ui.guest.emptypage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.type.AbsListViewItem;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class EmptyPageViewHolder extends AbsListViewItem {

    public TextView emptyTextView;
    public TextView actionButton;
    public AsyncImageView emptyImage;

    public EmptyPageViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initViews();
    }

    @Override
    public void setItemData(Item item, String position, int adapterPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, position, Integer.valueOf(adapterPosition)});
            return;
        }

        // Expects an item that passes isEmptyPageItem, since info is dereferenced below without a
        // null check.
        EmptyPageInfo info = item.getmEmptyPageInfo();

        if (emptyImage != null) {
            // An empty day URL hides the image entirely; otherwise an empty night URL is filled
            // from the day URL, which also writes it back into the item's info, so both themes
            // show the same picture.
            if (StringUtil.isEmpty(info.dayImgUrl)) {
                ViewUtils.setVisibleOrGone(emptyImage,  false);
            } else {
                if (StringUtil.isEmpty(info.nightImgUrl)) {
                    info.nightImgUrl = info.dayImgUrl;
                }
                ListItemHelper.setDayNightImageUrl(context, emptyImage, NewsListLayouts.empty_page_default_image, info.dayImgUrl, info.nightImgUrl);
                ViewUtils.setVisibleOrGone(emptyImage,  true);
            }
        }

        // The message is looked up with getString(info.emptyText) on every bind, so emptyText must
        // be a valid string resource id.
        ViewUtils.setTextOrGone(emptyTextView, context.getString(info.emptyText));

        bindButton(info);
    }

    /** An item that stands for an empty page (it carries the empty page's info). */
    public static boolean isEmptyPageItem(Item item) {
        return item != null && item.getmEmptyPageInfo() != null;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.guest_empty_page_layout;
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }

        ViewUtils.setPaddingTop(container,  DimenUtils.getDimensionPixelSize(ResourceIds.empty_page_padding_top));

        ViewUtils.setPaddingBottom(container,  DimenUtils.getDimensionPixelSize(ResourceIds.empty_page_padding_bottom));

        emptyTextView = container.findViewById(ResIds.empty_text);

        actionButton = container.findViewById(ResIds.empty_btn);

        emptyImage = container.findViewById(ResIds.empty_img);
        // 移除 item 的点击事件
        container.setOnClickListener(null);
    }

    public final void bindButton(EmptyPageInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info);
            return;
        }
        // The button is left untouched when the layout lookup for empty_btn found nothing.
        if (actionButton != null) {
            View.OnClickListener clickListener = null;
            // A listener exists only when targetClass is set; it captures info, so a click opens
            // the class held when this bind ran.
            if (info.targetClass != null) {
                clickListener = new View.OnClickListener() {
                    {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(26858, (short) 1);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 1, this, EmptyPageViewHolder.this, info);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(26858, (short) 2);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 2, this, view);
                            return;
                        }
                        // The click is reported to EventCollector before and after the activity
                        // start, bracketing it.
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // The intent is built from the holder's context and started through
                        // startActivitySafely with that same context, both fetched through the
                        // static resolve helpers.
                        Intent intent = new Intent(resolveContext(EmptyPageViewHolder.this), info.targetClass);
                        RouterBundleHelper.startActivitySafely(resolveHostContext(EmptyPageViewHolder.this), intent);
                        EventCollector.getInstance().onViewClicked(view);
                    }
                };
            }

            // The button is shown only when it has both text and a target; e.g. text with a null
            // targetClass leaves no listener and hides the button.
            if (!StringUtil.isEmpty(info.emptyBtnText) && clickListener != null) {
                ViewUtils.setTextValue(actionButton,  info.emptyBtnText);
                actionButton.setOnClickListener(clickListener);
                ViewUtils.setVisibilityValue(actionButton,  View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(actionButton,  View.GONE);
            }
        }
    }

    /**
     * Returns holder.context; the click listener uses it as the intent's context.
     */
    public static Context resolveContext(EmptyPageViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 7);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 7, holder);
        }
        return holder.context;
    }

    /**
     * Also returns holder.context; the click listener passes it to startActivitySafely.
     */
    public static Context resolveHostContext(EmptyPageViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, holder);
        }
        return holder.context;
    }

    public static boolean hasEmptyPicShowType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26859, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        // True only for a non-null item whose pic show type equals 1006.
        return item != null && item.getPicShowType() == 1006;
    }
}
