/*
 * A titleless dialog showing the progress_bar_dialog_win layout, with no buttons or callbacks of
 * its own; whoever creates it must show and dismiss it.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import ir.pelvazo.zekraneh.R;

/** A lone spinner shown while a request runs. */
public class ProgressBarDialogWin extends Dialog {

    public ProgressBarDialogWin(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_bar_dialog_win);
    }
}
