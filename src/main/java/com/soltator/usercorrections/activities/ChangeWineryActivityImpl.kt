/*
 * Shows one locally stored user vintage in a list above a winery search view, and hides the
 * loading progress whenever the view model publishes wineries. onCreate inflates the binding,
 * loads the vintage named by the intent extra, then wires the search adapter, query listener and
 * menu listener, each built with this activity.
 */
package com.soltator.usercorrections.activities

import adapters.UserVintageAdapter
import adapters.WinerySearchAdapter
import android.os.Bundle
import android.view.View
import com.soltator.activities.BaseActivity
import com.soltator.usercorrections.R
import com.soltator.usercorrections.viewModels.ChangeWineryViewModel
import database.DatabaseHelper
import databinding.ActivityChangeWineryBinding
import app.support.ViewModelHolder
import winerysearch.SearchClickListener
import winerysearch.WineryQueryTextListener

class ChangeWineryActivityImpl : BaseActivity() {
    lateinit var binding: ActivityChangeWineryBinding
    /**
     * Lazy, so the view model is first fetched at the observe call in onCreate, after
     * super.onCreate has run.
     */
    private val viewModel by lazy {
        ViewModelHolder.getInstance()
            .getViewModel(this, ChangeWineryViewModel::class.java)
    }

    var searchAdapter: WinerySearchAdapter? = null

    var searchQuery: String? = null

    companion object {
        const val initialPosition: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeWineryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any emission, an empty list included, hides the progress; nothing in this class makes it
        // visible again.
        viewModel.wineries.observe(this) {
            binding.listLoadingProgress.visibility = View.GONE
        }

        // Without the extra the id defaults to 0.
        binding.recyclerview.adapter =
            UserVintageAdapter(this, DatabaseHelper.getUserVintageDao().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L)))

        searchAdapter = WinerySearchAdapter(this)

        binding.searchView.adapter = searchAdapter
        binding.searchView.findViewById<View>(R.id.editText_input)!!.setOnClickListener {
            binding.searchView.open(true)
        }

        searchAdapter!!.b = SearchClickListener(this)

        binding.searchView.setOnQueryTextListener(WineryQueryTextListener(this))
        binding.searchView.setOnMenuClickListener(SearchClickListener(this))
        binding.searchView.e(false)

    }
}
