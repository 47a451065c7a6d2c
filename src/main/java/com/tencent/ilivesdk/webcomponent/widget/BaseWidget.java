/*
 * Abstract base for title bar widgets implementing TitleBar2; subclasses assign rootView
 * themselves, since this constructor ignores its Context.
 */
package com.tencent.ilivesdk.webcomponent.widget;

import android.content.Context;
import android.view.View;

import com.tencent.okweb.framework.component.TitleBar2;

public abstract class BaseWidget implements TitleBar2 {

    public View rootView = null;

    public BaseWidget(Context context) {

    }
}
