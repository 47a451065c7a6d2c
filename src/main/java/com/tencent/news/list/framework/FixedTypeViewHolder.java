/*
 * Abstract behavior-dispatching holder whose subclasses must also bind themselves to an adapter
 * position.
 */
package com.tencent.news.list.framework;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FixedTypeViewHolder extends BehaviorViewHolder {
    public FixedTypeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    public abstract void bindPosition(int position);
}
