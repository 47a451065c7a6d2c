/*
 * A factory that turns a WebAdapter into the BindingHandle passed to ComponentBinding.bind.
 */
package com.tencent.okweb.framework.binding;

import com.tencent.okweb.framework.core.adapter.WebAdapter;

public interface BindingFactory {
    BindingHandle createBinding(WebAdapter webAdapter);
}
