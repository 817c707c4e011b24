/*
 * Lets the user jump to a Quran page by dialling it on three digit wheels for units, tens and
 * hundreds. On creation the wheels are set from the page shown by PagerActivity.mViewPager. On Yes
 * the digits are joined back into a number and, if it lies between 1 and 604, the pager moves
 * there. Pager items run opposite to page numbers, so both directions convert with 604 minus the
 * value.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;

import net.simonvt.numberpicker.NumberPicker;

public class PageNumberSelectionDialogWin extends Dialog implements
        android.view.View.OnClickListener {

    private Context context;
    private Button yes, no;
    /**
     * first holds units, second holds tens and third holds hundreds of the page number.
     */
    private NumberPicker firstPageNumber, secondPageNumber, thirdPageNumber;

    public PageNumberSelectionDialogWin(Context context) {
        super(context, R.style.myNew);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.page_number_selection_dialog_win);

        this.yes = (Button) findViewById(R.id.yesSelectionPageNumberButton);
        this.yes.setOnClickListener(this);

        this.no = (Button) findViewById(R.id.noSelectionPageNumberButton);
        this.no.setOnClickListener(this);


        final Typeface btn_yes_typeface = Typeface.createFromAsset(this.context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        final Typeface btn_no_typeface = Typeface.createFromAsset(this.context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        this.no.setTypeface(btn_no_typeface);
        this.yes.setTypeface(btn_yes_typeface);


        this.firstPageNumber = (NumberPicker) findViewById(R.id.firstPageNumber);
        this.secondPageNumber = (NumberPicker) findViewById(R.id.secondPageNumber);
        this.thirdPageNumber = (NumberPicker) findViewById(R.id.thirdPageNumber);

        // Stops the pickers' child views from taking focus, so digits are chosen by scrolling the
        // wheels rather than by typing.
        this.firstPageNumber.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        this.secondPageNumber.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        this.thirdPageNumber.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        this.firstPageNumber.setMinValue(0);
        this.firstPageNumber.setMaxValue(9);
        this.firstPageNumber.setWrapSelectorWheel(true);

        this.secondPageNumber.setMinValue(0);
        this.secondPageNumber.setMaxValue(9);
        this.secondPageNumber.setWrapSelectorWheel(true);

        this.thirdPageNumber.setMinValue(0);
        // Hundreds only go up to 6 because the last page is 604. Values from 605 to 699 can still
        // be dialled, and the range check in onClick rejects them.
        this.thirdPageNumber.setMaxValue(6);
        this.thirdPageNumber.setWrapSelectorWheel(true);


        // Pager item 0 is page 604 and item 603 is page 1. For example, item 560 gives page 44.
        int currentPageNumber = 604 - PagerActivity.mViewPager.getCurrentItem();
        if (currentPageNumber < 10){
            this.firstPageNumber.setValue(currentPageNumber);
            this.secondPageNumber.setValue(0);
            this.thirdPageNumber.setValue(0);
        }
        else if (currentPageNumber > 9 && currentPageNumber < 100){
            final String StrCurrentPageNumber = Integer.toString(currentPageNumber);
            // For a two-digit page such as 45, charAt(1) is the units digit 5 and charAt(0) is the
            // tens digit 4. The hundreds wheel is set to 0.
            this.firstPageNumber.setValue(Character.getNumericValue(StrCurrentPageNumber.charAt(1)));
            this.secondPageNumber.setValue(Character.getNumericValue(StrCurrentPageNumber.charAt(0)));
            this.thirdPageNumber.setValue(0);
        }
        else {
            final String StrCurrentPageNumber = Integer.toString(currentPageNumber);
            // For a three-digit page such as 604, the characters map right to left onto units 4,
            // tens 0 and hundreds 6.
            this.firstPageNumber.setValue(Character.getNumericValue(StrCurrentPageNumber.charAt(2)));
            this.secondPageNumber.setValue(Character.getNumericValue(StrCurrentPageNumber.charAt(1)));
            this.thirdPageNumber.setValue(Character.getNumericValue(StrCurrentPageNumber.charAt(0)));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesSelectionPageNumberButton:
                final String fpage = Integer.toString(this.firstPageNumber.getValue());
                final String spage = Integer.toString(this.secondPageNumber.getValue());
                final String thpage = Integer.toString(this.thirdPageNumber.getValue());

                // Joined hundreds first. For example, wheels 0, 4, 5 give "045", which parses to
                // 45 with the leading zero dropped.
                final String strSelectedPageNumber = thpage + spage + fpage;
                final int intSelectedPageNumber = Integer.parseInt(strSelectedPageNumber);

                // Only pages 1 to 604 exist. All zeros gives 0 and is rejected, as is 650, and
                // both show the toast instead of moving.
                if (intSelectedPageNumber > 0 && intSelectedPageNumber < 605){
                    // Converts the page back to a pager item. For example, page 1 becomes item 603
                    // and page 604 becomes item 0.
                    PagerActivity.mViewPager.setCurrentItem(604 - intSelectedPageNumber);
                }
                else {
                    Toast toast = Toast.makeText(context, this.context.getResources().getString(R.string.wrong_quran_page_number), Toast.LENGTH_SHORT);
                    TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                    textView.setTextColor(Color.WHITE);
                    textView.setGravity(Gravity.CENTER);
                    Typeface option = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                    textView.setTypeface(option);
                    toast.show();
                }
                break;

            case R.id.noSelectionPageNumberButton:
                dismiss();
                break;

            default:
                break;
        }
        // Closes the dialog after any click, including after the wrong-page toast, so a rejected
        // number needs the dialog to be opened again.
        dismiss();
    }
}
