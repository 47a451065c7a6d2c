package com.tencent.news.video.list.longvideo.contact;

import android.view.View;

import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.longvideo.LongVideoDialogListener;

/**
 * Builder contract for pop dialogs. The setters return the builder so calls can be chained, and
 * build() uses whatever was set before it was called.
 */
public interface PopDialogBuilder {

    /**
     * 设置宿主view
     *
     * @param view 弹窗宿主
     * @return 弹窗builder自身
     */
    PopDialogBuilder setView(View view);

    /**
     * 设置弹窗交互的数据监听器
     *
     * @param listener 弹窗数据监听器
     * @return 弹窗builder自身
     */
    PopDialogBuilder setListener(LongVideoDialogListener listener);

    /**
     * 生成弹窗对象
     *
     * @return 通用弹窗对象
     */
    PopDialog build();

}
