package com.tencent.ilive.uicomponent;

/**
 * What a room page sees of a UI component: each component's interface extends this, and the page
 * asks the component manager for a component by that interface.
 */
public interface UIOuter {
}
