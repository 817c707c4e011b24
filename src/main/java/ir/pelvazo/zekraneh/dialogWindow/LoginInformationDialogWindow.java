/*
 * Shows a dialog where the user types a message text; OK opens the device messaging composer
 * addressed to the fixed number 10003737 with that text as body and then closes. If the text
 * contains none of the accepted letters, OK does nothing and the dialog stays open. Cancel only
 * dismisses.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ir.pelvazo.zekraneh.R;

public class LoginInformationDialogWindow extends Dialog {

    private Context context;
    private Button yes,no;
    EditText smsEditText;
    private String sms;

    public LoginInformationDialogWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.login_inforamtion_dialog_window);
        yes = (Button) findViewById(R.id.login_information_OK);
        no = (Button) findViewById(R.id.login_information_cancel);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        yes.setTypeface(typeface);
        no.setTypeface(typeface);
        smsEditText = (EditText) findViewById(R.id.send_sms_editText);
        smsEditText.setTypeface(typeface);
        yes.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                sms = smsEditText.getText().toString();
                // A substring test, so any text holding P, p, R, r or ر passes: "rest" opens the
                // composer, "hello" does not.
                if (sms.contains("P") || sms.contains("p") || sms.contains("R") || sms.contains("r") || sms.contains("ر")) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // The mms-sms type plus the address and sms_body extras ask the messaging app
                    // to open a filled composer; the message is not sent by this code, the user
                    // sends it there.
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("address", "10003737");
                    smsIntent.putExtra("sms_body", sms);
                    context.startActivity(smsIntent);

                    dismiss();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
