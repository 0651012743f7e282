/*
 * Shows a game view with a retry button and a live score: retry resets the game, and of the three
 * values the game's status listener reports, only the first is shown as score text.
 */
package com.soltator.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.Analytics
import gamebinding.FragmentBubbleGameBinding
import soltator.web.app.R

class BubbleGameFragment : Fragment() {
  lateinit var binding: FragmentBubbleGameBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_bubble_game, container, false)
    binding = FragmentBubbleGameBinding.bind(view)
    binding.retry.setOnClickListener {
      binding.game.reset()
    }
    binding.game.addGameStatusListener { sc, st, lv ->
      activity?.runOnUiThread {
        binding.score.text = ("$sc")
      }
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.getInstance().track(Analytics.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "project orange")
  }
}
