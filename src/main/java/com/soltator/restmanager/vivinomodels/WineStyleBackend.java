package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * A wine style as the backend sends it: the stored row's columns.
 */
public class WineStyleBackend extends WineStyle {
}
