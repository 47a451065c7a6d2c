package com.tencent.ilivesdk.commondialogservice;

import com.tencent.news.R;

public final class CommonDialogLayouts {
    public static final int inputDialog = R.layout.live_input_dialog;
}
