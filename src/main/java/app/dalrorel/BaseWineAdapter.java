package app.dalrorel;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of wines read from a database cursor, one row per item. Item ids are the rows' "_id"
 * (the user vintage's local id), and reading an item's id moves the cursor to that item, which is
 * where RecyclerView asks for it right before binding.
 */
public abstract class BaseWineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Cursor cursor;
    /** Whether rows show blended vintages of one wine together. */
    public boolean showBlended;
    /** The sort the list opens in, as the list's screen names it. */
    public String initialSort;
    public String listTitle;

    public BaseWineAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    /** Binds the row the cursor is on to the holder. */
    public abstract void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor);

    /** The cursor, moved to the given position. */
    public final Cursor cursorAt(int position) {
        cursor.moveToPosition(position);
        return cursor;
    }

    /** Puts a new cursor in place and returns the old one, which the caller closes. */
    public final Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCursor(holder, cursorAt(position));
    }

    @Override
    public int getItemCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    /** The row's "_id", or 0 for a position with no row (no cursor yet, or none there). */
    @Override
    public long getItemId(int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            return 0;
        }
        return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }
}
