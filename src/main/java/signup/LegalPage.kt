package signup

import android.content.Intent
import androidx.fragment.app.Fragment
import api.CountryCodeHelper
import com.soltator.activities.WebViewActivity

/** Opens one of the service's legal pages (path under the backend's address) in the app's web view. */
internal fun Fragment.openLegalPage(path: String) {
    val baseUrl = System.getProperty(CountryCodeHelper.BASE_URL_PROPERTY, CountryCodeHelper.DEFAULT_BASE_URL)
    startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("web_url", baseUrl + path))
}
