package com.soltator.fragments.sisu

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.LoginSession
import com.soltator.CoreApplication
import com.soltator.viewModels.SiSuViewModel

/**
 * Base of the sign-up steps: they share their activity's SiSuViewModel, track through the login
 * session, and set up their observers and listeners once the view exists.
 */
abstract class SisuBaseFragment : Fragment() {

    val viewModel: SiSuViewModel by lazy { viewModelOf(requireActivity()) }

    val tracker: LoginSession by lazy { CoreApplication.getInstance().generatedComponent().loginSessionProvider.get() }

    /** Runs delayed UI work on the main thread; its messages are dropped with the view. */
    val weakHandler: Handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupListeners()
    }

    override fun onDestroyView() {
        weakHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** The app's preferences, where sign-in with Google or Facebook left the account's details. */
    fun getSharedPrefs(): SharedPreferences = viewModel.sharedPreferences

    open fun observeViewModel() {
    }

    open fun setupListeners() {
    }

    companion object {
        /** The activity's SiSuViewModel, built from the app component's providers the first time. */
        @JvmStatic
        fun viewModelOf(activity: FragmentActivity): SiSuViewModel {
            val component = CoreApplication.getInstance().generatedComponent()
            return ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SiSuViewModel(
                    component.preferencesProvider.get(),
                    component.loginSessionProvider.get(),
                    component.restInterfaceProvider.get(),
                    component.sessionManagerProvider.get(),
                    component.authClientProvider.get()
                ) as T
            })[SiSuViewModel::class.java]
        }
    }
}
