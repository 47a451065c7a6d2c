/*
 * Concrete adapter with no overrides, using MoreLiveComponentAdapterImpl behavior unchanged.
 */
package com.tencent.ilive.components.morelivecomponent

class DefaultMoreLiveComponentAdapter : MoreLiveComponentAdapterImpl() {
}
