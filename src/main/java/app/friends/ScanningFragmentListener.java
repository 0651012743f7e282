/*
 * Lets the implementer receive a ScanningFragment through attachScanner.
 */
package app.friends;

import com.soltator.fragments.ScanningFragment;

public interface ScanningFragmentListener {
    void attachScanner(ScanningFragment scanningPhotoFragment);
}
