/*
 * Supplies the action bar model to code that renders the detail toolbar.
 */
package com.tencent.news.module.webdetails.toolbar;

import com.tencent.news.actionbar.model.ActionBarModel;

public interface ActionBarDataProvider {
    ActionBarModel getActionBarData();
}
