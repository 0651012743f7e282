package com.soltator.requestbodies;

/**
 * Sets the personal note of a vintage in the user's list; null removes it.
 */
public class PersonalNoteUserVintageBody {
    public final String personal_note;

    public PersonalNoteUserVintageBody(String personalNote) {
        this.personal_note = personalNote;
    }
}
