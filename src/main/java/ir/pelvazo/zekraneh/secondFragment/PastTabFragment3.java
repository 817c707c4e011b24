/*
 * Shows the notes text of the selected entry in a TextView that uses a font loaded from assets and
 * supports text selection with a custom action callback. onResume reads the text again from
 * SIAGH_LIST, so changes made while the tab was away show on return.
 */
package ir.pelvazo.zekraneh.secondFragment;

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
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.main.StyleCallbackSecondActivity;

/**
 * Tab showing the notes text of the entry at SecondMainActivity.pastSiaghPosition.
 */
public class PastTabFragment3 extends Fragment {
	
	private TextView siaghNotes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View swipeView = inflater.inflate(R.layout.fragment_tab_3, container,false);
		ParseAnalytics.trackEvent("SiaghNoteTab");
		siaghNotes = (TextView) swipeView.findViewById(R.id.siagh_notes);
		// The font is loaded from assets on every view creation.
		Typeface option = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");
		siaghNotes.setTypeface(option);
		siaghNotes.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghNotes());
		// ArrowKeyMovementMethod gives the TextView cursor movement and selection.
		siaghNotes.setMovementMethod(ArrowKeyMovementMethod.getInstance());
		siaghNotes.setCustomSelectionActionModeCallback(new StyleCallbackSecondActivity(siaghNotes, getActivity(), 3));
	
		
		return swipeView;
	}
	@Override
	public void onResume() {
		// Depends on siaghNotes set in onCreateView, which always runs before onResume for a new
		// view.
		siaghNotes.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghNotes());
		super.onResume();
	}
	
}
