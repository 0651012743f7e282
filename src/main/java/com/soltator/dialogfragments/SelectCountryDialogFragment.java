package com.soltator.dialogfragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Country;

import java.util.ArrayList;
import java.util.List;

import io.LoadCountriesTask;

/**
 * A dialog listing the countries by name: the stored ones once {@link LoadCountriesTask} has
 * fetched and stored the backend's.
 */
public class SelectCountryDialogFragment extends DialogFragment {
    public final List<String> countryNames = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public LoadCountriesTask loadTask;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, countryNames);
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        if (loadTask == null) {
            loadTask = new LoadCountriesTask(this);
            // The task reads its parameters as a Void array.
            loadTask.execute(new Void[0]);
        }
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }

    /** Puts the countries' names in the list, in their order; the adapter is notified by the caller. */
    public void setCountries(List<Country> countries) {
        countryNames.clear();
        for (Country country : countries) {
            countryNames.add(country.getName());
        }
    }
}
