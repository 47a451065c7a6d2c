/*
 * A marker interface with no members; BindingFactory creates it and ComponentBinding.bind accepts
 * it.
 */
package com.tencent.okweb.framework.binding;

public interface BindingHandle {
}
