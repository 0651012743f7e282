package com.soltator.viewmodels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.DaoSession;

import app.support.Analysis;

/**
 * View model of the quantity picker sheet, built by the view-model component with the sheet's
 * saved state, the feature switches and the database session.
 */
public class QuantityPickerViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final Analysis analysis;
    public final DaoSession daoSession;

    public QuantityPickerViewModel(SavedStateHandle savedStateHandle, Analysis analysis, DaoSession daoSession) {
        this.savedStateHandle = savedStateHandle;
        this.analysis = analysis;
        this.daoSession = daoSession;
    }
}
