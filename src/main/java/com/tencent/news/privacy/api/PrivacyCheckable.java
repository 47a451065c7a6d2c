/*
 * Lets an item be turned to its unchecked state through setUnChecked.
 */
package com.tencent.news.privacy.api;

public interface PrivacyCheckable {
    void setUnChecked();
}
