package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;

import java.util.concurrent.atomic.AtomicReference;

import api.CountryCodeHelper;
import app.api.SearchSocket;
import app.friends.RunnableDispatcher;

/**
 * "@" mentions in a note field: starts a mention at the cursor, and puts a picked user's alias in
 * place of the "@" being typed. User suggestions go to {@link #callback} when one is set, else
 * to the helper's own popup.
 */
public final class MentionHelper {
    /** The main thread, where search answers are shown. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final EditText editText;
    public final KeyboardHelper.ReviewNoteCallback noteCallback;
    public SuggestionsCallback callback;
    public ListPopupWindow popup;
    public int popupWidth;
    /** The adapter of the users the popup shows now. */
    public ArrayAdapter adapter;
    /** The view the popup hangs from. */
    public View anchorView;
    /** When set, the popup stays under the anchor instead of following the cursor line. */
    public boolean fixedPosition;
    /** The socket the user suggestions are searched on, once {@link #connectionFor} opened it. */
    public final AtomicReference<SearchSocket> searchService = new AtomicReference<>();

    /** A screen that shows the user suggestions itself. */
    public interface SuggestionsCallback {
    }

    /** The screen that owns the note field. */
    public interface MentionCallback {
    }

    /** The popup hangs from anchor, or from the note field when there is none. */
    public MentionHelper(Context context, View anchor, EditText editText, KeyboardHelper.ReviewNoteCallback noteCallback,
                         SuggestionsCallback callback, MentionCallback mentionCallback) {
        this.context = context;
        this.editText = editText;
        this.noteCallback = noteCallback;
        this.callback = callback;
        this.anchorView = anchor != null ? anchor : editText;
    }

    /**
     * Starts a mention: an "@" at the cursor (after a space when needed), with the keyboard open.
     */
    public void requestMentionOverlay() {
        int cursor = editText.getSelectionStart();
        // An "@" just typed checks the mention chip itself: it already starts the mention
        if (cursor <= 0 || editText.getText().charAt(cursor - 1) != '@') {
            KeyboardHelper.insertText(editText, Integer.MAX_VALUE, "@", true);
        }
        KeyboardHelper.getInstance().showKeyboard(editText);
    }

    /**
     * Replaces the "@..." word that ends at the cursor with "@alias " (or inserts it when the
     * cursor is not in such a word), shows the mentions in bold and recounts the note.
     */
    public void insertMention(BasicUser user) {
        Editable text = editText.getText();
        int cursor = Math.max(0, editText.getSelectionEnd());
        int start = cursor;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1)) && text.charAt(start - 1) != '@') {
            start--;
        }
        if (start > 0 && text.charAt(start - 1) == '@') {
            start--;
        } else {
            start = cursor;
        }
        String mention = "@" + user.alias + " ";
        if (noteCallback != null) {
            noteCallback.setTextWatcherEnabled(false);
        }
        text.replace(start, cursor, mention);
        editText.setSelection(start + mention.length());
        KeyboardHelper.getInstance().refreshMentions(editText);
        if (noteCallback != null) {
            noteCallback.setTextWatcherEnabled(true);
            noteCallback.updateRemainingCharacters();
        }
        dismiss();
    }

    /**
     * The search socket, opened for the owner's lifecycle on first use; its answers go to the
     * suggestions.
     */
    public SearchSocket connectionFor(LifecycleOwner owner) {
        if (searchService.get() == null) {
            searchService.compareAndSet(null, CountryCodeHelper.getInstance().openSearchSocket(null, owner));
            // The socket's answers are shown as suggestions
            new RunnableDispatcher(this, 5).run();
        }
        return searchService.get();
    }

    /**
     * Asks the search socket of the activity's lifecycle for the users matching the "@..." word
     * that ends at the cursor (first page of 20); without such a word, or when the socket is
     * closed, the suggestions are hidden.
     */
    public void updateSuggestions(FragmentActivity activity) {
        Editable text = editText.getText();
        int cursor = Math.max(0, editText.getSelectionEnd());
        int start = cursor;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1)) && text.charAt(start - 1) != '@') {
            start--;
        }
        if (start == 0 || text.charAt(start - 1) != '@') {
            dismiss();
            return;
        }
        WebSocketSearchRequest request = new WebSocketSearchRequest();
        request.id = "1";
        request.payload = new WebSocketSearchRequestPayload();
        request.payload.search = text.subSequence(start - 1, cursor).toString();
        request.payload.limit = 20;
        try {
            connectionFor(activity).send(request);
        } catch (IllegalStateException e) {
            dismiss();
        }
    }

    /** Hides the helper's suggestion popup. */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
