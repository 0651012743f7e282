/*
 * Shows a challenge's questions in a vertical list. Each row is a question text above its own
 * nested list of options, driven by a QuizOptionAdapter that receives this activity. The challenge
 * and the adventure and chapter ids come from the launching intent. This class reads
 * nextQuestionIndex but never writes it or answers. The continue button uses the index to scroll
 * to that question and hide itself, or to close the page once the index reaches the question
 * count.
 */
package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuizOptionAdapter;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;

import java.util.HashMap;

import soltator.web.app.R;

/**
 * A challenge's quiz: its questions one under the other, each with its options. Continue moves on
 * to the next unanswered question; after the last one it closes the quiz.
 */
public class QuizActivity extends BaseActivity {
    public final HashMap<Question, Option> answers = new HashMap<>();
    public Question[] questions = new Question[0];
    public RecyclerView.Adapter<RecyclerView.ViewHolder> questionsAdapter;
    /**
     * -1 means no next question is known, so the continue button does nothing until the index is 0
     * or more.
     */
    public int nextQuestionIndex = -1;
    public Button continueButton;
    public ViewGroup confettiContainer;
    public long adventureId;
    public long chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // A missing id extra gives 0.
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0L);
        chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", 0L);
        Challenge challenge = (Challenge) getIntent().getSerializableExtra("ARG_CHALLENGE");
        // A missing challenge, or one with null questions, keeps the empty array, so the list
        // shows no rows.
        if (challenge != null && challenge.questions != null) {
            questions = challenge.questions;
        }
        confettiContainer = findViewById(R.id.confetti_container);
        continueButton = findViewById(R.id.continue_button);
        RecyclerView list = findViewById(R.id.questions);
        list.setLayoutManager(new LinearLayoutManager(this));
        questionsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return questions.length;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The question text is child 0 and the options list is child 1. onBindViewHolder
                // finds them by these positions, so the order of the addView calls matters.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.addView(new TextView(parent.getContext()));
                RecyclerView options = new RecyclerView(parent.getContext());
                options.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                row.addView(options);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A new QuizOptionAdapter is set on every bind, so a recycled row never keeps the
                // options of the question it showed before.
                ViewGroup row = (ViewGroup) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(questions[position].text);
                ((RecyclerView) row.getChildAt(1)).setAdapter(new QuizOptionAdapter(questions[position], QuizActivity.this));
            }
        };
        list.setAdapter(questionsAdapter);
        continueButton.setOnClickListener(view -> {
            // Example with 3 questions: an index of 3 or more closes the page, an index of 1
            // scrolls to the second question and hides the button, and -1 does nothing.
            if (nextQuestionIndex >= questions.length) {
                finish();
            } else if (nextQuestionIndex >= 0) {
                list.smoothScrollToPosition(nextQuestionIndex);
                continueButton.setVisibility(View.GONE);
            }
        });
    }
}
