/*
 * Assembles the full chat composer by inflating a layout with a ChatInputBox, a send button,
 * camera and local buttons and a banner. It uses the ChatInputBox's own EditText as its input
 * field. A TextWatcher on that field copies each edit into the ChatInputBox's stored draft text.
 * The same watcher enables the send button only while there is text or a draft bitmap.
 * setInputViewMode switches the banner and the box between expanded and collapsed together, then
 * recomputes the send button from the resulting text. Most other public methods pass a listener or
 * value to a child view, and as in ChatInputBox each method first consults PatchRedirectCenter.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChatInputView extends RelativeLayout {
    private View mBtnCamera;
    private View mBtnLocal;
    private Button mBtnSend;
    private RelativeLayout mChatBanner;
    private ChatInputBox mChatInputBox;
    private Context mContext;
    /**
     * Draft image used for the send button state. It is set only through setInputBoxImage,
     * together with the ChatInputBox copy, and serves as the second enabling condition next to
     * non-empty text.
     */
    private Bitmap mDraftBitmap;
    private String mDraftText;
    /**
     * The same EditText object as the ChatInputBox field, taken in initView rather than a separate
     * widget.
     */
    private EditText mInputBox;
    private RelativeLayout mRootLayout;

    public ChatInputView(Context context) {
        // Chains to the three-argument constructor. This redirector is asked only after the views
        // are built and wired.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChatInputView(Context context, AttributeSet attributeSet) {
        // Same pattern: the full build happens in the three-argument constructor before this
        // check.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ChatInputView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        SkinHelper.applySkinAttrs(this, attributeSet);
        initView(context);
        // initListener must follow initView, because it reads mInputBox, which initView sets.
        initListener();
        // Skin attributes are applied once before the children are inflated and again here, after
        // initView and initListener, when the inflated children exist.
        SkinHelper.applySkinAttrs(this, attributeSet);
    }

    // Accessors used by the anonymous listeners below.
    public static EditText inputBoxOf(ChatInputView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 20);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 20, view);
        }
        return view.mInputBox;
    }

    public static ChatInputBox chatInputBoxOf(ChatInputView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 21);
        if (redirector != null) {
            return (ChatInputBox) redirector.redirect((short) 21, view);
        }
        return view.mChatInputBox;
    }

    public static Bitmap draftBitmapOf(ChatInputView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 22);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 22, view);
        }
        return view.mDraftBitmap;
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // A long click is reported to EventCollector and returns false. The event is therefore not
        // consumed, and the EditText's normal long-press handling still runs.
        this.mInputBox.setOnLongClickListener(new View.OnLongClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(279, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatInputView.this);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(279, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view);
                }
                EventCollector.getInstance().onViewLongClickedBefore(view);
                EventCollector.getInstance().onViewLongClicked(view);
                return false;
            }
        });
        // Runs on every edit, including those made by setText inside ChatInputBox when its mode
        // changes.
        this.mInputBox.addTextChangedListener(new TextWatcher() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(280, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatInputView.this);
                }
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(280, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, editable);
                    return;
                }
                String obj = ChatInputView.inputBoxOf(ChatInputView.this).getText().toString();
                // Copies the current text into ChatInputBox's stored draft so that a later expand
                // restores it. The setText of an empty string during a collapse also passes
                // through here and stores an empty string.
                ChatInputView.chatInputBoxOf(ChatInputView.this).setInputBoxText(obj);
                // Send is enabled when the text is non-empty or a draft bitmap exists. For
                // example, empty text with a bitmap gives true, and empty text without one gives
                // false. Whitespace-only text counts as non-empty.
                ChatInputView.this.setBtnEnable(!"".equals(obj) || ChatInputView.draftBitmapOf(ChatInputView.this) != null);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Without a redirector this and onTextChanged do nothing; all the work is in
                // afterTextChanged.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(280, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, charSequence, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                }
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(280, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, charSequence, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                }
            }
        });
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // Attached directly to this layout (attachToRoot true), so the child views are found with
        // this view's own findViewById.
        LayoutInflater.from(context).inflate(MsgStyleIds.chatInputView, this, true);
        this.mRootLayout = (RelativeLayout) findViewById(MsgViewIds.rootLayout);
        this.mBtnSend = (Button) findViewById(MsgViewIds.btnSend);
        this.mChatInputBox = (ChatInputBox) findViewById(MsgViewIds.chatInputBox);
        // The ChatInputBox is constructed during inflation, so its EditText already exists when it
        // is fetched here.
        this.mInputBox = this.mChatInputBox.getEditText();
        this.mBtnCamera = findViewById(MsgViewIds.btnCamera);
        this.mBtnLocal = findViewById(MsgViewIds.btnLocal);
        this.mChatBanner = (RelativeLayout) findViewById(MsgViewIds.chatBanner);
        // The camera button is shown only when the remote config flag returns true. The local
        // button is always gone here, though setBtnLocalListener can still attach a listener to
        // it.
        ViewUtils.setVisibleOrGone(this.mBtnCamera, RemoteValueConfig.isShowMyMsgCameraBtnEnabled());
        ViewUtils.setVisibleOrGone(this.mBtnLocal, false);
    }

    public EditText getInputBox() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 17);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 17, this);
        }
        // Returns the EditText shared with ChatInputBox.
        return this.mInputBox;
    }

    public void hideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Hides only the ChatInputBox (8 is View.GONE). The banner and the send, camera and local
        // buttons keep their visibility.
        this.mChatInputBox.setVisibility(8);
    }

    public void setBtnCameraListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, onClickListener);
            return;
        }
        this.mBtnCamera.setOnClickListener(onClickListener);
    }

    /**
     * Changes both the enabled state and the background. setInputViewMode also uses it, so the
     * background stays in step after a mode switch.
     */
    public void setBtnEnable(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
            return;
        }
        this.mBtnSend.setEnabled(z);
        if (z) {
            SkinHelper.setViewBackgroundRes(this.mBtnSend, ResIdsPrimary.sendBtnEnabledBg);
        } else {
            SkinHelper.setViewBackgroundRes(this.mBtnSend, ResIdsPrimary.sendBtnDisabledBg);
        }
    }

    public void setBtnLocalListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, onClickListener);
            return;
        }
        this.mBtnLocal.setOnClickListener(onClickListener);
    }

    public void setBtnSendClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, onClickListener);
            return;
        }
        this.mBtnSend.setOnClickListener(onClickListener);
    }

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, onClickListener);
            return;
        }
        // Passes the listener to ChatInputBox, which hands it to the thumbnail's cancel setter.
        this.mChatInputBox.setCancelClickListener(onClickListener);
    }

    public void setEditTextClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, onClickListener);
            return;
        }
        // Click listener on the shared EditText, the same widget that ChatInputBox owns.
        this.mInputBox.setOnClickListener(onClickListener);
    }

    public void setIfShowBanner(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, z);
            return;
        }
        // Shows (0) or removes (8) the banner alone, without the box mode change that
        // setInputViewMode also makes.
        if (z) {
            this.mChatBanner.setVisibility(0);
        } else {
            this.mChatBanner.setVisibility(8);
        }
    }

    public void setInputBoxImage(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bitmap);
            return;
        }
        // Stores the bitmap in both places. ChatInputBox shows it on the next expand, and
        // mDraftBitmap feeds the send check. The button is not re-evaluated here, only on the next
        // text edit or setInputViewMode call.
        this.mChatInputBox.setInputBoxImage(bitmap);
        this.mDraftBitmap = bitmap;
    }

    public void setInputBoxText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
            return;
        }
        // Only stores the text. The EditText is filled on the next setInputViewMode(true).
        this.mChatInputBox.setInputBoxText(str);
        this.mDraftText = str;
    }

    public void setInputMethodChangeLinstener(InputMethodEventView.InputMethodChangeListener inputMethodListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, inputMethodListener);
            return;
        }
        ChatInputBox chatInputBox = this.mChatInputBox;
        // mChatInputBox is null when the three-argument constructor was redirected before
        // initView, and the call is then skipped.
        if (chatInputBox != null) {
            chatInputBox.setInputMethodChangeLinstener(inputMethodListener);
        }
    }

    public void setInputViewMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        // z2 starts true and drops to false only when the field is empty and no draft bitmap
        // exists.
        boolean z2 = true;
        if (z) {
            this.mChatBanner.setVisibility(0);
        } else {
            this.mChatBanner.setVisibility(8);
        }
        // Order matters: the box switches mode first, which restores or clears the EditText, and
        // only then is the send state computed. Expanding with stored text hello gives enabled.
        // Collapsing empties the field, so the button stays enabled only if mDraftBitmap is
        // non-null.
        this.mChatInputBox.setInputBoxMode(z);
        if ("".equals(this.mInputBox.getText().toString()) && this.mDraftBitmap == null) {
            z2 = false;
        }
        setBtnEnable(z2);
    }

    public void setThumnailClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(281, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, onClickListener);
            return;
        }
        // Passes the listener through ChatInputBox to the thumbnail image.
        this.mChatInputBox.setImageClickListener(onClickListener);
    }
}
