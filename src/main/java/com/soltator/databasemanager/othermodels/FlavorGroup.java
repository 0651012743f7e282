package com.soltator.databasemanager.othermodels;

/**
 * A group of flavour keywords that a detection rule falls into, with the name, colour and icon
 * the group is shown with.
 */
public enum FlavorGroup {
    ;

    private final int stringResourceId;
    private final int colorResourceId;
    private final int drawableResourceId;

    FlavorGroup(int stringResourceId, int colorResourceId, int drawableResourceId) {
        this.stringResourceId = stringResourceId;
        this.colorResourceId = colorResourceId;
        this.drawableResourceId = drawableResourceId;
    }

    /** The group's name. */
    public int getStringResourceId() {
        return stringResourceId;
    }

    /** The colour the group's keywords are marked with. */
    public int getColorResourceId() {
        return colorResourceId;
    }

    /** The group's icon. */
    public int getDrawableResourceId() {
        return drawableResourceId;
    }
}
