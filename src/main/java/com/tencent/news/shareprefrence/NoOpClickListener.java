/*
 * Dialog click listener that ignores every click, whatever button was pressed.
 */
package com.tencent.news.shareprefrence;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
