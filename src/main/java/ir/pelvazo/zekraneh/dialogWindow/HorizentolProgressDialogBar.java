/*
 * Progress dialog with a custom layout, whose setters copy each value into the layout's own bar
 * and text views and also pass it to ProgressDialog. The cancel button, a button added through
 * setButton, and cancelling the dialog each dismiss it and start QuranDownloadService with
 * ACTION_CANCEL. Because onCreate looks the views up, setMessage, setTitle, setMax and setProgress
 * call create() first. setCancelable(true) must come before the dialog is created for the cancel
 * button to appear.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarIndeterminateDeterminate;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.androidquran.service.QuranDownloadService;

public class HorizentolProgressDialogBar extends ProgressDialog implements View.OnClickListener{


    /**
     * Bar from the material design library that receives the values given to setMax and
     * setProgress.
     */
    ProgressBarIndeterminateDeterminate mIndeterminateDeterminate;
    TextView percentTextVeiw;
    TextView titleTextView;
    TextView messageTextView;
    Button cancelButton;
    Context mContext;
    /**
     * Read only in onCreate; set to true by setCancelable(true) and never reset.
     */
    boolean showCancelButton=false;

    public HorizentolProgressDialogBar(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_horizontal_dialog_progress);
        messageTextView =(TextView) findViewById(R.id.progress_dialog_content);
        titleTextView = (TextView) findViewById(R.id.progress_dialog_title);

        mIndeterminateDeterminate = (ProgressBarIndeterminateDeterminate) findViewById(R.id.progressBarIndeterminateDeterminate);
        cancelButton = (Button) findViewById(R.id.progress_dialog_button_cancel);
        percentTextVeiw = (TextView) findViewById(R.id.progress_dialog_percent);

        Typeface cancelFont = Typeface.createFromAsset(mContext.getAssets()
                , "DroidNaskhRegularSystemUI.ttf");
        cancelButton.setTypeface(cancelFont);

        // Hidden unless setCancelable(true) ran before creation; a later call does not show it,
        // since onCreate runs once.
        if(!showCancelButton)
        cancelButton.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

                // Sends the cancel action to the download service; startService delivers it to the
                // running service or starts the service to receive it.
                Intent i = new Intent(mContext, QuranDownloadService.class);
                i.setAction(QuranDownloadService.ACTION_CANCEL);
                mContext.startService(i);

            }
        });
    }

    /**
     * Set the message displayed by this dialog.
     *
     * @param message
     */
    @Override
    public void setMessage(CharSequence message) {
        // The text views and bar are looked up in onCreate, so these setters create the dialog
        // first when it has not been shown yet.
        create();
        // ProgressDialog keeps the message too, but it is the layout's own text view that shows
        // it.
        super.setMessage(message);
        messageTextView.setText(message);

    }


    /**
     * Set the title text for this dialog's window.
     *
     * @param title The new text to display in the title.
     */
    @Override
    public void setTitle(CharSequence title) {
        create();
        super.setTitle(title);
        titleTextView.setText(title);
    }
    /**
     * Sets the maximum value of the progress bar
     */
    @Override
    public void setMax(int max) {
        create();
        // The custom bar gets the max first, and ProgressDialog keeps its own copy.
        mIndeterminateDeterminate.setMax(max);
        super.setMax(max);
    }

    @Override
    public void setProgress(int value) {
        create();
        mIndeterminateDeterminate.setProgress(value);
        // The label is the raw value plus a percent sign, e.g. setProgress(45) shows 45%, so it
        // matches the bar's fill only when max is 100.
        percentTextVeiw.setText(value+"%");
        super.setProgress(value);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
    }

    @Override
    public void setButton(int whichButton, CharSequence text,
                          final DialogInterface.OnClickListener listener) {
        System.out.println("111111111111111111");
        // A tap on the button dismisses the dialog and sends the cancel-downloads action, and
        // then calls the given listener.
        super.setButton(whichButton, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                Intent i = new Intent(mContext, QuranDownloadService.class);
                i.setAction(QuranDownloadService.ACTION_CANCEL);
                mContext.startService(i);

                // A null listener is allowed; then only the dismiss and cancel action run.
                if (listener != null) listener.onClick(dialog, which);
            }
        });
    }

    @Override
    public void setOnCancelListener(final OnCancelListener onCancelListener) {
        System.out.println("22222222222222222");
        // Cancelling the dialog also sends the cancel-downloads action, and then calls the given
        // listener.
        super.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();

                Intent i = new Intent(mContext, QuranDownloadService.class);
                i.setAction(QuranDownloadService.ACTION_CANCEL);
                mContext.startService(i);

                // Null is accepted here as well; the cancel action still runs.
                if (onCancelListener != null) onCancelListener.onCancel(dialog);
            }
        });
    }
    @Override
    public void setCancelable(boolean cancelable){
        // Only true changes the flag, so a later setCancelable(false) leaves the button marked for
        // display.
        if(cancelable)
        showCancelButton=true;
        super.setCancelable(cancelable);
    }
    @Override
    public void onClick(View v) {
        // Same cancel action as the button's listener in onCreate, keyed on the cancel button id;
        // every click, matched or not, ends in dismiss().
        switch (v.getId()) {

            case R.id.progress_dialog_button_cancel:
                dismiss();
                Intent i = new Intent(mContext, QuranDownloadService.class);
                i.setAction(QuranDownloadService.ACTION_CANCEL);
                mContext.startService(i);
                break;
            default:
                break;
        }
        dismiss();
    }
}
