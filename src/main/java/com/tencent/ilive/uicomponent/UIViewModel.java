package com.tencent.ilive.uicomponent;

/** The data part of a UI component, for components that expose one. */
public interface UIViewModel {
}
