/*
 * Supplies the text-selection action menu for a TextView on the second main screen, with note and
 * share actions. onCreateActionMode inflates R.menu.style without Select All, and
 * onPrepareActionMode turns the first item into an always-shown copy action. A click reads the
 * selection range, then opens SelectedTextNoteDialogWinSecondMainActivity or a share chooser for
 * the selected text. The text is then set back from a copy. The entry used comes from the static
 * SecondMainActivity.pastSiaghPosition, not from MainActivity.
 */
package ir.pelvazo.zekraneh.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.dialogWindow.SelectedTextNoteDialogWinSecondMainActivity;
import ir.pelvazo.zekraneh.firstFragment.TabFragment2;

public class StyleCallbackSecondActivity implements ActionMode.Callback {

    TextView textView;
    Context context;
    String preString;
    /**
     * Chooses the label in shared text: 1, 3, 4 and 5 each map to a Persian label, and other
     * values add none.
     */
    int position;

    public StyleCallbackSecondActivity(TextView textView,Context context,int position) {
        this.textView = textView;
        this.context = context;
        this.position = position;

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.style, menu);
        menu.removeItem(android.R.id.selectAll);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Assumes the copy entry is item 0 of the menu; reordering R.menu.style would restyle a
        // different action.
        MenuItem copyMxn = menu.getItem(0);
        copyMxn.setIcon(R.drawable.copy);
        copyMxn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        copyMxn.setTitle("رو نویسی");
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // True means the click was handled here; unknown item ids fall to default and return
        // false.
        boolean flag = true;

        int start = textView.getSelectionStart();
        int end = textView.getSelectionEnd();
        // The builder copies the displayed text so subSequence uses the same offsets as the
        // TextView selection.
        SpannableStringBuilder ssb =new SpannableStringBuilder(textView.getText());

        switch (item.getItemId()) {
            case R.id.noteSelectedItem:
                // Sets the shared static flag in TabFragment2 before the dialog appears, the same
                // flag the main-screen callback sets.
                TabFragment2.noteDialogOpened = true;
                // The dialog receives the past entry index and the selected substring, from start
                // inclusive to end exclusive.
                SelectedTextNoteDialogWinSecondMainActivity selectedItemNote = new SelectedTextNoteDialogWinSecondMainActivity(context, SecondMainActivity.pastSiaghPosition,ssb.subSequence(start, end).toString());
                selectedItemNote.setCanceledOnTouchOutside(true);
                selectedItemNote.show();
                ssb.setSpan(null, start, end,
                        1);
                textView.setText(ssb);
                break;
            case R.id.shareSelectedItem:
                StringBuffer OUTPUT = new StringBuffer();
                // Every lookup uses SecondMainActivity.pastSiaghPosition, so that index must be
                // valid in DBHandling.SIAGH_LIST when Share is tapped.
                OUTPUT.append("سوره : "+DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSuraName()+", آیات : "+DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getStartAyahNumber()+" الی "+DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getEndAyahNumber()+"\n");
                if(position == 1) OUTPUT.append("آیات : ");
                else if (position == 5) OUTPUT.append("ترجمه : ");
                else if (position == 4) OUTPUT.append("درنگ : ");
                else if (position == 3) OUTPUT.append("نکته : ");

                // For example, a selection from 0 to 3 appends the first three characters, then a
                // newline and the signature line.
                OUTPUT.append(ssb.subSequence(start, end).toString());
                OUTPUT.append("\nذکرانه");
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, OUTPUT.toString());
                // Wraps the send intent in a chooser so the user picks the target app.
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                textView.setText(ssb);

                break;

            default:
                flag = false;
                break;

        }
        return flag;
    }
}
