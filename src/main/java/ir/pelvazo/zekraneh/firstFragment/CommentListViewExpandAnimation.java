package ir.pelvazo.zekraneh.firstFragment;

import android.view.View;
import android.widget.TextView;

/** ExpandAnimation for a comment row; the replies text shows only when the comment has replies. */
public class CommentListViewExpandAnimation extends ExpandAnimation {

    public CommentListViewExpandAnimation(View view, int duration, TextView answers, boolean noAnswers) {
        super(view, duration);
        answers.setVisibility(noAnswers ? View.GONE : View.VISIBLE);
    }
}
