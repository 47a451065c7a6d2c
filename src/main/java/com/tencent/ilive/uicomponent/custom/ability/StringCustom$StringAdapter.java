package com.tencent.ilive.uicomponent.custom.ability;

/**
 * Supplies a custom string on demand through one method.
 */
public interface StringCustom$StringAdapter
{
    String getCustomString();
}
