package com.soltator.profile;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import achievements.AchievementType;

/**
 * Another user's achievements of one kind, opened with the user's id ("arg_user_id") and the kind
 * ("ARG_ACHIEVEMENT_TYPE").
 */
public class DalroRelAchievementsListActivity extends BaseActivity {
    public long userId;
    public AchievementType achievementType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        achievementType = (AchievementType) getIntent().getSerializableExtra("ARG_ACHIEVEMENT_TYPE");
    }
}
