/*
 * Shows a full-screen, searchable list for choosing a country and, for the US, a state, then
 * reports the choice to the host that attached it. The selection type passed to newInstance sets
 * the view model's isState flag in onCreate. onCreateView then wires observers on countries and
 * isState, the adapter, the search box and the toolbar button, and fills countries either from the
 * cache or from a background load. Taps come back through onCountryOrStateSelected, which either
 * reports and dismisses or switches to state mode and keeps the dialog open. The host context must
 * implement CountryAndStateSelectListener, or onAttach throws.
 */
package com.soltator.dialogfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.d_2
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.viewmodels.SelectCountryViewModel
import com.soltator.views.R
import com.soltator.views.databinding.SelectCountryStateWithSearchDialogFragmentBinding
import adapters.CountryOrStateAdapter
import app.binders.ClickDispatcher
import androidx.core.content.ContextCompat
import io.CountriesHandler
import io.SearchQueryListener
import io.SelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks4.CallbackObserver
import app.callbacks4.PhotoLiveDataObserver
import app.support.CountryMapper
import app.support.ViewModelHolder

class SelectCountryAndStateWithSearchDialogFragment : DialogFragment(),
    CountryOrStateAdapter.CountryOrStateSelectListener {

    lateinit var binding: SelectCountryStateWithSearchDialogFragmentBinding
    lateinit var viewModel: SelectCountryViewModel
    lateinit var countryOrStateAdapter: CountryOrStateAdapter
    lateinit var countryAndStateSelectListener: CountryAndStateSelectListener
    private var countriesOrStates: ArrayList<Country> = ArrayList()

    enum class SelectionType {
        COUNTRY, STATE
    }

    interface CountryAndStateSelectListener {
        fun onCountryAndStateSelected(countryName: String, countryCode: String, stateName: String)
    }

    companion object Factory {

        /**
         * selectedCountryName may be null and is stored under COUNTRY_KEY. The selection type
         * decides the starting mode, because onCreate compares it with STATE.
         */
        fun newInstance(selectedCountryName: String?, selectionType: SelectionType): SelectCountryAndStateWithSearchDialogFragment {
            val args = Bundle()
            args.putString("COUNTRY_KEY", selectedCountryName)
            args.putSerializable("SELECTION_TYPE_KEY", selectionType)
            val instance = SelectCountryAndStateWithSearchDialogFragment()
            instance.arguments = args
            return instance
        }
    }

    override fun onCountryOrStateSelected(selectedCountryOrStateName: String, selectedCountryCode: String?) {
        // Clears the search text first, passing false so the query listener is not sent a submit.
        binding.search.setQuery("", false)
        // Comparing with true treats a null isState as country mode.
        if (viewModel.isState.value == true) {
            // State mode always reports the US name and the lowercase code "us", with the tapped
            // name as the state.
            countryAndStateSelectListener.onCountryAndStateSelected(
                CountryMapper.getCountryName(CountryMapper.countryCodeUS), "us", selectedCountryOrStateName
            )
            dismiss()
        } else {
            // Only the exact code "us" enters state mode; an uppercase "US" falls through to the
            // country branch. This branch sets isState and returns without dismissing, so the same
            // dialog stays open for the state pick.
            if (!selectedCountryCode.isNullOrBlank() && selectedCountryCode == "us") {
                viewModel.isState.value = true
            } else {
                // Looks the country up by display name in the current list. If the list is null or
                // no name matches, nothing is reported, but the dialog still closes.
                viewModel.countries.value?.let {
                    val selectedCountry = it.find { it.name == selectedCountryOrStateName }
                    selectedCountry?.let { country ->
                        countryAndStateSelectListener.onCountryAndStateSelected(
                            country.name, country.code, ""
                        )
                    }
                }
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    /**
     * The check runs at attach time, before onCreate, so a host without the listener fails
     * immediately with ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is CountryAndStateSelectListener -> countryAndStateSelectListener = context
            else -> { throw  ClassCastException("activity/fragment must implement callbacks") }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelHolder.getInstance().getViewModel(activity, SelectCountryViewModel::class.java) as SelectCountryViewModel
        // Missing arguments or a COUNTRY type both yield false, so only an explicit STATE starts
        // in state mode.
        viewModel.isState.value = arguments?.getSerializable("SELECTION_TYPE_KEY") == SelectionType.STATE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectCountryStateWithSearchDialogFragmentBinding.inflate(layoutInflater)
        // The observers are bound to viewLifecycleOwner, so they stop when this view is destroyed,
        // not when the fragment is destroyed.
        viewModel.countries.observe(viewLifecycleOwner,
            CallbackObserver(CountriesHandler(this), 8)
        )
        viewModel.isState.observe(viewLifecycleOwner,
            PhotoLiveDataObserver(SelectionHandler(this), 8)
        )
        countryOrStateAdapter = CountryOrStateAdapter(countriesOrStates).apply {
            listener = this@SelectCountryAndStateWithSearchDialogFragment
        }
        binding.rvCountriesOrStates.layoutManager = LinearLayoutManager(activity)
        binding.rvCountriesOrStates.adapter = countryOrStateAdapter
        binding.search.setOnQueryTextListener(SearchQueryListener(this))
        binding.search.isEnabled = false
        binding.search.setOnQueryTextFocusChangeListener(d_2(this, 5))
        binding.ivToolbarButton.setOnClickListener(ClickDispatcher(this, 12))
        // check if we have them already cached
        val cachedCountries = SelectCountryViewModel.getCachedCountries()
        // A non-empty cache is set synchronously on the main thread. An empty cache starts
        // getCountries on the IO dispatcher in viewModelScope, which is tied to the view model
        // rather than to this dialog.
        if (cachedCountries.isNotEmpty()) {
            (viewModel.countries as MutableLiveData<List<Country>>).value = cachedCountries
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getCountries()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls are skipped if the dialog or its window is null.
        dialog?.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.glass_bright))
        }
    }
}
