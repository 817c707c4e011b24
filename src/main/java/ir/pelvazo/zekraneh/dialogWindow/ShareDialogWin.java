/*
 * Lets the user pick which parts of one DBHandling.SIAGH_LIST item to share, then hands the
 * assembled plain text to the system share chooser. A header with sura name and ayah range is
 * always included. Each checked box then appends one labelled section in a fixed order: text,
 * translation, question, notes. Content is read from DBHandling.SIAGH_LIST at the stored position,
 * not from the list given to the constructor.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.gc.materialdesign.views.CheckBox;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.main.DBHandling;

import java.util.List;

public class ShareDialogWin extends Dialog implements View.OnClickListener {


	public Activity c;
	public Dialog d;
	public Button share,cancel;
	public List<Siagh> sooreha;
	public int position;
	public String tadabbor;
	public String siagh;
	public String tafsir;
	public String translate;
	public String words_translate;
	public String aye_text;
	public CheckBox siagh_text_checkBox;
	public CheckBox siagh_translate_checkBox;
	public CheckBox question_checkBox;
	public CheckBox notes_checkBox;

	/**
	 * Stores the activity, which later starts the chooser, and the index. The passed list is only
	 * kept in sooreha.
	 */
	public ShareDialogWin(Activity a, int position,
			List<Siagh> list_sooreha) {
		super(a);
		this.c = a;
		this.position = position;
		this.sooreha = list_sooreha;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		share = (Button) findViewById(R.id.share_dialog_btn);
		share.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.cancel_dialog_btn);
		cancel.setOnClickListener(this);
		Typeface custom_font_matne_soore = Typeface.createFromAsset(c.getAssets(),"DroidNaskhRegularSystemUI.ttf");
		share.setTypeface(custom_font_matne_soore);
		cancel.setTypeface(custom_font_matne_soore);
		siagh_text_checkBox = (CheckBox)findViewById(R.id.siagh_text);
		siagh_translate_checkBox =( CheckBox)findViewById(R.id.siagh_translate);
		question_checkBox =  (CheckBox)findViewById(R.id.question_translate);
		notes_checkBox = (CheckBox)findViewById(R.id.notes);
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.share_dialog_btn:
			StringBuffer OUTPUT = new StringBuffer();
			
			// Every section ends with a newline, so the header and each checked part sit on
			// separate lines. For example, with only notes checked the text is the header line
			// followed by one notes line.
			OUTPUT.append("سوره: "+DBHandling.SIAGH_LIST.get(position).getSuraName()+", آیات: "+DBHandling.SIAGH_LIST.get(position).getStartAyahNumber()+" الی "+DBHandling.SIAGH_LIST.get(position).getEndAyahNumber()+"\n");
			if (siagh_text_checkBox.isChecked()){
				OUTPUT.append("آیات: "
			+ (DBHandling.SIAGH_LIST.get(position).getSiaghText()+"\n"));
			}
			if (siagh_translate_checkBox.isChecked()){
				OUTPUT.append("ترجمه: "
			+ (DBHandling.SIAGH_LIST.get(position).getSiaghTranslation()+"\n"));
			}
			if (question_checkBox.isChecked()){
				OUTPUT.append("درنگ: "
			+ (DBHandling.SIAGH_LIST.get(position).getSiaghQuestion()+"\n"));
			}
			if (notes_checkBox.isChecked()){
				OUTPUT.append("نکته: "
			+ (DBHandling.SIAGH_LIST.get(position).getSiaghNotes()+"\n"));
			}

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ذکرانه");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, OUTPUT.toString());
			// Wrapping the intent in a chooser makes the user pick the target app each time; the
			// chooser title is a fixed English string.
			c.startActivity(Intent.createChooser(sharingIntent,
					"Share via"));
			
			break;
		case R.id.cancel_dialog_btn:
			dismiss();
		default:
			break;
		}
		// Reached on every click, so the dialog closes after sharing as well as on cancel.
		dismiss();
	}
}
