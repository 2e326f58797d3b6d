// Stand-in for the material date range picker's DatePickerDialog (no registry serves it): a
// from-to date dialog on the framework DialogFragment and DatePickers. Both pickers start at the
// given date; OK hands both dates to the listener, months counted from 0.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int accentColor;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart,
                       int yearEnd, int monthEnd, int dayEnd);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        final DatePicker from = addPicker(pickers, "From");
        final DatePicker to = addPicker(pickers, "To");
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(pickers);

        // There is only an OK button, whereas the library's dialog also has Cancel. Backing out or
        // tapping outside dismisses this dialog without calling the listener.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onDateSet(DatePickerDialog.this, from.getYear(), from.getMonth(), from.getDayOfMonth(),
                                to.getYear(), to.getMonth(), to.getDayOfMonth());
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
            }
        });
        return dialog;
    }

    private DatePicker addPicker(LinearLayout pickers, String label) {
        TextView title = new TextView(getActivity());
        title.setText(label);
        pickers.addView(title);
        DatePicker picker = new DatePicker(getActivity());
        picker.init(year, month, day, null);
        pickers.addView(picker);
        return picker;
    }
}
