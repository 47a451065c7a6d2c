package com.tencent.ilive.uicomponent;

/** The view part of a UI component, for components that expose one. */
public interface UIView {
}
