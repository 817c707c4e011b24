/*
 * Inflates the translation tab, records an analytics event and sets the selected entry's
 * translation in the Naskh font loaded from assets. The text view is kept in a field so onResume
 * can reset its text.
 */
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
 * Shows the translation of the entry at MainActivity.siaghPosition in a selectable text view.
 */
public class TabFragment5 extends Fragment {

	/**
	 * Assigned in onCreateView, which Android runs before onResume uses it.
	 */
	private TextView translation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View swipeView = inflater.inflate(R.layout.fragment_tab_5, container,
				false);
		
		ParseAnalytics.trackEvent("SiaghTranslationTab");

		translation = (TextView)swipeView. findViewById(R.id.tarjome_textView);

		Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(),
				"DroidNaskhRegularSystemUI.ttf");

		translation.setTypeface(regularFont);

		// siaghPosition is used directly as an index, so it must be within SIAGH_LIST's bounds.
		translation.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition)
				.getSiaghTranslation());
		
		// Tab number 5 tells StyleCallback which tab's selection it handles; the movement method
		// makes the text selectable.
		translation.setCustomSelectionActionModeCallback(new StyleCallback(translation, getActivity(),5));
		translation.setMovementMethod(ArrowKeyMovementMethod.getInstance());

		return swipeView;
	}
	
	/**
	 * Reloaded on each resume because siaghPosition can change while this fragment is kept.
	 */
	@Override
	public void onResume() {
		translation.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition)
				.getSiaghTranslation() );

		super.onResume();
	}
}
