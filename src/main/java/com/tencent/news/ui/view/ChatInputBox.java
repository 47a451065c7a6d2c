/*
 * Builds a rounded chat input row from an inflated layout with an EditText, a hint label, a pen
 * icon and a dismissable thumbnail image. Callers store a draft text and bitmap with the public
 * setters. Those values reach the widgets only when setInputBoxMode(true) switches the row to its
 * expanded look. setInputBoxMode(false) returns the row to its collapsed look, hides the thumbnail
 * and clears the field. Focus changes on the EditText become input method open and close calls on
 * whatever listener is set at that moment. Every method first asks PatchRedirectCenter for a
 * redirector, and when one is returned it hands the call over and, except in the two shorter
 * constructors, skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChatInputBox extends RelativeLayout {
    private static final String TAG = "ChatInputBox";
    /**
     * Draft image kept until the next setInputBoxMode(true). Null means the thumbnail is hidden at
     * that point.
     */
    private Bitmap mBitmap;
    private ChatThumnailView mChatThumnail;
    private Context mContext;
    private IconFontView mEditFontPen;
    private TextView mEditHint;
    private EditText mEditText;
    private RelativeLayout mInputLayout;
    /**
     * May be null, in which case focus changes on the EditText are simply not reported.
     */
    private InputMethodEventView.InputMethodChangeListener mInputMethodChangeLinstener;
    private RoundedRelativeLayout mRootLayout;
    /**
     * Draft text kept until the next setInputBoxMode(true), where null and empty both clear the
     * field. Under ChatInputView, that class's TextWatcher also writes every edit of mEditText
     * back here through the public setter.
     */
    private String mText;

    public ChatInputBox(Context context) {
        // Chains to the three-argument constructor, which builds the views. The redirector here is
        // consulted only afterwards and does not undo that work.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChatInputBox(Context context, AttributeSet attributeSet) {
        // Same pattern: the views are already built by the three-argument constructor before this
        // redirector check runs.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ChatInputBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            // On this early return nothing is inflated, so every view field stays null.
            return;
        }
        SkinHelper.applySkinAttrs(this, attributeSet);
        // initView must run before initListener, because initListener reads mChatThumnail, which
        // only initView assigns.
        initView(context);
        initListener();
    }

    // Accessors used by the anonymous listeners below.
    public static InputMethodEventView.InputMethodChangeListener inputMethodListenerOf(ChatInputBox box) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 15);
        if (redirector != null) {
            return (InputMethodEventView.InputMethodChangeListener) redirector.redirect((short) 15, box);
        }
        return box.mInputMethodChangeLinstener;
    }

    public static ChatThumnailView chatThumnailOf(ChatInputBox box) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 16);
        if (redirector != null) {
            return (ChatThumnailView) redirector.redirect((short) 16, box);
        }
        return box.mChatThumnail;
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Default cancel action hides the thumbnail. mBitmap is left as it is, so the image shows
        // again on the next setInputBoxMode(true). The public setCancelClickListener hands another
        // listener to this same thumbnail setter.
        this.mChatThumnail.setCancelClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(277, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatInputBox.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(277, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // 8 is View.GONE. The click is reported to EventCollector before and after this
                // step.
                ChatInputBox.chatThumnailOf(ChatInputBox.this).setVisibility(8);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // Inflated with attachToRoot false, so the fields are found and the focus listener is
        // installed before addView attaches the tree to this layout.
        View inflate = LayoutInflater.from(context).inflate(MsgStyleIds.chatInputBox, this, false);
        this.mRootLayout = (RoundedRelativeLayout) inflate.findViewById(ResIds.rootLayout);
        this.mEditText = (EditText) inflate.findViewById(ResIds.editText);
        this.mChatThumnail = (ChatThumnailView) inflate.findViewById(MsgViewIds.chatThumnail);
        this.mEditHint = (TextView) inflate.findViewById(MsgViewIds.editHint);
        this.mEditFontPen = (IconFontView) inflate.findViewById(MsgViewIds.editFontPen);
        this.mInputLayout = (RelativeLayout) inflate.findViewById(ResIds.inputLayout);
        this.mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(276, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatInputBox.this);
                }
            }

            @Override
            public void onFocusChange(View view, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(276, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, view, Boolean.valueOf(z)});
                    return;
                }
                // Focus gained is reported as onInputMethodOpen(0) and focus lost as
                // onInputMethodClose(). The listener is looked up on every change, so one set
                // after construction still applies, and a null listener makes both cases no-ops.
                if (z) {
                    if (ChatInputBox.inputMethodListenerOf(ChatInputBox.this) != null) {
                        ChatInputBox.inputMethodListenerOf(ChatInputBox.this).onInputMethodOpen(0);
                    }
                } else if (ChatInputBox.inputMethodListenerOf(ChatInputBox.this) != null) {
                    ChatInputBox.inputMethodListenerOf(ChatInputBox.this).onInputMethodClose();
                }
            }
        });
        addView(inflate);
    }

    private void setInputBoxImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Pushes the stored bitmap into the thumbnail and shows it (0 is View.VISIBLE), or hides
        // the thumbnail when no bitmap is stored.
        Bitmap bitmap = this.mBitmap;
        if (bitmap != null) {
            this.mChatThumnail.setImageBitmap(bitmap);
            this.mChatThumnail.setVisibility(0);
            return;
        }
        this.mChatThumnail.setVisibility(8);
    }

    private void setInputBoxText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        String str = this.mText;
        // Null and the empty string are treated alike: the field is cleared and the cursor is put
        // at 0.
        if (str == null || "".equals(str)) {
            this.mEditText.setText("");
            this.mEditText.setSelection(0);
            return;
        }
        // setText fires any attached TextWatcher, so under ChatInputView this also writes the same
        // string back into mText and refreshes the send button.
        this.mEditText.setText(this.mText);
        // Cursor goes to the end of the restored text; for example, hello gives selection 5.
        this.mEditText.setSelection(this.mText.length());
    }

    /**
     * ChatInputView takes this EditText as its own input field, so both classes act on the same
     * widget.
     */
    public EditText getEditText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 8);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 8, this);
        }
        return this.mEditText;
    }

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, onClickListener);
            return;
        }
        // Passes the listener to the thumbnail's cancel setter, the same one initListener used for
        // the default hide action.
        this.mChatThumnail.setCancelClickListener(onClickListener);
    }

    public void setImageClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        this.mChatThumnail.setImageClickListener(onClickListener);
    }

    public void setInputBoxImage(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bitmap);
            return;
        }
        // Only stores the bitmap. Nothing is shown until setInputBoxMode(true) calls the private
        // overload.
        this.mBitmap = bitmap;
    }

    public void setInputBoxMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, z);
            return;
        }
        // True selects the expanded look: hint and pen hidden, cursor shown, and the expanded
        // radius, EditText height and top margin applied. The stored text is restored before the
        // stored image.
        if (z) {
            this.mEditHint.setVisibility(8);
            ViewUtils.setVisibilityValue(this.mEditFontPen, 8);
            this.mEditText.setCursorVisible(true);
            this.mRootLayout.setCornerRadius(DimenUtils.getDimensionPixelSize(ResourceIds.chatInputExpandedRadius));
            ViewUtils.setHeightFromDimen(this.mEditText, ResourceIds.chatInputExpandedEditHeight);
            ViewUtils.setTopMarginFromDimen(this.mRootLayout, ResourceIds.chatInputExpandedTopMargin);
            setInputBoxText();
            setInputBoxImage();
            return;
        }
        // False selects the collapsed look and hides the thumbnail even when mBitmap is set, which
        // is kept. Clearing the EditText last fires any attached TextWatcher. Under ChatInputView
        // that writes an empty string into mText, so the next expand starts empty unless the text
        // is set again.
        this.mEditHint.setVisibility(0);
        ViewUtils.setVisibilityValue(this.mEditFontPen, 0);
        this.mChatThumnail.setVisibility(8);
        this.mRootLayout.setCornerRadius(DimenUtils.getDimensionPixelSize(ResourceIds.chatInputCollapsedRadius));
        ViewUtils.setHeightFromDimen(this.mEditText, ResourceIds.chatInputCollapsedEditHeight);
        ViewUtils.setTopMarginFromDimen(this.mRootLayout, ResourceIds.chatInputCollapsedTopMargin);
        this.mEditText.setCursorVisible(false);
        this.mEditText.setText("");
    }

    public void setInputBoxText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        // Only stores the string. It reaches the EditText on the next setInputBoxMode(true).
        this.mText = str;
    }

    public void setInputMethodChangeLinstener(InputMethodEventView.InputMethodChangeListener inputMethodListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(278, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, inputMethodListener);
            return;
        }
        // Can be called at any time, since the focus listener reads this field on every focus
        // change.
        this.mInputMethodChangeLinstener = inputMethodListener;
    }
}
