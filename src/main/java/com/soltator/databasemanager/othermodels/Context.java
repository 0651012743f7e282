package com.soltator.databasemanager.othermodels;

/**
 * What an activity happened in, for example the wine style and level a user reached.
 */
public class Context {
    public Parameters parameters;

    /** The ids the context names; 0 when it names none. */
    public static class Parameters {
        public long level_id;
        public long style_id;
    }
}
