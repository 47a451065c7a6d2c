/*
 * List cell that shows recommendation debug text for a NewsDetailItem and copies the item's seq_no
 * to the clipboard on long press. setItemData refreshes the text size, fills the text from
 * buildDebugText, installs the long-press listener and then applies skin colors through bindSkin.
 * buildDebugText is the hook subclasses override to change only the text, keeping the copy and
 * skin behavior.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.tip.ToastHelper2;

public class DebugInfoItemView extends NewsDetailListViewItem {

    public TextView debugInfoView;

    public DebugInfoItemView(Context context) {
        super(context);
        if (container != null) {
            debugInfoView = container.findViewById(CommonResIds.debug_info_tv);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        super.setItemData(item, channel, position);
        CustomTextView.refreshTextSize(debugInfoView);
        if (item != null && item instanceof NewsDetailItem) {
            CustomTextView.refreshTextSize(debugInfoView);
            final NewsDetailItem detailItem = (NewsDetailItem) item;
            debugInfoView.setText(buildDebugText(detailItem));
            // The listener captures this bind's detailItem, so a long press copies the seq_no of
            // the item most recently bound here. Returning false leaves the long click unconsumed.
            debugInfoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(detailItem.getSeq_no());
                    ToastHelper2.getInstance().showDefault(context.getResources().getString(DimenIds.debug_info_copy_toast));
                    return false;
                }
            });
        }

        bindSkin();
    }

    @Override
    public int getLayoutId() {
        return ResourceIdBlockA.news_list_item_listdebug_d1;
    }

    public final void bindSkin() {
        SkinHelper.setViewBackgroundRes(container, AttrRes2.list_debug_view_background);
        SkinHelper.setTextColorRes(debugInfoView, AttrRes2.primary_text_color);
    }

    /**
     * A non-empty reason gives three lines (header, reason, traceId); otherwise two lines.
     * Example: reason "r" and seq_no "s" give the header line, then "r", then "traceId=s".
     */
    public String buildDebugText(NewsDetailItem item) {
        if(!TextUtils.isEmpty(item.getReasonInfo())){
            return String.format("相关推荐debug信息:\n%s\ntraceId=%s", item.getReasonInfo(), item.getSeq_no());
        }else{
            return String.format("相关推荐debug信息:\ntraceId=%s", item.getSeq_no());
        }
    }
}
