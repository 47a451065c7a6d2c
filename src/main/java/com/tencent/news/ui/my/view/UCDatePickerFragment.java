/*
 * Dialog fragment that shows a UCDatePickerDialog for a date given through setDate and forwards
 * the chosen date to a listener. Months are one-based on the outside: onCreateDialog subtracts one
 * before starting the picker, and onDateSet adds one back. Year, month and day use -1 to mean
 * unset, and dates after the moment the dialog is created cannot be picked.
 */
package com.tencent.news.ui.my.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

public class UCDatePickerFragment extends ReportAndroidXDialogFragment implements DatePickerDialog.OnDateSetListener {
    public int day;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public int month;
    public int year;

    public UCDatePickerFragment() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4659, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // -1 marks each field as unset, so onCreateDialog applies its defaults.
        this.year = -1;
        this.month = -1;
        this.day = -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4659, (short) 3);
        if (iPatchRedirector != null) {
            return (Dialog) iPatchRedirector.redirect((short) 3, this, savedInstanceState);
        }
        // Unset values fall back to 1990-01-01; the picker expects a zero-based month.
        int initYear = this.year;
        if (initYear < 0) {
            initYear = 1990;
        }
        int initMonth = this.month;
        if (initMonth < 0) {
            initMonth = 1;
        }
        int initDay = this.day;
        // For example, setDate(2000, 5, 20) starts the picker at 2000, zero-based month 4, day 20.
        // With nothing set, it starts at 1990, month 0, day 1. A negative day falls back to 1.
        UCDatePickerDialog dialog = new UCDatePickerDialog(getActivity(), 3, this, initYear, initMonth - 1, initDay < 0 ? 1 : initDay);
        // Caps the picker at the current time, measured when the dialog is created.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4659, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
            return;
        }
        // Without a listener, the picked date is dropped.
        DatePickerDialog.OnDateSetListener listener = this.dateSetListener;
        if (listener != null) {
            // Report a one-based month to the listener.
            listener.onDateSet(view, year, month + 1, day);
        }
    }

    /**
     * Takes a one-based month. The values are used only when onCreateDialog next builds the
     * dialog.
     */
    public void setDate(int year, int month, int day) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4659, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)});
            return;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4659, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, listener);
        } else {
            this.dateSetListener = listener;
        }
    }
}
