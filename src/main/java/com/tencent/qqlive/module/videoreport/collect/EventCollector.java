package com.tencent.qqlive.module.videoreport.collect;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the UI events that instrumented views, lists and activities hand on and passes each to the
 * registered listeners. Handlers call the "Before" form ahead of their own work and the plain form after it,
 * so a listener sees both ends of each click.
 */
public class EventCollector {

    /** Receives the collected events; each method defaults to nothing so a listener takes only what it needs. */
    public interface IEventListener {
        default void onViewClick(View view, boolean before) {
        }

        default void onViewLongClick(View view, boolean before) {
        }

        default void onItemClick(AdapterView<?> parent, View view, int position, long id, boolean before) {
        }

        default void onItemLongClick(AdapterView<?> parent, View view, int position, long id, boolean before) {
        }

        default void onCheckedChanged(CompoundButton button, boolean isChecked, boolean before) {
        }

        default void onStopTrackingTouch(SeekBar seekBar, boolean before) {
        }

        default void onEditorAction(TextView view, int actionId, KeyEvent event) {
        }

        default void onActivityTouch(Activity activity, MotionEvent event, boolean handled, boolean before) {
        }

        default void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        }

        default void onItemBound(View itemView, int position, long id) {
        }

        default void onListScrollStateChanged(AbsListView view, int scrollState) {
        }

        default void onChildViewAdded(View parent, View child) {
        }

        default void onChildViewRemoved(View parent, View child) {
        }

        /** A fragment made its view; {@code fragment} is an androidx or platform fragment. */
        default void onFragmentViewCreated(Object fragment, View view) {
        }

        /** A fragment or dialog came to the front ({@code shown} true) or left it. */
        default void onPageVisibilityChanged(Object page, boolean shown) {
        }
    }

    private static final EventCollector INSTANCE = new EventCollector();

    private final CopyOnWriteArrayList<IEventListener> mListeners = new CopyOnWriteArrayList<>();

    public static EventCollector getInstance() {
        return INSTANCE;
    }

    public void registerEventListener(IEventListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void unregisterEventListener(IEventListener listener) {
        mListeners.remove(listener);
    }

    public void onViewClickedBefore(View view) {
        for (IEventListener listener : mListeners) {
            listener.onViewClick(view, true);
        }
    }

    public void onViewClicked(View view) {
        for (IEventListener listener : mListeners) {
            listener.onViewClick(view, false);
        }
    }

    public void onViewLongClickedBefore(View view) {
        for (IEventListener listener : mListeners) {
            listener.onViewLongClick(view, true);
        }
    }

    public void onViewLongClicked(View view) {
        for (IEventListener listener : mListeners) {
            listener.onViewLongClick(view, false);
        }
    }

    public void onItemClickBefore(AdapterView<?> parent, View view, int position, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemClick(parent, view, position, id, true);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemClick(parent, view, position, id, false);
        }
    }

    public void onItemLongClickBefore(AdapterView<?> parent, View view, int position, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemLongClick(parent, view, position, id, true);
        }
    }

    public void onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemLongClick(parent, view, position, id, false);
        }
    }

    public void onCompoundButtonCheckedBefore(CompoundButton button, boolean isChecked) {
        for (IEventListener listener : mListeners) {
            listener.onCheckedChanged(button, isChecked, true);
        }
    }

    public void onCompoundButtonChecked(CompoundButton button, boolean isChecked) {
        for (IEventListener listener : mListeners) {
            listener.onCheckedChanged(button, isChecked, false);
        }
    }

    public void onStopTrackingTouchBefore(SeekBar seekBar) {
        for (IEventListener listener : mListeners) {
            listener.onStopTrackingTouch(seekBar, true);
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        for (IEventListener listener : mListeners) {
            listener.onStopTrackingTouch(seekBar, false);
        }
    }

    public void onEditorAction(TextView view, int actionId, KeyEvent event) {
        for (IEventListener listener : mListeners) {
            listener.onEditorAction(view, actionId, event);
        }
    }

    /** Called twice per touch: first with {@code before} true, then with the dispatch result. */
    public void onActivityDispatchTouchEvent(Activity activity, MotionEvent event, boolean handled, boolean before) {
        for (IEventListener listener : mListeners) {
            listener.onActivityTouch(activity, event, handled, before);
        }
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        for (IEventListener listener : mListeners) {
            listener.onActivityConfigurationChanged(activity, newConfig);
        }
    }

    public void onListGetView(int position, View convertView, ViewGroup parent, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemBound(convertView, position, id);
        }
    }

    /** A RecyclerView adapter bound {@code holder} at {@code position}: the same event as a list's getView. */
    public void onRecyclerBindViewHolder(RecyclerView.ViewHolder holder, int position, long id) {
        for (IEventListener listener : mListeners) {
            listener.onItemBound(holder.itemView, position, id);
        }
    }

    /** The partial-bind form (with payloads): the same event as a full bind. */
    public void onRecyclerBindViewHolder(RecyclerView.ViewHolder holder, int position, java.util.List<Object> payloads, long id) {
        onRecyclerBindViewHolder(holder, position, id);
    }

    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        for (IEventListener listener : mListeners) {
            listener.onListScrollStateChanged(view, scrollState);
        }
    }

    public void onChildViewAdded(View parent, View child) {
        for (IEventListener listener : mListeners) {
            listener.onChildViewAdded(parent, child);
        }
    }

    public void onChildViewRemoved(View parent, View child) {
        for (IEventListener listener : mListeners) {
            listener.onChildViewRemoved(parent, child);
        }
    }

    public void onFragmentViewCreated(Object fragment, View view) {
        for (IEventListener listener : mListeners) {
            listener.onFragmentViewCreated(fragment, view);
        }
    }

    public void onPageVisibilityChanged(Object page, boolean shown) {
        for (IEventListener listener : mListeners) {
            listener.onPageVisibilityChanged(page, shown);
        }
    }
}
