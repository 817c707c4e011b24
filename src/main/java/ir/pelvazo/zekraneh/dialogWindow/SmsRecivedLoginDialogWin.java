/*
 * Activity whose only job is to host a login dialog prefilled with the user name and password from
 * its launch intent extras. The dialog is created and shown in onCreate, with outside touches
 * disabled. It is dismissed when the activity stops or is destroyed, so it is not left showing
 * once its window goes away.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the login dialog filled with the user name and password received by SMS.
 */
public class SmsRecivedLoginDialogWin extends Activity {
	LoginDialogWindow loginDialogWin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The launch intent must carry extras, or getExtras returns null and the next line throws.
		// The smsPassword and smsUserName keys supply the prefilled values.
		Bundle extras = getIntent().getExtras();
		String smsPassword = extras.getString("smsPassword");
		String smsUserName = extras.getString("smsUserName");
		
			loginDialogWin = new LoginDialogWindow(this,
				false, smsUserName, smsPassword, true, false, null, false);
			loginDialogWin.setCanceledOnTouchOutside(false);
			loginDialogWin.show();

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing in both onStop and onDestroy covers an activity that stops without being
		// destroyed as well as one that is destroyed.
		if (loginDialogWin != null){
			loginDialogWin.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginDialogWin != null){
			loginDialogWin.dismiss();
		}
	}

}
