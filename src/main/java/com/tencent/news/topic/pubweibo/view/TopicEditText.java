/*
 * An edit field for composing a post that holds topic, event and tag spans inserted through
 * WBSpanHelper. Two watcher callbacks share mAddOneChar and mModifyStart. beforeTextChanged
 * records whether a change inserts exactly one character and where it goes, and afterTextChanged
 * reads that character to tell the @ and # callbacks whether it was typed. beforeTextChanged also
 * reports a topic span caught in a larger removal to the deletion listener. Delete keys from
 * hardware (onKey) and from the soft keyboard (the wrapping input connection) both end in
 * onDeleteKeyDown, and pastes are rewritten to plain text first. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it in place of
 * its own body.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.topic.pubweibo.spanhelper.BaseSpanHelper;
import com.tencent.news.topic.pubweibo.spanhelper.TopicSpanItem;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.topic.pubweibo.spanhelper.watcher.SpanEditableFactory;
import com.tencent.news.topic.pubweibo.spanhelper.watcher.SpanSelector;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor;

import java.util.Iterator;
import java.util.Locale;

import rx.functions.Action1;

public class TopicEditText extends AppCompatEditText implements View.OnKeyListener, TextWatcher, DeleteKeyInputConnection.OnDeleteKeyListener {
    private static final int INVALID_INDEX = -1;
    private static final String TAG = "TopicEditText";
    /**
     * Used by getFormattedTopicName, so a name abc becomes #abc#.
     */
    private static final String TOPIC_FORMAT = "#%s#";
    /**
     * Receives true from afterTextChanged when the single character just typed is @, and false
     * after every other text change.
     */
    private Action1<Boolean> mAtUserAction;
    /**
     * Set by beforeTextChanged when a change replaces nothing with exactly one character, and
     * cleared by afterTextChanged once it has read that character; it only has meaning between
     * those two calls for the same edit.
     */
    private boolean mAddOneChar;
    /**
     * Start offset of the latest change as recorded by beforeTextChanged; afterTextChanged reads
     * the inserted character at this offset.
     */
    private int mModifyStart;
    /**
     * Receives true from afterTextChanged when the single character just typed is #, and false
     * after every other text change.
     */
    private Action1<Boolean> mSharpUserAction;
    /**
     * Given the topic of the first topic span caught in a multi-character removal; while it is
     * null, removals are not reported.
     */
    private TopicDeletedListener mTopicDelListener;

    public interface TopicDeletedListener {
        void onTopicDeleted(TopicItem topicItem);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, this)).booleanValue();
        }
        // Reports this view as a text editor so the system attaches an input method to it.
        return true;
    }

    /**
     * Chains to the two-argument constructor, which chains to the three-argument one, so init runs
     * through that path.
     */
    public TopicEditText(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * init, which installs the listeners and the editable factory, runs only when no redirector is
     * returned.
     */
    public TopicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        this.mAddOneChar = false;
        this.mModifyStart = 0;
        init();
    }

    /**
     * Registers this view as its own key listener and text watcher, and sets SpanEditableFactory
     * so that editables created for the text come from that factory instead of the default one.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setOnKeyListener(this);
        addTextChangedListener(this);
        setEditableFactory(new SpanEditableFactory());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 8);
        // Only a key-down of KEYCODE_DEL (67, with action 0 being ACTION_DOWN) reaches
        // onDeleteKeyDown, whose result decides whether the event is consumed; every other key
        // returns false so normal handling continues.
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, new Object[]{this, v, Integer.valueOf(keyCode), event})).booleanValue() : event.getKeyCode() == 67 && event.getAction() == 0 && onDeleteKeyDown();
    }

    @Override
    public boolean onDeleteKeyDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this)).booleanValue();
        }
        // Serves both hardware delete keys and soft-keyboard deletes; whatever
        // SpanSelector.selectSpan returns for the current text is passed back as the consumed
        // flag.
        return SpanSelector.selectSpan(getText());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 10);
        if (redirector != null) {
            return (InputConnection) redirector.redirect((short) 10, this, outAttrs);
        }
        // Wraps the platform connection and registers this view as its delete listener, so
        // soft-keyboard deletes also come through onDeleteKeyDown.
        DeleteKeyInputConnection connection2 = new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
        connection2.setListener(this);
        return connection2;
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        super.onAttachedToWindow();
        // For apps targeting API level 29 or higher, attaching the view also asks for edit focus
        // through ViewUtils.
        if (getContext().getApplicationInfo().targetSdkVersion >= 29) {
            ViewUtils.requestEditFocus(this);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, this, id)).booleanValue();
        }
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            // Replace the clip with plain text stripped of icon-font codes before pasting
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService("clipboard");
            ClipData primaryClip;
            // Every item of the primary clip is coerced to text, stripped of span styling,
            // filtered and appended with no separator, so items ab and cd paste as abcd. The
            // clipboard itself is replaced with that plain text, and left as it was if the result
            // is empty.
            if (clipboardManager != null && (primaryClip = ClipboardManagerMonitor.getPrimaryClip(clipboardManager)) != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < primaryClip.getItemCount(); i++) {
                    CharSequence text = primaryClip.getItemAt(i).coerceToText(getContext());
                    if (text instanceof Spanned) {
                        text = text.toString();
                    }
                    sb.append(filterIconFontCode(text));
                }
                if (sb.length() > 0) {
                    ClipboardManagerMonitor.setPrimaryClip(clipboardManager, ClipData.newPlainText(null, sb.toString()));
                }
            }
        }
        // The superclass performs the paste or other menu action after the clipboard has been
        // rewritten. For every action except select-all, EmojiUtil.setTextWithSelection then runs
        // at the current cursor, so it sees the text as changed by the action.
        boolean onTextContextMenuItem = super.onTextContextMenuItem(id);
        if (id != android.R.id.selectAll) {
            EmojiUtil.setTextWithSelection(this, getSelectionStart());
        }
        return onTextContextMenuItem;
    }

    private CharSequence filterIconFontCode(CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 13);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 13, this, charSequence);
        }
        // Each BaseSpanHelper.registry entry is applied as a regular expression through
        // replaceAll, and its matches are removed. The loop stops early once the string is empty,
        // and an empty input comes back unchanged.
        String charSequence2 = charSequence.toString();
        if (!TextUtils.isEmpty(charSequence2)) {
            Iterator<String> it = BaseSpanHelper.registry.iterator();
            while (it.hasNext() && !TextUtils.isEmpty(charSequence2)) {
                charSequence2 = charSequence2.replaceAll(it.next(), "");
            }
        }
        return charSequence2;
    }

    public void setOnTopicDeletedListener(TopicDeletedListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
        } else {
            this.mTopicDelListener = listener;
        }
    }

    public void setAtUserAction(Action1<Boolean> atAction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, atAction);
        } else {
            this.mAtUserAction = atAction;
        }
    }

    public void setSharpUserAction(Action1<Boolean> sharpAction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, sharpAction);
        } else {
            this.mSharpUserAction = sharpAction;
        }
    }

    /**
     * Does no work beyond the redirect check; the watcher logic lives in beforeTextChanged and
     * afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, s);
            return;
        }
        // Example: typing @ at offset 5 gives beforeTextChanged count 0, after 1 and start 5, so
        // obj is the character from 5 to 6, which is @; the at action gets true and the sharp
        // action gets false. Pasting two characters or deleting leaves obj empty, and both actions
        // get false.
        try {
            String obj = "";
            if (this.mAddOneChar) {
                // The flag is cleared before subSequence so that an exception thrown there cannot
                // leave it set for the next change.
                this.mAddOneChar = false;
                obj = s.subSequence(this.mModifyStart, this.mModifyStart + 1).toString();
            }
            callAtUserAction(obj);
            callSharpUserAction(obj);
        } catch (Exception ex) {
            LogFacade.errorWithThrowable(TAG, "afterTextChanged", ex);
        }
    }

    public void callSharpUserAction(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, s);
        } else if (StringUtil.isEqualNonEmpty(s, "#") && this.mSharpUserAction != null) {
            this.mSharpUserAction.call(true);
        } else if (this.mSharpUserAction != null) {
            this.mSharpUserAction.call(false);
        }
    }

    public void callAtUserAction(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, s);
        } else if (StringUtil.isEqualNonEmpty(s, "@") && this.mAtUserAction != null) {
            this.mAtUserAction.call(true);
        } else if (this.mAtUserAction != null) {
            this.mAtUserAction.call(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after));
            return;
        }
        // count 0 with after 1 marks a pure one-character insertion; anything else, such as typing
        // over a selected character, clears the flag.
        boolean z = false;
        if (count == 0 && after == 1) {
            z = true;
        }
        this.mAddOneChar = z;
        this.mModifyStart = start;
        // Topic-deletion checks run only when more than two characters are removed and the
        // replacement is no longer than the removed text.
        if (after > count || count <= 2) {
            return;
        }
        // getText still holds the old content at this point, so spans in the range about to be
        // removed can still be found.
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Collects topic spans that overlap the range about to be removed, from start to start +
        // count; for example, removing 6 characters from offset 10 searches 10 to 16.
        TopicSpanItem[] userItem = text.getSpans(start, start + count, TopicSpanItem.class);
        if (CollectionUtils.isEmptyArray(userItem)) {
            return;
        }
        // Only the first span returned is reported, even if the range covers several topics, and
        // only when its converted TopicItem has a non-empty tpid.
        TopicSpanItem topicItem = userItem[0];
        TopicItem topic = WBTopicItem.toTopicItem(topicItem.getTopicItem());
        if (topic != null && !StringUtil.isEmpty(topic.getTpid())) {
            TopicDeletedListener topicDeletedListener = this.mTopicDelListener;
            if (topicDeletedListener != null) {
                topicDeletedListener.onTopicDeleted(topic);
            }
        }
    }

    /**
     * Shortcut for the full overload with a selection offset of 0 and updateCache false.
     */
    public void setText(final TopicItem topic, final HotEvent event, final TagInfoItem tag, final Editable editable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, topic, event, tag, editable);
        } else {
            setText(topic, event, tag, editable, 0, false);
        }
    }

    public void setText(final TopicItem topic, final HotEvent event, final TagInfoItem tag, final Editable editable, final int editTextSelectionOffset, final boolean updateCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, topic, event, tag, editable, Integer.valueOf(editTextSelectionOffset), Boolean.valueOf(updateCache));
            return;
        }
        // At most one item is inserted, picked in the order topic, event, tag. WBSpanHelper
        // inserts it into editable at the current cursor and returns an index; -1 is kept when all
        // three are null.
        int index = -1;
        if (topic != null) {
            index = WBSpanHelper.insertTopic(editable, topic, getSelectionStart(), editTextSelectionOffset, updateCache);
        } else if (event != null) {
            index = WBSpanHelper.insertEvent(editable, event, getSelectionStart(), editTextSelectionOffset, updateCache);
        } else if (tag != null) {
            index = WBSpanHelper.insertTag(editable, tag, getSelectionStart(), editTextSelectionOffset, updateCache);
        }
        // The editable is set into the view even when nothing was inserted, emoji text is then
        // replaced, and the cursor moves only for a non-negative index.
        setText(editable);
        EmojiUtil.replaceEmojiText(this, false);
        if (index > -1) {
            updateSelectionIndex(index);
        }
    }

    public void updateSelectionIndex(final int curIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, curIndex);
        } else {
            // The selection is set through post, so it runs on the UI thread after the current
            // work finishes and the new text is in place. An index past the end of the text throws
            // IndexOutOfBoundsException, which is logged, and the selection stays as it was.
            post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19630, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicEditText.this, curIndex);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(19630, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this);
                        return;
                    }
                    try {
                        TopicEditText.this.setSelection(curIndex);
                    } catch (IndexOutOfBoundsException e) {
                        LogFacade.errorWithThrowable(TopicEditText.TAG, "setText post", e);
                    }
                }
            });
        }
    }

    /**
     * Works on a copy made by the Editable factory, so removeTopicSpans changes only the copy and
     * the field keeps its spans; the returned string is what remains in the copy.
     */
    public String getUserInput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        Editable edit = Editable.Factory.getInstance().newEditable(getText());
        WBSpanHelper.removeTopicSpans(edit);
        return edit.toString();
    }

    /**
     * Returns the whole text as shown, topic text included, or an empty string when there is no
     * text.
     */
    public String getAllInput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return getText() != null ? getText().toString() : "";
    }

    /**
     * Example: abc gives #abc#, and a null name gives #null# because String.format prints null for
     * %s.
     */
    public String getFormattedTopicName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19632, (short) 25);
        return redirector != null ? (String) redirector.redirect((short) 25, this, name) : String.format(Locale.CHINA, TOPIC_FORMAT, name);
    }
}
