/*
 * Plays a streamed video on a TextureView under a scrolling text effect, then navigates up when
 * playback ends. The texture callbacks drive everything: once the surface is available, a
 * VideoProxy turns the remote video address into a local playback address, a MediaPlayer is
 * pointed at it and at a Surface wrapping the texture, and it starts after asynchronous
 * preparation. When the surface goes away the player is detached and the Surface released;
 * onDestroy frees the proxy and player.
 */
package com.soltator.fragments

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import videoproxy.VideoProxy
import soltator.web.app.R
import gatekeeperbinding.FragmentGatekeeperBinding

class GatekeeperFragment : Fragment(), TextureView.SurfaceTextureListener {
  lateinit var proxy: VideoProxy
  lateinit var mediaPlayer: MediaPlayer
  lateinit var binding: FragmentGatekeeperBinding
  private var videoSurface: Surface? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_gatekeeper, container, false)
    binding = FragmentGatekeeperBinding.bind(view)

    // Only a missing arguments bundle skips this; a bundle without "FPS" makes getInt return 0, so
    // setFrameRate(0) is called.
    arguments?.getInt("FPS")?.run {
      binding.multiTouchEffect.setFrameRate(this)
    }

    // Set while the view is still unattached, so the first onSurfaceTextureAvailable reaches this
    // fragment and starts playback.
    binding.videoView.surfaceTextureListener = this

    binding.run {
      sineScroller.setText("                             Congratulations - you hacked the app and found the secret :)... We are coding like its 1988 and having so much fun. We miss you... Hope this will make you laugh just a little bit. We'll throw in a few more crazy effects on this screen as we go through December. Don't be a stranger - keep in touch!!!!!!!!!!!................................")
    }

    return binding.root
  }

  override fun onDestroy() {
    // Both fields are assigned only when the surface first appears, so they are checked first;
    // reading an unassigned lateinit throws.
    if (::proxy.isInitialized) proxy.shutdown()
    if (::mediaPlayer.isInitialized) mediaPlayer.release()
    super.onDestroy()
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    proxy = VideoProxy(context)
    val videoUrl = proxy.getProxyUrl("https://images.example/misc/easteregg/the_net_pi.mp4")
    mediaPlayer = MediaPlayer()
    mediaPlayer.setDataSource(requireContext(), Uri.parse(videoUrl))
    videoSurface = Surface(surface)
    mediaPlayer.setSurface(videoSurface)
    mediaPlayer.prepareAsync()

    mediaPlayer.setOnPreparedListener {
      it.start()
    }

    mediaPlayer.setOnCompletionListener {
      findNavController().navigateUp()
    }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
  }

  /**
   * Returning true lets the TextureView release the SurfaceTexture.
   */
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    // The player is unhooked before the Surface is released so it stops rendering into it.
    if (::mediaPlayer.isInitialized) mediaPlayer.setSurface(null)
    videoSurface?.release()
    videoSurface = null
    return true
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
  }
}
