package com.tencent.news.ui.my.msg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.news.ui.my.topcontainer.CellHolder;

/**
 * The red dot of the "my messages" entry: a {@link MsgRedDotView} that also tells its cell each
 * time the dot changes.
 */
public class RedDot4Msg extends MsgRedDotView {

    @Nullable
    private CellHolder cellHolder;

    public RedDot4Msg(Context context) {
        super(context);
    }

    public RedDot4Msg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDot4Msg(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCellHolder(@Nullable CellHolder holder) {
        cellHolder = holder;
    }

    @Override
    public void onUiChange(boolean visible, int count, boolean hideCount, RedDotNode node) {
        super.onUiChange(visible, count, hideCount, node);
        if (cellHolder != null) {
            cellHolder.onRedDotChanged();
        }
    }
}
