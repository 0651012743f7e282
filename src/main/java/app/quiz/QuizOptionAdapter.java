/*
 * Rows are CheckedTextViews built in code, one per option of the question. The checked state comes
 * from the quiz screen's answers map, looked up by question. Each tap goes to a ClickHandler built
 * with code 26, this adapter and the tapped option.
 */
package app.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.wine_adventure.activities.QuizActivity;

/**
 * The options of one quiz question; the chosen one is checked, and a tap answers the question on
 * the listening quiz screen.
 */
public class QuizOptionAdapter extends RecyclerView.Adapter<QuizOptionAdapter.OptionHolder> {
    public final Question question;
    public final QuizActivity listener;

    public QuizOptionAdapter(Question question, QuizActivity listener) {
        this.question = question;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A question whose options list is null shows no rows.
        return question.options == null ? 0 : question.options.size();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(new CheckedTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        Option option = question.options.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(option.text);
        // Recomputed on every bind: an unanswered question gives null, and equals(null) is false,
        // so no row is checked. The adapter must be notified after an answer changes for the check
        // to move.
        view.setChecked(option.equals(listener.answers.get(question)));
        view.setOnClickListener(new ClickHandler(26, this, option));
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public OptionHolder(View itemView) {
            super(itemView);
        }
    }
}
