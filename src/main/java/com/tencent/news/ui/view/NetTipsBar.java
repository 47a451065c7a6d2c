package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * Bar that tells the user the network is unavailable: {@link #refreshUI()} shows it while there is
 * no connection and hides it otherwise.
 */
public class NetTipsBar extends TextView {

    public NetTipsBar(Context context) {
        this(context, null);
    }

    public NetTipsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(com.tencent.news.res.R.string.network_unavailable);
    }

    public void refreshUI() {
        setVisibility(NetStatusHelper.isConnected() ? View.GONE : View.VISIBLE);
    }
}
