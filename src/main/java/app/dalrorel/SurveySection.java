package app.dalrorel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.AnswerOption;

import java.util.List;

/**
 * The answers of a takeover survey, one row each; the listener hears which one is picked.
 */
public final class SurveySection extends RecyclerView.Adapter<SurveySection.SurveyHolder> {
    public final List<AnswerOption> options;
    public final SurveyListener listener;

    public SurveySection(List<AnswerOption> options, SurveyListener listener) {
        this.options = options;
        this.listener = listener;
    }

    /** Stands for the survey screen the answers belong to. */
    public interface SurveyListener {
    }

    @Override
    public SurveyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SurveyHolder holder, int position) {
        ((TextView) holder.itemView).setText(options.get(position).option);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** An answer row. */
    public static final class SurveyHolder extends RecyclerView.ViewHolder {
        public SurveyHolder(View itemView) {
            super(itemView);
        }
    }
}
