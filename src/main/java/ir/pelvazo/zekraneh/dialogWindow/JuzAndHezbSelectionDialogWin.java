/*
 * Lets the reader jump to the start of a chosen juz and hezb in the Quran pager. Two wheel pickers
 * (juz 1 to 30, hezb 1 to 4) open at the juz of the page on screen. On confirm the pair becomes an
 * index into QuranInfo.QUARTERS, whose sura and ayah give a page. The static
 * PagerActivity.mViewPager is then moved to that page. The pager counts pages from the end, so
 * each conversion between page and pager item subtracts from 604.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.androidquran.data.QuranInfo;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;

import net.simonvt.numberpicker.NumberPicker;

public class JuzAndHezbSelectionDialogWin extends Dialog implements
        android.view.View.OnClickListener {
	private NumberPicker hezbNumberPicker;
	private NumberPicker juzNumberPicker;
	
    private Context context;
    private Button yes, no;
	private int position;

	
    public JuzAndHezbSelectionDialogWin(Context context2) {
		
		super(context2, R.style.myNew);
		this.context = context2;

	}

	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.juz_hezb_selection_dialog_win);

	        yes = (Button) findViewById(R.id.yesSelectionHezbAndJozButton);
	        yes.setOnClickListener(this);
	        no = (Button) findViewById(R.id.noSelectionHezbAndJozButton);
	        no.setOnClickListener(this);

	        Typeface btn_yes_typeface = Typeface.createFromAsset(context.getAssets(),"DroidNaskhRegularSystemUI.ttf");
	        Typeface btn_no_typeface = Typeface.createFromAsset(context.getAssets(),"DroidNaskhRegularSystemUI.ttf");

		    no.setTypeface(btn_no_typeface);
		    yes.setTypeface(btn_yes_typeface);
	        
	        juzNumberPicker = (NumberPicker) findViewById(R.id.juzNumberPicker);
			hezbNumberPicker = (NumberPicker) findViewById(R.id.hezbNumberPicker);
			
			
			// Blocks focus on the pickers' inner text fields, so values change only by scrolling
			// the wheel, not by typing.
			juzNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			hezbNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			juzNumberPicker.setMinValue(1);
			juzNumberPicker.setMaxValue(30);
			// Wrapping makes scrolling past 30 return to 1; the hezb picker likewise wraps from 4
			// back to 1.
			juzNumberPicker.setWrapSelectorWheel(true);
			
			hezbNumberPicker.setMinValue(1);
			hezbNumberPicker.setMaxValue(4);
			hezbNumberPicker.setWrapSelectorWheel(true);
				
			// Pager items run backwards: item 0 gives page 604 and item 603 gives page 1.
			int page = 604-PagerActivity.mViewPager.getCurrentItem();
			
			int jozFromPage = QuranInfo.getJuzFromPage(page);

			juzNumberPicker.setValue(jozFromPage);
			// The hezb picker always opens at 2, whatever page is on screen.
			hezbNumberPicker.setValue(2);
			
	    }
	    
	    
	        @Override
	        public void onClick(View v) {
	            switch (v.getId()) {
	            case R.id.noSelectionHezbAndJozButton:
	                dismiss();
	                break;
	            case R.id.yesSelectionHezbAndJozButton:
	            	int joz=juzNumberPicker.getValue();
					int hezb=hezbNumberPicker.getValue();
					int sureh=0,Ayeh=0,pageNumber=0;
					int position;
					
					if (hezb == 1){
						 // Hezb 1 gives offset 0, the juz's first quarter: juz 2 with hezb 1
						 // yields index 8.
						 position = (joz-1)*8+hezb*2-2;
						 sureh = QuranInfo.QUARTERS[position][0];
						 Ayeh = QuranInfo.QUARTERS[position][1];
						 pageNumber = QuranInfo.getPageFromSuraAyah(sureh, Ayeh);
					}
					else{
						 // Hezb 2, 3 and 4 take offsets 2, 4 and 6, two quarters a hezb, e.g. juz
						 // 30 with hezb 4 gives 29*8+6 = 238.
						 position = (joz-1)*8+hezb*2-2;
						 sureh = QuranInfo.QUARTERS[position][0];
						 Ayeh = QuranInfo.QUARTERS[position][1];
						 pageNumber = QuranInfo.getPageFromSuraAyah(sureh, Ayeh);
					}
					// Converts the page back to a reversed pager item, e.g. page 1 becomes item
					// 603.
					PagerActivity.mViewPager.setCurrentItem(604-pageNumber);
	            	break;
	            default:
	                break;
	            	}
	            // Closes the dialog after confirm as well as cancel.
	            dismiss();
	        }
	        
            }
