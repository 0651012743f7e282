package app.settings;

import checkout.ShippingSection;

/** A row with a checkbox that reports its new state when tapped. */
public class SwitchSection {
    public final ShippingSection.Listener listener;

    public SwitchSection(ShippingSection.Listener listener) {
        this.listener = listener;
    }
}
