/*
 * Shows a bottom-anchored text input dialog with a send button, and keeps the typed text in a
 * static field so the next instance opened restores it. Typing flows through the text watcher into
 * savedText, and onCreateView refills the field from it. A send click hands the untrimmed text to
 * the SendClickCallback, then clears both the field and the saved text and dismisses. Lifecycle
 * hooks drive the soft keyboard: onResume shows it after 200 ms, onPause hides it and dismisses,
 * and a layout listener on the activity's decor view dismisses once a keyboard that was seen shown
 * is gone. Every method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it instead of running its own body.
 */
package com.tencent.ilive.uicomponent.inputcomponent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.InputMethodUtils;
import com.tencent.ilive.uicomponent.inputcomponent.CoverSelectorAdapter;
import com.tencent.ilive.uicomponent.inputcomponent.LoadFailure;
import com.tencent.ilive.uicomponent.inputcomponent.PipWidget;
import com.tencent.ilivesdk.commondialogservice.MaxLengthInputFilter;
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent;
import com.tencent.ilive.uicomponent.inputcomponent_interface.SendClickCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import kotlin.Unit;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

/*
 * 输入框
 */
public class InputDialog extends ReportAndroidXDialogFragment implements View.OnLayoutChangeListener {

    /**
     * Null until onCreateView finds it, and onPause and onResume dereference it without a check,
     * so both rely on the view having been created.
     */
    public EditText editText;
    /**
     * Activity decor view flags captured in onStart and written back in onDismiss; it stays 0 if
     * onStart never reached the capture.
     */
    public int originalSystemUiVisibility;
    /**
     * Set once the keyboard has been seen shown, so onLayoutChange can tell a keyboard being
     * closed from one that has not opened yet.
     */
    public boolean keyboardVisible;

    // Text kept across dialog instances until it is sent or cleared
    public static String savedText;
    /**
     * Supplies the toast used when send is pressed with blank text; when it is null the toast is
     * skipped and nothing else changes.
     */
    public InputComponent.InputComponentAdapter adapter;
    /**
     * Receives the text on send; when it is null, a send click still clears the field and
     * dismisses.
     */
    public SendClickCallback sendClickCallback;

    /**
     * Builds the text watcher here, before any view exists; onCreateView attaches it and
     * onDestroyView detaches it.
     */
    public InputDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        keyboardVisible = false;
        textWatcher = new TextWatcher() {
            {
                // This instance initializer passes the call to a redirector when one exists but
                // does not return early, so the watcher is always fully constructed.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16170, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, InputDialog.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16170, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, editable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16170, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, s, Integer.valueOf(start), Integer.valueOf(count),
                            Integer.valueOf(after));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16170, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, s, Integer.valueOf(start), Integer.valueOf(before),
                            Integer.valueOf(count));
                    return;
                }

                // Mirrors every text change into the static savedText, so typed text outlives this
                // dialog instance; a null sequence stores an empty string rather than null.
                if (s!=null) {
                    InputDialog.setSavedText(s.toString());
                } else {
                    InputDialog.setSavedText("");
                }
            }
        };
    }

    /**
     * These static accessors let the anonymous listeners reach this instance's fields through the
     * same redirect check used by every other method.
     */
    public static EditText getEditText(InputDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 17);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 17, dialog);
        }
        return dialog.editText;
    }

    public static InputComponent.InputComponentAdapter getAdapter(InputDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 18);
        if (redirector != null) {
            return (InputComponent.InputComponentAdapter) redirector.redirect((short) 18, dialog);
        }
        return dialog.adapter;
    }

    public static SendClickCallback getSendClickCallback(InputDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 19);
        if (redirector != null) {
            return (SendClickCallback) redirector.redirect((short) 19, dialog);
        }
        return dialog.sendClickCallback;
    }

    /**
     * Returns its argument; on the redirected path it returns whatever the redirector gives back
     * instead of storing anything.
     */
    public static String setSavedText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, text);
        }
        savedText = text;
        return text;
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Any exception from the superclass dismiss is logged and dropped, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.e("InputDialog", "dismiss e " + e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Same handling as dismiss: failures are logged under the same tag and swallowed.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.e("InputDialog", "dismissAllowingStateLoss e " + e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // No-title style with the theme taken from LoadFailure.dialogStyle; setStyle has to run
        // before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, LoadFailure.dialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this, inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(CoverSelectorAdapter.inputDialogLayout, container, false);
        editText = view.findViewById(PipWidget.inputEditText);
        // Replaces any filters set in the layout with a single MaxLengthInputFilter, given 70 and
        // a callback that does nothing.
        editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(() -> Unit.INSTANCE, 70)});
        // Attached before the saved text is restored, so the setText below runs through the
        // watcher and writes the same value back into savedText.
        editText.addTextChangedListener(textWatcher);

        // Restores text kept from an earlier instance and puts the cursor at its end; after
        // clearSavedText this sets an empty string with the cursor at 0.
        if (savedText != null) {
            editText.setText(savedText);
            editText.setSelection(savedText.length());
        }

        View sendBtn = view.findViewById(PipWidget.sendButton);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16167, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, InputDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16167, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // Reporting brackets the click: onViewClickedBefore here, and onViewClicked on
                // both the blank-text path and the send path.
                EventCollector.getInstance().onViewClickedBefore(v);
                // Blank means null, or only whitespace after trim; for example "   " is rejected,
                // while "  hi " passes and is sent with its spaces, because trim is used only for
                // this check.
                if (InputDialog.getEditText(InputDialog.this).getText() == null
                        || TextUtils.isEmpty(InputDialog.getEditText(InputDialog.this).getText().toString().trim())) {
                    // The toast is shown only when both the adapter and its toast exist; the
                    // dialog stays open either way.
                    if (InputDialog.getAdapter(InputDialog.this) != null
                            && InputDialog.getAdapter(InputDialog.this).getToast() != null) {
                        InputDialog.getAdapter(InputDialog.this).getToast().show("不能发送空文本");
                    }
                    EventCollector.getInstance().onViewClicked(v);
                    return;
                }
                // The callback gets the raw field text and null as its second argument.
                if(InputDialog.getSendClickCallback(InputDialog.this) != null){
                    InputDialog.getSendClickCallback(InputDialog.this)
                            .send(InputDialog.getEditText(InputDialog.this).getText().toString(),null);
                }
                // Clearing the field also fires the watcher, which stores an empty string; the
                // explicit setSavedText keeps savedText empty even when the watcher's
                // onTextChanged is redirected and skips its own write.
                InputDialog.getEditText(InputDialog.this).setText("");
                InputDialog.setSavedText("");
                InputDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // In landscape, the field gets 54 dp of left padding and the send button a 44 dp right
        // margin; the cast requires the button's parent to be a LinearLayout, and in portrait the
        // layout's own values stay.
        if (!DisplayUtils.isPortrait(editText.getContext())) {
            editText.setPadding(DisplayUtils.dpToPx(sendBtn.getContext(), 54), 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sendBtn.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.rightMargin = DisplayUtils.dpToPx(sendBtn.getContext(), 44);
                sendBtn.setLayoutParams(layoutParams);
            }
        }

        // Registers on the host activity's decor view, so onLayoutChange runs on each layout
        // change of the activity window; onDestroyView removes it again.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().addOnLayoutChangeListener(InputDialog.this);
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Both listeners are removed only when the activity and its window are still reachable.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(this);
            editText.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, dialog);
            return;
        }
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            // Puts back the system UI flags recorded in onStart, undoing any change made while the
            // dialog was open.
            activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, v, Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft),
                    Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom));
            return;
        }
        // Example sequence: a first layout with the keyboard still hidden leaves the flag false
        // and keeps the dialog; once the keyboard shows, the flag turns true; the next layout with
        // it hidden resets the flag and dismisses.
        if (getActivity() != null) {
            if (InputMethodUtils.isKeyboardShown(getActivity())) {
                keyboardVisible = true;
            } else if (keyboardVisible) {
                // keyboard down
                keyboardVisible = false;
                dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onPause();
        // The keyboard is hidden 200 ms later on the field's handler, while dismiss below runs
        // right away; the runnable keeps its reference to the field after the dismiss.
        editText.postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16169, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, InputDialog.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16169, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                InputMethodUtils.hideSoftInput(InputDialog.getEditText(InputDialog.this).getContext(),
                        InputDialog.getEditText(InputDialog.this));
            }
        }, 200);
        // Every pause that reaches this point closes the dialog.
        dismiss();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onResume();
        // Focus is taken at once, and the soft keyboard is requested 200 ms later; the runnable
        // checks the field and its context for null before showing it.
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16168, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, InputDialog.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16168, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (InputDialog.getEditText(InputDialog.this) != null
                        && InputDialog.getEditText(InputDialog.this).getContext() != null) {
                    InputMethodUtils.showSoftInput(InputDialog.getEditText(InputDialog.this).getContext(),
                            InputDialog.getEditText(InputDialog.this));
                }
            }
        }, 200);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        if (getActivity() != null && dialog != null) {
            // The dialog's window exists by onStart, so its attributes are set here: no dimming
            // behind, full width, content height, and pinned to the bottom.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0f;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
            // Captured only when both the activity and the dialog exist; otherwise
            // originalSystemUiVisibility keeps its previous value.
            originalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, manager, tag);
            return;
        }
        // A failed show is logged and swallowed, so the caller gets no exception and no dialog.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e("InputDialog", "show e " + e);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, transaction, tag);
        }
        // Stays 0 when the superclass throws, so a failed show returns 0 instead of the id from
        // the superclass call.
        int result = 0;
        try {
            result = super.show(transaction, tag);
        } catch (Exception e) {
            Log.e("InputDialog", "show e " + e);
        }
        return result;
    }

    /**
     * The click handler reads the adapter at click time, so it can be set or replaced while the
     * dialog is open.
     */
    public void setAdapter(InputComponent.InputComponentAdapter adapter){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, adapter);
            return;
        }
        this.adapter = adapter;
    }

    /**
     * Also read at click time, through getSendClickCallback.
     */
    public void setSendClickCallback(SendClickCallback sendClickCallback){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, sendClickCallback);
            return;
        }
        this.sendClickCallback = sendClickCallback;
    }

    /**
     * Created in the constructor and used by both onCreateView and onDestroyView, so the same
     * instance is added and then removed.
     */
    public TextWatcher textWatcher;

    public static void clearSavedText(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16171, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // Sets an empty string rather than null, so the next onCreateView still runs its restore
        // branch and shows an empty field.
        savedText = "";
    }
}
