/*
 * Shows a dialog anchored to the bottom of the screen, holding a wheel date picker with OK and
 * cancel buttons, and reports the selected value string to a listener on OK. builder must be
 * called first: it inflates the layout, styles the picker and creates the dialog that show,
 * setDatePickerMode and setInitDate depend on. Each wheel selection is stored as the result and
 * echoed, with Chinese unit labels, in the header text.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.wheelpicker.core.AbstractWheelPicker;
import com.cydebex.forum.widget.wheelpicker.widget.curved.WheelDatePicker;

public class DatePickerDialog implements View.OnClickListener {

    private Display display;
    private Context context;

    private TextView tvOk;
    private TextView tvTime;

    private WheelDatePicker datePicker;

    private Dialog dialog;

    private OnDateResultListener listener;

    /**
     * Set only by wheel selections; OK passes whatever this holds, which is null if no selection
     * has been reported.
     */
    private String date;

    public DatePickerDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DatePickerDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_date_picker, null);
        datePicker = (WheelDatePicker) view.findViewById(R.id.wdp_date_picker);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvTime = (TextView) view.findViewById(R.id.tv_time);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        int wheelSize = context.getResources().getDimensionPixelSize(R.dimen.TextSizeLarge);
        int wheelItemSpace = context.getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);
        int labelTextSize = context.getResources().getDimensionPixelSize(R.dimen.labelTextSize);
        datePicker.setTextSize(wheelSize);
        datePicker.setItemSpace(wheelItemSpace);
        datePicker.setLabelTextSize(labelTextSize);
        datePicker.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        datePicker.setCurrentTextColor(context.getResources().getColor(R.color.colorTextBlack));
        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override public void onWheelScrollStateChanged(int state) {
                // OK is disabled while the wheel is not idle (any state other than 0), so the
                // result cannot be taken mid-scroll.
                if (state != 0) {
                    tvOk.setEnabled(false);
                } else {
                    tvOk.setEnabled(true);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                date = data;
                String[] time = date.split("-");
                String timeStr = "";
                // A three-part value "a-b-c" gets year, month and day labels, and five parts add
                // hour and minute; any other count shows empty text.
                switch (time.length) {
                    case 3:
                        timeStr = time[0] + "年" + time[1] + "月" + time[2] + "日";
                        break;
                    case 5:
                        timeStr =time[0] + "年" + time[1] + "月" + time[2] + "日" + time[3] + "时" + time[4] + "分";
                        break;
                }
                tvTime.setText(timeStr);
            }
        });
        
        // A minimum width equal to the display width, plus left-bottom gravity at offset 0,0,
        // makes the sheet span the bottom edge.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public DatePickerDialog setOnDateResultListener(OnDateResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The listener is optional, and the dialog closes either way.
                if (listener != null) {
                    listener.onResult(date);
                }
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface OnDateResultListener {
        void onResult(String time);
    }

    public DatePickerDialog setDatePickerMode(String mode) {
        // Only "TIME_MODE" is passed on; any other value leaves the picker's mode unchanged.
        if("TIME_MODE".equals(mode)) {
            datePicker.setMode(mode);
        }
        return this;
    }

    public DatePickerDialog setInitDate(String date) {
        datePicker.setInitDate(date);
        return this;
    }
}
