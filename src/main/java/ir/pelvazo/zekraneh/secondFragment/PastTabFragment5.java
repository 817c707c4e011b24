/*
 * Shows the translation of the past item chosen by SecondMainActivity.pastSiaghPosition in
 * DBHandling.SIAGH_LIST, in a bundled font with the app's own text selection menu, and sets it
 * again in onResume so it follows position changes.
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

public class PastTabFragment5 extends Fragment{


    /**
     * Static, so it points at the text view of the most recently created instance and is replaced
     * each time a view is created.
     */
    public static TextView translation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View swipeView = inflater.inflate(R.layout.fragment_tab_5, container, false);

        // Records an analytics event each time this tab's view is created.
        ParseAnalytics.trackEvent("SiaghTranslationTab");

        translation=(TextView)swipeView.findViewById(R.id.tarjome_textView);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");
        translation.setTypeface(font);
        translation.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghTranslation());
        // Uses the same selection callback as the other tabs, with tab index 5.
        translation.setCustomSelectionActionModeCallback(new StyleCallbackSecondActivity(translation, getActivity(), 5));
        translation.setMovementMethod(ArrowKeyMovementMethod.getInstance());


        return swipeView;
    }
    @Override
    public void onResume() {
        // Reads the position again so a changed selection shows after the fragment resumes.
        translation.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghTranslation());
        super.onResume();
    }








}
