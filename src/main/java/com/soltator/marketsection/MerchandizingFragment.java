/*
 * Adds nothing to BaseMerchandizingFragment; it exposes that class under this package.
 */
package com.soltator.marketsection;

public class MerchandizingFragment extends merchandizing.BaseMerchandizingFragment {
}
