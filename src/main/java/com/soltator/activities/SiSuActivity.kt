package com.soltator.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.LoginSession
import com.soltator.CoreApplication
import com.soltator.fragments.sisu.CreatePasswordFragment
import com.soltator.fragments.sisu.EnterEmailFragment
import com.soltator.fragments.sisu.SisuBaseFragment
import com.soltator.viewModels.SiSuViewModel

/**
 * Hosts the sign-up steps: it starts at the email step and moves to the password step once the
 * view model accepts the email (signUpSuccessEvent).
 */
class SiSuActivity : AppCompatActivity() {

    lateinit var viewModel: SiSuViewModel

    @JvmField
    val eventTracker: LoginSession = CoreApplication.getInstance().generatedComponent().loginSessionProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        viewModel = SisuBaseFragment.viewModelOf(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, EnterEmailFragment()).commit()
        }
        viewModel.signUpSuccessEvent.observe(this) { accepted ->
            if (accepted == true) {
                supportFragmentManager.beginTransaction()
                    .replace(container.id, CreatePasswordFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
