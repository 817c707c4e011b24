package ir.pelvazo.zekraneh.firstFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.StyleCallback;

/**
 * Shows the notes text of the siagh at MainActivity.siaghPosition, using a custom font and a selection
 * menu.
 */
public class TabFragment3 extends Fragment{


    public static TextView siaghNotes;


	@Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        View swipeView = inflater.inflate(R.layout.fragment_tab_3, container, false);
        
        
        ParseAnalytics.trackEvent("SiaghNoteTab");

        siaghNotes = (TextView) swipeView.findViewById(R.id.siagh_notes);
        
     // set the Typeface (font) to the TextView
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");
        siaghNotes.setTypeface(tf); // set the Typeface to the TextView

        
        siaghNotes.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getSiaghNotes());
        
        
        // Gives the non-editable TextView cursor and selection movement, so the StyleCallback
        // action mode can work on a selection.
        siaghNotes.setMovementMethod(ArrowKeyMovementMethod.getInstance());

        
        siaghNotes.setCustomSelectionActionModeCallback(new StyleCallback(siaghNotes, getActivity(), 3));
        
    	
        return swipeView;
           
    }
	
    /**
     * The text is re-read from SIAGH_LIST on every resume. Changes stored there while the fragment
     * was not visible are shown, and siaghNotes must already be assigned by onCreateView.
     */
    @Override
    public void onResume() {
        //update your fragment's text values
    	siaghNotes.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getSiaghNotes());
       super.onResume();
    }
}
