package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/** The shop's wine search, opened when the taste questionnaire is not used. */
public class DalroRelSearchActivity extends BaseActivity {
}
