/*
 * Runs a tilt-driven game in which gravity sensor readings set the game's gravity. The sensor
 * manager and gravity sensor are looked up once in onCreate; onResume registers this fragment for
 * readings and onPause unregisters it. A toggle switches between following the sensor and a fixed
 * zero gravity. onCreateView binds the layout, applies an optional frame rate and wires retry to
 * reset the game.
 */
package com.soltator.fragments

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.Analytics
import gamebinding.FragmentVivinoLogoGameBinding
import soltator.web.app.R

class SoltatorLogoGameFragment : Fragment(), SensorEventListener {
  lateinit var binding: FragmentVivinoLogoGameBinding
  var sensorManager: SensorManager? = null
  var sensor: Sensor? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // getDefaultSensor returns null on devices without a gravity sensor.
    sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_GRAVITY)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_soltator_logo_game, container, false)
    binding = FragmentVivinoLogoGameBinding.bind(view)

    // As with any Bundle, a missing "FPS" key yields 0, so only a null arguments bundle skips
    // setFrameRate.
    arguments?.getInt("FPS")?.run {
      binding.game.setFrameRate(this)
    }

    binding.retry.setOnClickListener {
      binding.game.reset()
    }
    // The checked state means gravity is off: unchecking registers for sensor readings, checking
    // unregisters and sets gravity to (0, 0).
    binding.gravity.setOnCheckedChangeListener { _, b ->
      if (!b) {
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
      } else {
        sensorManager?.unregisterListener(this)
        binding.game.setGravity(0f, 0f)
      }
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
  }

  override fun onPause() {
    super.onPause()
    sensorManager?.unregisterListener(this)
  }

  /**
   * onResume runs after onCreateView, so binding is set before readings arrive. The x value is
   * negated and y passed unchanged: a reading of (3.0, 9.0) becomes setGravity(-3.0, 9.0).
   */
  override fun onSensorChanged(event: SensorEvent) {
    binding.game.setGravity(-event.values[0], event.values[1])
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    // no-op
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.getInstance().track(Analytics.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "acme logo")
  }
}
