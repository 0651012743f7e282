package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * A label scan as the backend sends it: the stored row's columns plus the scanned image.
 */
public class LabelScanBackend extends LabelScan {
    public WineImageBackend image;
}
