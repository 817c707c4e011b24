/*
 * Shows a list of sura names in a dialog; tapping one moves the Quran pager to the page where that
 * sura starts, then closes the dialog. The rows come from the objects passed to the constructor. A
 * tapped row's index is taken as the sura number minus one.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.SuraNameListViewAdapter;
import ir.pelvazo.zekraneh.androidquran.data.QuranInfo;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.listViewObject.SuraNameListViewObject;

import java.util.ArrayList;

/**
 * Dialog listing the sura names; picking one moves the Quran pager to that sura.
 */
public class SuraNameListDialogWin extends Dialog {

	private ListView suraNameListView;
	private SuraNameListViewAdapter SuraNameAdapter;
	private ArrayList<SuraNameListViewObject> suraNameObject;
	public Context context;

	/**
	 * Keeps the list until onCreate, where it goes to the adapter. Its order must follow sura
	 * order, because the row index picks the sura.
	 */
	public SuraNameListDialogWin(Context context,
			ArrayList<SuraNameListViewObject> suraNameListViewObjects) {
		super(context);
		this.context = context;
		this.suraNameObject = suraNameListViewObjects;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sura_name_list_dialog_win);

		suraNameListView = (ListView) findViewById(R.id.sura_name_listView_dialog_win);
		SuraNameAdapter = new SuraNameListViewAdapter(context,
				R.layout.sura_name_list_dialog_win, suraNameObject);
		suraNameListView.setAdapter(SuraNameAdapter);

		suraNameListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Row index plus one is the sura number, looked up at ayah 1; for example,
						// the first row gives sura 1, ayah 1.
						int pageNumber = QuranInfo.getPageFromSuraAyah(
								position + 1, 1);
						// pager items run in reverse page order
						PagerActivity.mViewPager.setCurrentItem(604 - pageNumber);

						SuraNameListDialogWin.this.dismiss();

					}
				});

	}

}
