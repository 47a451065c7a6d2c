/*
 * Maps list data to hot-topic cell models and builds view holders for the hot-topic list layouts,
 * as a ListItemFactory registered through the RegListItemRegister annotation. resolveItem picks a
 * model class from an Item's module flags and its picture-show or item type. createViewHolder
 * turns a view type into a holder, and isSupported hands its check to ListItemHelper2. The
 * constructor, resolveItem, createViewHolder and inflateView first ask PatchRedirectCenter for a
 * redirector under this class's id and a per-method id. When one is returned, the call is
 * forwarded to it and the local body is skipped. The class keeps no state of its own.
 */
package com.tencent.news.hot.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.NewsListItemFactory;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.hottrace.HotTraceItemHolder;
import com.tencent.news.ui.hottrace.HotTraceNewsModel;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.read24hours.hotcommentranking.HotCommentRankingItem;
import com.tencent.news.ui.read24hours.hotcommentranking.HotCommentRankingViewHolder2;
import com.tencent.news.utils.AppEnv;

@RegListItemRegister(priority = 2400)
public class HotCellListRegister implements ListItemFactory {

    public HotCellListRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9177, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so an item that passes two tests gets
     * the model of the earlier one. Data that is not an Item, and any Item no test accepts, yield
     * null.
     */
    @Nullable
    @Override
    public ListItemHolder resolveItem(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9177, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, data);
        }
        if (!(data instanceof Item)) {
            return null;
        }
        final Item item = (Item) data;
        // Module items try the module-only types first. A module item that matches none of them is
        // not rejected; it falls through to the general checks below.
        if (ListModuleHelper.isModuleNews(item)) {
            // In the plus build the 193, 196 and 404 cells are skipped, so such an item goes on to
            // the 431/455/327/602 tests and then to the general chain.
            if (!AppEnv.isPlusVersion()) {
                if (ListModuleHelper.is193Module(item)) {
                    return new HotSpotCellModel(item);
                } else if (ListModuleHelper.is196Module(item)) {
                    return new HotNewsCell(item);
                } else if (ItemClassifier.isPicShowType404(item)) {
                    return new HotSmallNewsCell(item);
                }
            }

            if (ItemClassifier.isPicShowType431(item)) {
                return new HotSpotCardCell(item);
            } else if (ItemClassifier.isPicShowType455(item)) {
                return new HotSpotBehaviorCell2(item);
            } else if (ItemClassifier.isPicShowType327(item)) {
                return new HotSpotTagCell(item);
            } else if (ItemClassifier.isPicShowType602(item)) {
                return new HotSpotNewsItem(item);
            }
        }

        // Reached by non-module items and by module items left unmatched above.
        if (ItemClassifier.isPicShowType401(item)) {
            return new HotSpotNewsCell(item);
        }
        if (ItemClassifier.isPlainPicType419(item)) {
            return new HotCellItem(item);
        }

        if (ItemClassifier.isModuleItemType92(item)) {
            return new HotSpotBehaviorCell(item);
        }

        if (ItemClassifier.isHotSpotEventCell(item)) {
            return new HotSpotEventCell(item);
        }

        // Hot trace and hot comment ranking are chosen by flags on the Item rather than by a show
        // type, and they are tested after the type-based cells.
        if (item.isShowHotTrace()) {
            return new HotTraceNewsModel(item);
        }

        if (ItemClassifier.isPicShowType354(item)) {
            return new HotSpotVideoCell(item);
        }
        if (ItemClassifier.isPicShowType15(item)) {
            return new HotSpotTopicCell(item);
        }
        if (item.isShowHotCommentRanking()) {
            return new HotCommentRankingItem(item);
        }
        return null;
    }

    @Override
    public Boolean isSupported(Object data) {
        return ListItemHelper2.canHandleItem(this,data);
    }

    /**
     * Builds a holder in one of two ways. View types backed by a ListItemView subclass are
     * constructed in code and wrapped below. The rest are inflated by inflateView, with viewType
     * passed as the layout resource id, and returned at once. An unknown viewType leaves view null
     * and returns null.
     */
    @Nullable
    @Override
    public BaseViewHolder<?> createViewHolder(@NonNull final Context context, @Nullable final ViewGroup parent, final int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9177, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        ListItemView view = null;

        if (viewType == HotLayoutIds.layoutId11) {
            view = new HotProcessBarCell(context);
        } else if (viewType == HotLayoutIds.layoutId12) {
            view = new HotHorizontalPullCell(context);
        } else if (viewType == HotLayoutIds.layoutId13) {
            view = new HotCellAdapter(context);
        } else if (viewType == HotLayoutIds.layoutId51) {
            view = new NewsListEventTimeLineViewHolder(context);
        } else if (viewType == HotLayoutIds.layoutId44) {
            return new LongPicViewHolder(inflateView(context,parent,viewType));
        } else if (viewType == HotLayoutIds.layoutId40) {
            return new HotGifViewHolder(inflateView(context,parent,viewType));
        } else if (viewType == HotLayoutIds.layoutId18) {
            view = new HotSpotModuleCell(context);
        } else if (viewType == HotLayoutIds.layoutId42){
            return new LargePicViewHolder(inflateView(context,parent,viewType));
        }else if (viewType == HotLayoutIds.layoutId50){
            return new HotTraceItemHolder(inflateView(context,parent,viewType));
        }else if (viewType == HotLayoutIds.layoutId38){
            return new HotCommentRankingViewHolder2(inflateView(context,parent,viewType));
        } else if (viewType == HotLayoutIds.layoutId15){
            view = new HotSpotTopImageCell(context);
        } else if (viewType == HotLayoutIds.layoutId16){
            view = new NewsList24HourTopBigImageV2ViewHolder(context);
        } else if (viewType == HotLayoutIds.layoutId14){
            view = new HotSpotWideCell(context);
        } else if (viewType == HotLayoutIds.layoutId60){
            return new HotSpotSubscribeCellViewHolder(inflateView(context,parent,viewType));
        }else if (viewType == HotLayoutIds.layoutId24){
            return new HotTrackEventHeaderViewHolder(inflateView(context,parent,viewType));
        }

        // Only the code-built ListItemView cells reach here, and the touch-layout wrapper, not the
        // bare item view, becomes the holder's root view.
        if (view != null) {
            View viewWrapper = NewsListItemFactory.wrapWithTouchLayout(context, view.getItemView());
            // both the item view and its wrapper carry the list item view as tag
            (view).getItemView().setTag(view);
            viewWrapper.setTag(view);
            return new NewsItemViewHolder2(viewWrapper);
        }

        return null;
    }

    /**
     * Inflates the given layout resource with attachToRoot false, so parent only supplies layout
     * params and the caller adds the view. With a null parent no root layout params are applied.
     */
    public static View inflateView(@NonNull Context context, @Nullable ViewGroup parent, int layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9177, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, context, parent, layout);
        }
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

}
