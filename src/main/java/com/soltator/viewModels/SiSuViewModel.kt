/*
 * Drives the sign-in and sign-up screens for email, Facebook, Google and guest accounts, and
 * reports each outcome to the screen through LiveData and one-shot SingleEventLiveData fields.
 * Entry points such as startSiSu, validateEmail, signInUser, createGuestUser and mergeUsers store
 * their inputs on the view model and then do blocking network work, mostly on Dispatchers.IO, so
 * background code publishes with postValue. currentSiSuMethod is shared state: each entry point
 * that sets it does so before its work starts, because applyUserBackend and connectSocialNetwork
 * choose their analytics branch from it. The companion's static helpers take the view model as an
 * argument, so code outside the class can reuse the same post-login steps.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.CountryCodeHelper
import com.soltator.CoreApplication
import com.soltator.jsonModels.ErrorResponse
import com.soltator.jsonModels.SocialNetwork
import com.soltator.models.Country
import com.soltator.models.InputFieldErrorModel
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.startup.AnalysisInitializer
import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType
import dr.SyncUserJob
import e9.SocialNetworkCallback
import app.core.LoginSession
import analytics.Analytics
import java.io.IOException
import app.wine.helpers.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import op.Preloader
import op.SignalTypesManager
import com.birbit.android.jobqueue.JobManager
import app.support.FacebookConnector
import app.support.GoogleConnector
import app.support.SingleEventLiveData
import app.support.UserStore
import app.support.SignupFragment
import app.viewmodel.jobs.GuestSignInCoroutine
import app.viewmodel.jobs.MessageViewModel
import app.viewmodel.jobs.SocialSignInCoroutine
import app.viewmodel.jobs.ValidateEmailCheckCoroutine
import androidx.work.WorkInfo
import androidx.work.WorkManager
import roles.UserRoles

class SiSuViewModel(mPrefs: SharedPreferences, tracker: LoginSession, api: SoltatorGoRestInterface, jobManager: JobManager, workManager: WorkManager) : MessageViewModel() {
    val sharedPreferences: SharedPreferences = mPrefs
    val userLiveData: MutableLiveData<SignupFragment> = MutableLiveData<SignupFragment>()
    val emailLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val countryEvent: SingleEventLiveData<Country> = SingleEventLiveData()
    val emailErrorEvent: SingleEventLiveData<InputFieldErrorModel> = SingleEventLiveData()
    val signUpSuccessEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val loginRequiredEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val mergeFailureEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val mergeCompleteEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val passwordErrorEvent: SingleEventLiveData<String> = SingleEventLiveData()
    val signInSuccessEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val invalidCredentialsEvent: SingleEventLiveData<String> = SingleEventLiveData()
    val verificationEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val resendEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val nonExistingUserEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val socialLoginEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    /** Set when a Facebook button is tapped; the screen starts the Facebook login. */
    @JvmField
    val facebookLogin: SingleEventLiveData<Boolean> = SingleEventLiveData()
    /**
     * Starts at 0 rather than null, because signInUser only increments a non-null value; after two
     * refused logins it holds 2.
     */
    val failedAttemptsCount: SingleEventLiveData<Int> = SingleEventLiveData<Int>().apply { value = 0 }
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val mergeErrorEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val mergeSuccessEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val accountDeletedEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    lateinit var password: String
    /**
     * Assigned in init. It lists the WorkManager jobs tagged "CreateUserWorker".
     */
    val workInfoLiveData: LiveData<List<WorkInfo>>
    var isGuest = false
    var profileImageUri: Uri? = null

    /**
     * Holds one of the companion constants EMAIL, FACEBOOK, GOOGLE or UNREGISTERED, or 0 while
     * nothing has been chosen.
     */
    internal var currentSiSuMethod: Int = 0
    internal val tracker: LoginSession = tracker
    internal val api: SoltatorGoRestInterface = api
    private val jobManager: JobManager = jobManager

    /**
     * Set by startSiSu, signInUser and most handleEmailValidity branches. The getter turns null
     * into an empty string.
     */
    internal var validatedUserEmail: String? = null
    var externalUserId: String? = null
    var accessToken: String? = null
    /**
     * mergeUsers does nothing while this is null or empty.
     */
    var guestUserToken: String? = null

    // 0 while no sign-in method has been chosen yet
    fun getCurrentSiSuMethod(): Int {
        return currentSiSuMethod
    }
    fun getValidatedUserEmail(): String {
        return validatedUserEmail ?: ""
    }

    /**
     * Runs the steps shared by every new account: tags analytics with the current user id,
     * preloads data, queues a user sync and refreshes signal types, then does the per-method work.
     */
    fun connectSocialNetwork() {
        tracker.setAnalyticsId(CoreApplication.getUserId())
        tracker.setUserId(CoreApplication.getUserId())
        Preloader.preload()
        jobManager.addJobInBackground(SyncUserJob())
        SignalTypesManager.getInstance().refresh()
        // Resets the follow and invite counters to 0 and turns on the news badge for the new user.
        sharedPreferences.edit()
            .putInt("total_followings", 0)
            .putInt("total_invited", 0)
            .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true)
            .apply()

        // GOOGLE connects through GoogleConnector, and FACEBOOK posts the token through the API
        // with a callback. UNREGISTERED only records the sign-up. Any other value, 0 included, is
        // recorded as an email sign-up.
        when (getCurrentSiSuMethod()) {
            GOOGLE -> {
                tracker.trackSignUp(Analytics.SignUpMethod.GOOGLE)
                GoogleConnector()
                GoogleConnector.connect(
                    externalUserId,
                    accessToken,
                    null
                )
            }
            FACEBOOK -> {
                tracker.trackSignUp(Analytics.SignUpMethod.FACEBOOK)
                FacebookConnector()
                api.connectToSocialNetwork(SocialNetwork.facebook, externalUserId, accessToken)
                    .enqueue(SocialNetworkCallback())

            }
            UNREGISTERED -> {
                tracker.trackSignUp(Analytics.SignUpMethod.UNREGISTERED)
            }
            else -> {
                tracker.trackSignUp(Analytics.SignUpMethod.EMAIL)
            }
        }
    }

    fun setUser(user: SignupFragment) {
        userLiveData.value = user
    }

    fun setLoading(isLoading: Boolean) {
        loadingLiveData.postValue(isLoading)
    }

    /** The country picked at sign-up becomes the app's country. */
    fun updateUserCountry(countryCode: String) {
        sharedPreferences.edit().putString("pref_key_country", countryCode).apply()
    }

    /** A picture from the social account the sign-up started with becomes the new account's. */
    fun updateProfileImage(imageUrl: String) {
        profileImageUri = Uri.parse(imageUrl)
    }

    /**
     * Registers a guest with the sign-up form's fields, then signs the new account in (which
     * signs the guest in first, so the two can be merged). A refused form shows the server's
     * message. Blocks: call it off the main thread.
     */
    fun createGuestUser(fields: JsonObject) {
        try {
            @Suppress("UNCHECKED_CAST")
            val body = Gson().fromJson(fields, Map::class.java) as Map<String, Any>
            val response = api.createUnregisteredUser(body).execute()
            if (response.isSuccessful) {
                // Needs string "email" and "password" fields: if either is absent, get returns
                // null and asString throws. The early return skips setLoading(false), so the
                // spinner stays up while signInUser runs.
                signInUser(fields.get("email").asString, fields.get("password").asString)
                return
            }
            // If the error body cannot be parsed into a message, nothing is shown, but loading is
            // still cleared below.
            AppHelpers.parseErrorResponse(response)?.error?.message?.let { messageLiveData.postValue(it) }
        } catch (e: IOException) {
            // A network failure posts a fixed error key instead of a server message.
            errorLiveData.postValue("NO_INTERNET_SIGN_UP")
        }
        setLoading(false)
    }

    fun startSiSu(externalUserId: String, accessToken: String, email: String?, siSuMethod: Int) {
        this.externalUserId = externalUserId
        this.accessToken = accessToken
        validatedUserEmail = email
        emailLiveData.postValue(email)

        // Set before the coroutine starts so that applyUserBackend, reached from the social
        // sign-in, picks the right analytics branch.
        currentSiSuMethod = siSuMethod

        viewModelScope.launch(Dispatchers.IO) { SocialSignInCoroutine(this@SiSuViewModel, siSuMethod, externalUserId, accessToken).run() }
    }

    /**
     * Puts an email picked outside the field (the device's hint) on emailLiveData, whose observer
     * shows it in the field.
     */
    fun setEmail(email: String) {
        emailLiveData.value = email
    }

    /**
     * Asks the backend about an email typed at sign-up. A warning, suggestion or error comes back
     * on emailErrorEvent; an accepted email goes on into the email sign-up.
     */
    fun validateEmail(email: String) {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) { ValidateEmailCheckCoroutine(this@SiSuViewModel, email).run() }
    }

    fun signInUser(email: String, password: String) {
        validatedUserEmail = email
        this.password = password

        // Password login always counts as EMAIL, even when a guest is being converted.
        currentSiSuMethod = EMAIL
        viewModelScope.launch(Dispatchers.IO) {
            // async followed by await makes the guest sign-in finish before the password login, so
            // the guest session exists when the accounts are merged later.
            if (isGuest) {
                viewModelScope.async(Dispatchers.IO) { GuestSignInCoroutine(this@SiSuViewModel).run() }.await()
            }
            try {
                val response = CountryCodeHelper.loginWithPassword(email, password)
                if (response.isSuccessful) {
                    // After the login succeeds, the full user is fetched with a null argument.
                    val userResponse = api.getUser(null).execute()
                    if (userResponse.isSuccessful) {
                        val user: UserBackend? = userResponse.body()
                        if (user != null) {
                            applyUserBackend(this@SiSuViewModel, user)
                        }
                        // Roles are fetched even when the user body is null. An IOException thrown
                        // here is caught below and reported as a failed sign-in.
                        fetchUserRoles(this@SiSuViewModel)
                        signInSuccessEvent.postValue(true)
                    } else {
                        signInSuccessEvent.postValue(false)
                        val value = failedAttemptsCount.value
                        if (value != null) {
                            failedAttemptsCount.postValue(value + 1)
                        }
                    }
                } else {
                    setLoading(false)
                    val value = failedAttemptsCount.value
                    if (value != null) {
                        failedAttemptsCount.postValue(value + 1)
                    }
                    val errorResponse: ErrorResponse? = AppHelpers.parseErrorResponse(response)
                    if (errorResponse != null) {
                        val error = errorResponse.error
                        if (error != null) {
                            // invalid_credentials shows the server message by the password field,
                            // non_existing_user raises its own event, and any other code goes to
                            // the general message channel.
                            when (error.code) {
                                "invalid_credentials" -> invalidCredentialsEvent.postValue(error.message)
                                "non_existing_user" -> nonExistingUserEvent.postValue(true)
                                else -> messageLiveData.postValue(error.message)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // A network failure reports sign-in as failed but does not raise
                // failedAttemptsCount.
                signInSuccessEvent.postValue(false)
            }
        }
    }

    fun mergeUsers(mergeGuestData: Boolean) {
        if (!guestUserToken.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val response = try {
                    // The server is told whether to keep the guest's data: 1 keeps it, 0 does not.
                    api.mergeUser(guestUserToken, if (mergeGuestData) 1 else 0).execute()
                } catch (e: IOException) {
                    mergeErrorEvent.postValue(true)
                    return@launch
                }
                if (response.isSuccessful) {
                    // On success the merge choice is marked confirmed and the stored guest token
                    // is dropped, so the merge is not offered again.
                    sharedPreferences.edit().putBoolean("MERGE_POPUP_SELECTION_CONFIRMED", true).apply()
                    sharedPreferences.edit().remove("GUEST_USER_TOKEN").apply()
                    mergeSuccessEvent.postValue(true)
                } else {
                    mergeErrorEvent.postValue(true)
                }
            }
        }
    }

    companion object {
        // Sign-in methods
        const val EMAIL = 1
        const val FACEBOOK = 2
        const val GOOGLE = 3
        const val UNREGISTERED = 4
        /**
         * Blocking call; run it off the main thread. A refused response leaves the current roles
         * unchanged, and an IOException goes to the caller.
         */
        @JvmStatic
        fun fetchUserRoles(model: SiSuViewModel) {
            val res = model.api.getUserRoles(CoreApplication.getUserId()).execute()
            if (res.isSuccessful) {
                UserRoles.setRoles(res.body())
            }
        }
        @JvmStatic
        fun applyUserBackend(model: SiSuViewModel, user: UserBackend) {
            val initializer = AnalysisInitializer()
            initializer.create(CoreApplication.instance)
            CountryCodeHelper.setCurrentUser(user)
            UserStore.update(user)

            // Requires a chosen sign-in method. With 0 it throws instead of tracking the login.
            if (model.currentSiSuMethod == 0) {
                throw UninitializedPropertyAccessException("lateinit property currentSiSuMethod has not been initialized")
            }
            // UNREGISTERED gets no login tracking here, though the user id below is still set.
            when (model.currentSiSuMethod) {
                EMAIL -> {
                    model.tracker.trackLogin(Analytics.SignUpMethod.EMAIL)
                    model.tracker.setSignUpMethod(Analytics.SignUpMethod.EMAIL)
                }
                FACEBOOK -> {
                    model.tracker.trackLogin(Analytics.SignUpMethod.FACEBOOK)
                    model.tracker.setSignUpMethod(Analytics.SignUpMethod.FACEBOOK)
                }
                GOOGLE -> {
                    model.tracker.trackLogin(Analytics.SignUpMethod.GOOGLE)
                    model.tracker.setSignUpMethod(Analytics.SignUpMethod.GOOGLE)
                }
            }

            // The backend id is widened to Long for the analytics user id.
            model.tracker.setUserId(user.id.toLong())

            model.sharedPreferences.edit().putBoolean("profile_modified", true).apply()
            model.sharedPreferences.edit().remove("account_deleted").apply()
        }
        @JvmStatic
        fun handleEmailValidity(model: SiSuViewModel, emailResponse: EmailValidityCheckModel, email: String,  onSuccess: () -> Unit) {
            // The same response is tracked under a guest or a regular sign-up event, depending on
            // isGuest.
            val source = if (model.isGuest) Analytics.AnalyticsEvent.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else Analytics.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE

            // The branches are checked in order, so a suggestion wins over a warning and a warning
            // wins over an error. For example, a response with both a warning and an error shows
            // only the warning, as a non-blocking WARNING.
            when {
                /**
                 * has suggestion
                 */
                emailResponse.suggestionModel != null -> {
                    model.setLoading(false)
                    model.validatedUserEmail = email
                    val suggestionModel = emailResponse.suggestionModel
                    model.emailErrorEvent.postValue(
                        InputFieldErrorModel(
                            ErrorMessageType.WARNING,
                            suggestionModel.message,
                            true,
                            ClickablePatternType.EMAIL
                        )
                    )

                    model.tracker.track(
                        source,
                        "status",
                        "suggestion"
                    )
                }
                /**
                 * has warning
                 */
                emailResponse.warning != null -> {
                    model.setLoading(false)
                    model.validatedUserEmail = email
                    model.emailErrorEvent.postValue(
                        InputFieldErrorModel(
                            ErrorMessageType.WARNING,
                            emailResponse.warning,
                        )
                    )

                    model.tracker.track(
                        source,
                        "status",
                        "warning"
                    )
                }
                /**
                 * has error
                 */
                emailResponse.error != null -> {
                    // A blocked email leaves validatedUserEmail at its earlier value and does not
                    // call onSuccess.
                    model.setLoading(false)
                    model.emailErrorEvent.postValue(
                        InputFieldErrorModel(
                            ErrorMessageType.BLOCKER,
                            emailResponse.error,
                        )
                    )

                    model.tracker.track(
                        source,
                        "status",
                        "error"
                    )
                }
                // The valid and fallback branches leave loading on, because onSuccess carries the
                // sign-up forward.
                emailResponse.valid -> {
                    model.validatedUserEmail = email
                    onSuccess()

                    model.tracker.track(
                        source,
                        "status",
                        "valid"
                    )
                }
                else -> {
                    // Not marked valid and nothing flagged: the flow still proceeds, but no status
                    // is tracked.
                    model.validatedUserEmail = email
                    onSuccess()
                }
            }
        }
    }

    init {
        workInfoLiveData = workManager.getWorkInfosByTagLiveData("CreateUserWorker")
    }
}
