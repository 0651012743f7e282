package com.soltator.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.work.WorkInfo
import app.support.DateFormats
import app.core.LoginSession
import app.support.SignupFragment
import com.soltator.CoreApplication
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.fragments.sisu.CreatePasswordFragment
import com.soltator.fragments.sisu.EnterEmailFragment
import com.soltator.fragments.sisu.SisuBaseFragment
import com.soltator.fragments.sisu.UserSignupDetailsFragment
import com.soltator.models.Country
import com.soltator.viewModels.SiSuViewModel
import java.util.UUID

/**
 * Hosts the sign-up steps: it starts at the email step (filled from the extra email) and moves
 * to the password step once the view model accepts the email (signUpSuccessEvent), then to the
 * details step (userLiveData). Once the account is created (workInfoLiveData), it sets the new
 * account up and goes on to the app.
 */
open class SiSuActivity : BaseActivity(), SelectCountryAndStateWithSearchDialogFragment.CountryAndStateSelectListener {

    lateinit var viewModel: SiSuViewModel

    private var containerId = View.NO_ID

    @JvmField
    val eventTracker: LoginSession = CoreApplication.getInstance().generatedComponent().loginSessionProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = savedInstanceState?.getInt("containerId", View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        containerId = container.id
        setContentView(container)
        viewModel = SisuBaseFragment.viewModelOf(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, EnterEmailFragment()).commit()
            // An email typed on the screen that opened this one fills the email step.
            intent.getStringExtra("email")?.let { viewModel.setEmail(it) }
        }
        viewModel.signUpSuccessEvent.observe(this) { accepted ->
            if (accepted == true) {
                supportFragmentManager.beginTransaction()
                    .replace(container.id, CreatePasswordFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
        viewModel.userLiveData.observe(this) { step ->
            if (step == SignupFragment.UserSignupDetailsFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(container.id, UserSignupDetailsFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
        // Work finished before this screen opened (an earlier sign-up) is not this one's.
        var earlier: Set<UUID>? = null
        viewModel.workInfoLiveData.observe(this) { infos ->
            val before = earlier ?: infos.map { it.id }.toSet().also { earlier = it }
            if (!isFinishing && infos.any { it.state == WorkInfo.State.SUCCEEDED && it.id !in before }) {
                viewModel.connectSocialNetwork()
                DateFormats.continueAfterLogin(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    /** The country (and US state) picked in the details step's picker goes to its form. */
    override fun onCountryAndStateSelected(countryName: String, countryCode: String, stateName: String) {
        viewModel.countryEvent.value = Country(countryName, countryCode, stateName)
    }
}
