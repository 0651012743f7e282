package app.support;

/**
 * The remote-config tweaks the app knows by name. group 1 puts a tweak in the override screen's
 * group tab; source 1 marks a tweak whose remote value is copied into the tweak store.
 */
public enum TweakCategory {
    worth_tasting_again(1, 1);

    public final int group;
    public final int source;

    TweakCategory(int group, int source) {
        this.group = group;
        this.source = source;
    }
}
