/*
 * Fills a NumberPicker with the Iranian date strings of DBHandling.DB_IRANIAN_DATE_LIST, one value
 * per index from 0. On yes it opens SecondMainActivity with the chosen index as LIST_ITEM_INDEX,
 * and either button dismisses the dialog. The index lines up with SIAGH_LIST, so a date's position
 * selects its entry.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.SecondMainActivity;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Dialog for picking one of the entries' Iranian dates; the entry of that date opens in
 * SecondMainActivity, as a tap on its row in PastAyeActivity does.
 */
public class PastAyahDateSelectionDialogWin extends Dialog implements
        android.view.View.OnClickListener {

    private Context context;
    private Button yes, no;
    private NumberPicker datePicker;

    public PastAyahDateSelectionDialogWin(Context context) {
        super(context, R.style.myNew);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.past_ayah_date_selection_dialog_win);

        yes = (Button) findViewById(R.id.yesSelectionDateButton);
        no = (Button) findViewById(R.id.noSelectionDateButton);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        yes.setTypeface(typeface);
        no.setTypeface(typeface);

        // the dates run newest first, in the order of SIAGH_LIST
        datePicker = (NumberPicker) findViewById(R.id.dateNumberPicker);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling.
        datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        datePicker.setMinValue(0);
        // The max is size - 1 so every value is a valid list index; for example, 30 dates give 0
        // to 29.
        datePicker.setMaxValue(DBHandling.DB_IRANIAN_DATE_LIST.size() - 1);
        datePicker.setDisplayedValues(DBHandling.DB_IRANIAN_DATE_LIST.toArray(new String[0]));
        // With no wrapping, scrolling stops at the first and last date.
        datePicker.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yesSelectionDateButton) {
            Intent intent = new Intent(context, SecondMainActivity.class);
            // The extra carries the picked index, not the date text.
            intent.putExtra("LIST_ITEM_INDEX", datePicker.getValue());
            context.startActivity(intent);
        }
        dismiss();
    }
}
