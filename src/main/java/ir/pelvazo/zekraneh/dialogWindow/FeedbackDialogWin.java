/*
 * Collects free-text feedback and hands it to a mail app. On confirm with non-empty text it builds
 * a mailto send intent with a fixed subject and the text as body. It then opens an app chooser.
 * Either button closes the dialog afterwards.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ir.pelvazo.zekraneh.R;

public class FeedbackDialogWin extends Dialog implements
        android.view.View.OnClickListener {

	
    public Context context;
    public Dialog d;
    public Button yes, no;
    public EditText edtxt;
    /**
     * Holds the text read from the box at the last confirm.
     */
    public String feedback;

	
    public FeedbackDialogWin(
			Context context) {
		
		super(context);
		this.context=context;
	}

	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.feedback_dialog_win);
	        yes = (Button) findViewById(R.id.feedback_btn_yes);
	        no = (Button) findViewById(R.id.feed_back_btn_no);
	        yes.setOnClickListener(this);
	        no.setOnClickListener(this);
	        edtxt = (EditText) findViewById(R.id.feedback_edit_text);
	        Typeface face2 = Typeface.createFromAsset(context.getAssets()
					, "DroidNaskhRegularSystemUI.ttf");
			no.setTypeface(face2);
			yes.setTypeface(face2);
			edtxt.setTypeface(face2);

	        
	        
	    }
	        @Override
	        public void onClick(View v) {
	            switch (v.getId()) {
	            case R.id.feed_back_btn_no:
	                dismiss();
	                break;
	            case R.id.feedback_btn_yes:
	            	
	            	// Empty text sends nothing, but the dialog still closes below.
	            	if (!(feedback = edtxt.getText().toString()).equals("")){
	            		String mail = "feedback@mail.example" ;
	            		// ACTION_SENDTO with a mailto URI restricts matching apps to ones that
	            		// handle mail addresses; Uri.fromParts encodes the address as the URI's
	            		// scheme-specific part.
	            		final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
	            				Uri.fromParts( "mailto",mail, null));
	            		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Zekraneh FeedBack");
	            		emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
	            		// The chooser makes the user pick a mail app each time instead of a saved
	            		// default.
	            		context.startActivity(
	            				Intent.createChooser(emailIntent, "Choose an Email Account: ")
	            				);
	            }
	            	break;

	                
	            default:
	                break;
	            }
	            // Closes the dialog after either button, including a confirm with empty text.
	            dismiss();
	        }
            }
