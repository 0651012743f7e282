/*
 * Tells a section header decoration which rows of the wine list start a section and what their
 * titles are, using the section column of the list adapter's cursor. Each lookup saves the
 * cursor's position, moves to the rows it needs and then moves back, so the adapter's own use of
 * the cursor is not disturbed. Section names are capitalized in the default locale before they are
 * compared or shown.
 */
package app.friends;

import android.database.Cursor;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import decorations.SectionHeaderDecoration;

import java.util.Locale;

public final class SectionHeaderAdapter implements SectionHeaderDecoration.SectionCallback {

    public final WineListFragment fragment;

    public SectionHeaderAdapter(WineListFragment wineListFragment) {
        fragment = wineListFragment;
    }

    /**
     * Upper-cases only the first character, so "red" becomes "Red"; null or empty input gives an
     * empty string.
     */
    public static String capitalize(String text) {
        if (!TextUtils.isEmpty(text)) {
            StringBuilder sb = new StringBuilder();
            sb.append(text.substring(0, 1).toUpperCase(Locale.getDefault()));
            sb.append(text.length() > 1 ? text.substring(1) : "");
            return sb.toString();
        }
        return "";
    }

    // A row starts a new section when its section differs from the previous row's.
    @Override
    public final boolean isSectionHeader(int i) {
        // Row -1 is never a header.
        if (i == -1) {
            return false;
        }
        Cursor cursor = fragment.adapter.cursor;
        int position = cursor.getPosition();
        cursor.moveToPosition(i);
        String section = capitalize(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name())));
        String previousSection;
        // On the first row there is no previous row, so the row's own section stands in and the i
        // == 0 test below makes it a header.
        if (!cursor.isFirst()) {
            cursor.moveToPrevious();
            previousSection = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
            // Restoring the saved position on both branches leaves the cursor where the adapter
            // had it.
            cursor.moveToPosition(position);
        } else {
            previousSection = section;
            cursor.moveToPosition(position);
        }
        previousSection = capitalize(previousSection);
        // Both sides are capitalized, so "red" and "Red" count as one section; for sections red,
        // red, white, row 1 is not a header but row 2 is.
        return i == 0 || section == null || !section.equals(previousSection);
    }

    @Override
    public final String getSectionTitle(int row) {
        // Row -1 gets an empty title without touching the cursor.
        if (row == -1) {
            return "";
        }
        Cursor cursor = fragment.adapter.cursor;
        int position = cursor.getPosition();
        cursor.moveToPosition(row);
        String string = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        // The cursor is moved back before capitalizing, so the adapter finds it where it left it.
        cursor.moveToPosition(position);
        return capitalize(string);
    }

    @Override
    public final int getSectionType(int row) {
        // Every row reports section type 0.
        return 0;
    }
}
