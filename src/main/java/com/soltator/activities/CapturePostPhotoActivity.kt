/*
 * Runs a tabbed pager where the user takes a photo or picks one from the gallery, hands the result
 * to CropPhotoActivity, and passes a successful crop back to whoever opened this screen. The view
 * model carries three streams: photoCaptured toggles the toolbar, tabs and window flags,
 * requestPermissions opens the runtime permission dialog, and permissionResult refreshes the pager
 * after a grant. The pager's fragments call back through onPhotoSelected or
 * onGalleryImageSelected. Both copy the aspect ratio and FROM_SCREEN extras from the launching
 * intent before starting the crop.
 */
package com.soltator.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.soltator.activityfeed.R
import com.soltator.camera.CameraPreviewFragment
import com.soltator.fragments.MediaStoreFragment
import com.soltator.viewmodels.CapturePostPhotoViewModel
import com.soltator.views.ViewUtils
import com.soltator.CoreApplication as AppComponent
import xm.CapturePostPhotoBinding
import app.dalrorel.CapturePhotoPagerAdapter
import java.io.File
import java.util.ArrayList

class CapturePostPhotoActivity : BaseActivity(),
    CameraPreviewFragment.PhotoCapturedManager,
    MediaStoreFragment.GalleryManager {
    private lateinit var binding: CapturePostPhotoBinding
    private lateinit var viewModel: CapturePostPhotoViewModel
    private lateinit var pagerAdapter: CapturePhotoPagerAdapter
    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * result API requires. A non-OK result leaves this screen open so the user can pick or take
     * another photo.
     */
    private val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The crop's answer (from settings, the cropped picture's Uri) goes to the opener.
                setResult(RESULT_OK, it.data)
                supportFinishAfterTransition()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // touches the shared instance before the view model is created
        AppComponent.getInstance()
        // Observers are added before binding and pagerAdapter are assigned. LiveData only delivers
        // once the activity is started, by which point onCreate has set both lateinit fields that
        // the callbacks use.
        viewModel = ViewModelProvider(this)[CapturePostPhotoViewModel::class.java].apply {
            photoCaptured.observe(this@CapturePostPhotoActivity) { visible ->
                setSystemUiVisible(this@CapturePostPhotoActivity, visible)
            }
            // The answer arrives in onRequestPermissionsResult tagged with PERMISSION_CODE.
            requestPermissions.observe(this@CapturePostPhotoActivity) { missing ->
                ActivityCompat.requestPermissions(this@CapturePostPhotoActivity, missing.toTypedArray(), PERMISSION_CODE)
            }
            // The posted value is ignored; any storage or camera grant just asks the pager to
            // refresh its pages.
            permissionResult.observe(this@CapturePostPhotoActivity) {
                pagerAdapter.notifyDataSetChanged()
            }
            initIntentParameters(intent)
        }

        binding = CapturePostPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tabanimToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }
        ViewUtils.setActionBarTypeface(this, binding.tabanimToolbar)

        pagerAdapter = CapturePhotoPagerAdapter(resources, supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.pager)
        // Any tab selection restores the chrome, so a state hidden through photoCaptured(false)
        // does not carry over to another tab.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setSystemUiVisible(this@CapturePostPhotoActivity, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // Only permissions not yet held are requested. For example, with storage granted and
        // camera not, the list is [CAMERA]. With both held, no dialog is shown.
        val permissions: MutableList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (permissions.isNotEmpty()) {
            viewModel.requestPermissions.postValue(permissions)
        }
    }

    /**
     * The activity does not call setIntent here, so getIntent() in the crop launchers still
     * returns the first intent's FROM_SCREEN and aspect extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.initIntentParameters(intent)
    }

    /**
     * A camera capture passes a file path. The gallery variant below passes a content string plus
     * gallery_image, which makes CropPhotoActivity parse it as a Uri instead of building a File.
     */
    override fun onPhotoSelected(file: File) {
        val intent = Intent(this, CropPhotoActivity::class.java).apply {
            addCropAspectExtras(this)
            putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
            putExtra("given_image_path", file.path)
        }
        cropLauncher.launch(intent)
    }

    override fun onGalleryImageSelected(contentUrl: String) {
        val intent = Intent(this, CropPhotoActivity::class.java).apply {
            addCropAspectExtras(this)
            putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
            putExtra("given_image_path", contentUrl)
            putExtra("gallery_image", true)
        }
        cropLauncher.launch(intent)
    }

    /**
     * Home closes the screen with its exit transition but still falls through to super for the
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode != PERMISSION_CODE) return

        // permissions and grantResults are parallel arrays matched by index. A denied entry posts
        // nothing. postValue coalesces, so two grants posted before the main thread runs reach the
        // observer once.
        grantResults.forEachIndexed { index, value ->
            if (value == PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[index]) {
                    viewModel.permissionResult.postValue(CapturePostPhotoViewModel.PermissionResult.StoragePermissionSuccess)
                } else if (Manifest.permission.CAMERA == permissions[index]) {
                    // Camera is re-checked against the live permission state before success is
                    // posted, while storage is trusted from the result array.
                    if (ContextCompat.checkSelfPermission(this, permissions[index]) == PackageManager.PERMISSION_GRANTED) {
                        viewModel.permissionResult.postValue(CapturePostPhotoViewModel.PermissionResult.CameraPermissionSuccess)
                    }
                }
            }
        }
    }

    /**
     * Missing extras default to 1f each, giving a square 1:1 crop.
     */
    private fun addCropAspectExtras(intent: Intent) {
        intent.apply {
            putExtra("CROP_ASPECT_RATIO_X", getIntent().getFloatExtra("CROP_ASPECT_RATIO_X", 1f))
            putExtra("CROP_ASPECT_RATIO_Y", getIntent().getFloatExtra("CROP_ASPECT_RATIO_Y", 1f))
        }
    }

    companion object {
        private const val PERMISSION_CODE = 1
        const val defaultCode = 0

        /**
         * The status bar is always shown; only FLAG_LAYOUT_NO_LIMITS differs. It is cleared, then
         * set again only when hiding. For example, visible=false hides the action bar, sets the
         * tabs to GONE and lets the layout extend past the window limits. This reads the lateinit
         * binding, so it must run after onCreate has inflated it.
         */
        @JvmStatic
        fun setSystemUiVisible(activity: CapturePostPhotoActivity, visible: Boolean) {
            activity.supportActionBar?.apply {
                if (visible) show() else hide()
            }
            activity.binding.apply {
                tabs.visibility = if (visible) View.VISIBLE else View.GONE
            }
            activity.window?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController?.apply {
                        show(WindowInsets.Type.statusBars())
                    }
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                if (!visible) setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }
}
