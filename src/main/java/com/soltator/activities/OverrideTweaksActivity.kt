/*
 * Edits tweak overrides, either from a deep link or through a searchable list screen. When the
 * launching intent has a data Uri, each query parameter is written into the TweaksOverrideStore
 * map and the app restarts from SplashActivity; no UI is built on that path. Otherwise a
 * RecyclerView shows OverrideTweaksAdapter rows, and the selected tab decides between the grouped
 * TweakCategory names and every key in analysis.tweakKeys. The search box stores its text in
 * filterQuery and applies it through applyFilter, and each tab switch builds a new adapter and
 * applies that same query again, so the filter survives tab changes.
 */
package com.soltator.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import app.support.TweakCategory
import app.support.TweaksOverrideStore
import soltator.web.app.R
import app.callbacks4.ResetAllClickListener
import x30.OverrideTweaksBinding
import app.dalrorel.OverrideTweaksAdapter

class OverrideTweaksActivity : Hilt_OverrideTweaksActivity() {
    /**
     * Replaced on every tab switch; applyFilter and the search box always act on whichever adapter
     * is current at the time.
     */
    lateinit var overrideTweaksAdapter: OverrideTweaksAdapter

    @Inject
    lateinit var tweaksUseCase: TweaksOverrideStore

    lateinit var binding: OverrideTweaksBinding

    /**
     * Last search text, kept so a tab switch can filter the new adapter with it; null until the
     * user first types.
     */
    var filterQuery: String? = null

    companion object {
        /**
         * Tab position that shows the grouped list; any other position shows every key.
         */
        const val DEFAULT_VALUE = 0

        fun applyFilter(activity: OverrideTweaksActivity, charSequence: String?) {
            // TextUtils.isEmpty is true for both null and "", so a null query is filtered as ""
            // and leaves every row. Each call wraps the current adapter in a new filter.
            if (!TextUtils.isEmpty(charSequence)) {
                OverrideTweaksAdapter.OverrideTweaksFilter(activity.overrideTweaksAdapter)
                    .filter(charSequence)
            } else {
                OverrideTweaksAdapter.OverrideTweaksFilter(activity.overrideTweaksAdapter)
                    .filter("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            // Store every query parameter as a tweak override, then restart from the splash screen
            val it = data.queryParameterNames.iterator()
            while (it.hasNext()) {
                val key = it.next()
                // For a repeated key, getQueryParameter returns its first value. Each key is read,
                // set and saved against the stored map one at a time, so an existing override with
                // the same key is overwritten.
                val value = data.getQueryParameter(key)
                val useCase = tweaksUseCase
                val tree = useCase.getTweaksOverride()
                tree[key] = value
                useCase.saveTweaksOverride(tree)
            }

            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes this task's activities, so the app starts
            // again from the splash screen with the new overrides in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent)
            supportFinishAfterTransition()

        }
        else {
            val inflate = OverrideTweaksBinding.inflate(layoutInflater)
            binding = inflate
            setContentView(inflate.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

            val groupTweaks: MutableList<String> = ArrayList()

            // Tab 0 list: names of the TweakCategory entries whose group is 1, in enum declaration
            // order.
            for (tweak in TweakCategory.values()) {
                if (1 == tweak.group) {
                    groupTweaks.add(tweak.name)
                }
            }
            val allTweaks: MutableList<String> = ArrayList()
            // When analysis.tweakKeys is null this list stays empty and the second tab shows no
            // rows.
            if (analysis.tweakKeys != null) {
                allTweaks.addAll(analysis.tweakKeys!!)
            }
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Example: selecting position 0 builds an adapter over groupTweaks with flag
                    // true; selecting position 1 builds one over allTweaks with flag false.
                    overrideTweaksAdapter = if (tab.position == DEFAULT_VALUE) {
                        OverrideTweaksAdapter(
                            groupTweaks,
                            tweaksUseCase,
                            analysis, true
                        )
                    } else {
                        OverrideTweaksAdapter(
                            allTweaks,
                            tweaksUseCase,
                            analysis, false
                        )
                    }
                    binding.recyclerView.adapter = overrideTweaksAdapter
                    // Applies the current search to the freshly built adapter; otherwise switching
                    // tabs would show an unfiltered list.
                    applyFilter(this@OverrideTweaksActivity, filterQuery)
                }

                override fun onTabUnselected(g: TabLayout.Tab) {}
                override fun onTabReselected(g: TabLayout.Tab) {}
            })
            // The tab listener fires only on later changes, so the adapter for the initially shown
            // first tab is set here directly.
            overrideTweaksAdapter =
                OverrideTweaksAdapter(groupTweaks, tweaksUseCase, analysis, true)
            binding.recyclerView.adapter = overrideTweaksAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.override_tweaks_menu, menu)

        val resetAll = menu.findItem(R.id.action_reset_all)
        resetAll.setOnMenuItemClickListener(ResetAllClickListener(this, 0))

        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = "Filter key"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling, because filtering
            // already happens live as the text changes.
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            // Runs on every keystroke, so clearing the box restores the full list.
            override fun onQueryTextChange(query: String?): Boolean {
                filterQuery = query
                applyFilter(this@OverrideTweaksActivity, filterQuery)
                return false
            }

        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
