/*
 * Alert dialog that hosts an inflated DatePicker and behaves like the platform DatePickerDialog.
 * The long constructor resolves the theme, inflates the view, wires OK and Cancel to onClick, and
 * starts the picker at either the Calendar's date or the given year, zero-based month and day.
 * onClick reports the picked date to the OnDateSetListener on OK and cancels on Cancel. The save
 * and restore methods carry the date across recreation under the keys year, month and day. Each
 * method first offers the call to a PatchRedirectCenter redirector, which replaces the body when
 * present.
 */
package com.tencent.news.ui.my.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;

import java.util.Calendar;

public class UCDatePickerDialog extends ReportAlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    public DatePicker datePicker;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public UCDatePickerDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        // Delegates with a null Calendar, so the explicit year, month and day are used. The
        // redirector is consulted only after the full setup has run.
        this(context, themeResId, listener, null, year, monthOfYear, dayOfMonth);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, Integer.valueOf(themeResId), listener, Integer.valueOf(year), Integer.valueOf(monthOfYear), Integer.valueOf(dayOfMonth));
        }
    }

    @StyleRes
    public static int resolveDatePickerTheme(@NonNull Context context, @StyleRes int themeResId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, context, themeResId)).intValue();
        }
        // A zero theme id means none was given, so the theme's datePickerDialogTheme attribute is
        // resolved instead. Any nonzero id, such as the 3 passed by UCDatePickerFragment, is
        // returned unchanged.
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeResId;
    }

    public UCDatePickerDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable DatePickerDialog.OnDateSetListener listener, @Nullable Calendar calendar, int year, int monthOfYear, int dayOfMonth) {
        // The theme is resolved before super so that getContext below supplies the themed context
        // to the inflater and the button labels.
        super(context, resolveDatePickerTheme(context, themeResId));
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, Integer.valueOf(themeResId), listener, calendar, Integer.valueOf(year), Integer.valueOf(monthOfYear), Integer.valueOf(dayOfMonth));
            // When redirected, none of the view setup below runs.
            return;
        }
        new Object() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4655, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, UCDatePickerDialog.this);
                }
            }
        };
        Context themeContext = getContext();
        View view = LayoutInflater.from(themeContext).inflate(UserLayouts.ucDatePickerDialog, null);
        setView(view);
        // Button ids -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE, and clicks on both come
        // back to this dialog's onClick.
        setButton(-1, themeContext.getString(android.R.string.ok), this);
        setButton(-2, themeContext.getString(android.R.string.cancel), this);
        // A non-null Calendar overrides the explicit arguments. Fields 1, 2 and 5 are YEAR,
        // zero-based MONTH and DAY_OF_MONTH.
        if (calendar != null) {
            year = calendar.get(1);
            monthOfYear = calendar.get(2);
            dayOfMonth = calendar.get(5);
        }
        this.datePicker = (DatePicker) view.findViewById(UserIds.datePicker);
        // Registering this dialog as the change listener routes picker edits to onDateChanged.
        this.datePicker.init(year, monthOfYear, dayOfMonth, this);
        this.dateSetListener = listener;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, dialog, Integer.valueOf(which));
            return;
        }
        // The negative button cancels the dialog. The positive button reports the date only when a
        // listener is set, and any other id does nothing.
        if (which != -2) {
            if (which == -1 && this.dateSetListener != null) {
                // Clearing focus ends any in-progress edit in the picker's fields before its
                // values are read.
                this.datePicker.clearFocus();
                DatePickerDialog.OnDateSetListener onDateSetListener = this.dateSetListener;
                DatePicker datePicker = this.datePicker;
                onDateSetListener.onDateSet(datePicker, datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth());
                return;
            }
            return;
        }
        cancel();
    }

    @Override
    public void onDateChanged(@NonNull DatePicker view, int year, int month, int day) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        } else {
            // Re-initialises the picker with the newly picked date and keeps this dialog as its
            // listener.
            this.datePicker.init(year, month, day, this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, savedInstanceState);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // These keys match those written in onSaveInstanceState. A missing key reads as 0.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        this.datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 9);
        if (iPatchRedirector != null) {
            return (Bundle) iPatchRedirector.redirect((short) 9, this);
        }
        // The picker's current date is added to the base dialog state so onRestoreInstanceState
        // can reinstate it. The month is stored zero-based, as the picker returns it.
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", this.datePicker.getYear());
        state.putInt("month", this.datePicker.getMonth());
        state.putInt("day", this.datePicker.getDayOfMonth());
        return state;
    }

    @NonNull
    public DatePicker getDatePicker() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4658, (short) 7);
        if (iPatchRedirector != null) {
            return (DatePicker) iPatchRedirector.redirect((short) 7, this);
        }
        return this.datePicker;
    }
}
