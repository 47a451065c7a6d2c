package com.tencent.okweb.framework.widget;

import android.view.View;

/**
 * The view an adapter shows its page in.
 */
public interface Widget {

    View getView();
}
