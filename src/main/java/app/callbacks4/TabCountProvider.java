/*
 * Fixed tab count chosen by kind: 0 gives 1 tab, 1 gives 3 tabs, and any other value gives 8.
 */
package app.callbacks4;

import summary.FactsSection;

public final class TabCountProvider implements FactsSection.FactItem {
    public final int kind;

    public TabCountProvider(int kind) {
        this.kind = kind;
    }

    @Override // summary.FactsSection.FactItem
    public final int getTabCount() {
        switch (this.kind) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 8;
        }
    }
}
