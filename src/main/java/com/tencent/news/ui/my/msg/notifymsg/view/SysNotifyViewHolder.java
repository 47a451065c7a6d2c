package com.tencent.news.ui.my.msg.notifymsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.my.msg.notifymsg.data.MyMsgSysNotifyDataItem;

/**
 * One row of the system notification list: title, text, unread dot and divider; a tap opens the
 * notification's link.
 */
public class SysNotifyViewHolder extends RecyclerViewHolderEx {
    private final TextView title;
    private final TextView content;
    private final View unreadDot;
    private final View divider;
    private final boolean showDivider;

    public SysNotifyViewHolder(View view, boolean showDivider) {
        super(view);
        this.showDivider = showDivider;
        title = view.findViewById(com.tencent.news.R.id.sys_notify_title);
        content = view.findViewById(com.tencent.news.R.id.sys_notify_content);
        unreadDot = view.findViewById(com.tencent.news.R.id.sys_notify_unread);
        divider = view.findViewById(com.tencent.news.R.id.sys_notify_divider);
    }

    public void bind(final MyMsgSysNotifyDataItem data, int position, final Context context) {
        if (data == null) {
            return;
        }
        String titleText = data.getSysNotifyTitle();
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        content.setText(data.getSysArticleTitle());
        unreadDot.setVisibility(data.unread ? View.VISIBLE : View.GONE);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.schema_url)) {
                RouterFacade.requestFromString(context, data.schema_url).navigate();
            }
        });
    }
}
