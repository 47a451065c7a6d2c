/*
 * Contract for a web component. It attaches to a ViewGroup and is bound with a BindingHandle. It
 * exposes the JsSender used for JavaScript calls and takes a load strategy, with a first-page
 * flag, and a progress controller.
 */
package com.tencent.okweb.framework.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.okweb.framework.calljs.JsSender;
import com.tencent.okweb.framework.core.ui.WebUiController;
import com.tencent.okweb.framework.loadstrategy.LoadStrategy;

public interface ComponentBinding {
    void attachTo(@NonNull ViewGroup viewGroup, boolean attach);

    void bind(BindingHandle bindingHandle);

    JsSender getJsSender();

    void setLoadStrategy(@NonNull LoadStrategy loadStrategy2, boolean isFirstPage);

    void setProgressController(WebUiController webUiController);
}
