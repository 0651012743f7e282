package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * STAND-IN for Lapism's SearchView (com.lapism:searchview), which no registry serves. It is a plain
 * search box with only the members the app calls: a back/search icon, the text input and a clear
 * button (the ids the app looks up inside the library's view), the query listener, text, hint and
 * query setters, and the library's minified {@code a()} (open: focus the input and show the
 * keyboard) and {@code f()} (close the keyboard), {@code open}/{@code e} (open or close the box with its
 * suggestion list, which shows the adapter it is given; the input taking the focus opens it too, as in
 * the library) and the menu (back icon) listener. Shadow, voice and version change nothing here:
 * the box has no shadow and no voice button.
 */
public class SearchView extends LinearLayout {

    /** Listens to the typed text and to a submitted query. */
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    /** Told when the menu (back) icon is tapped. */
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    /** The text input. */
    public final EditText s;
    private final ImageView back;
    private final ImageView clear;
    private OnQueryTextListener listener;
    private OnMenuClickListener menuListener;
    private final RecyclerView list;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        back = new ImageView(context);
        back.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onMenuClick();
            }
        });
        back.setId(R.id.imageView_arrow_back);
        s = new EditText(context);
        s.setId(R.id.editText_input);
        s.setSingleLine(true);
        s.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        clear = new ImageView(context);
        clear.setId(R.id.imageView_clear);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setOnClickListener(v -> s.setText(""));
        row.addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(s, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setVisibility(GONE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        s.setOnFocusChangeListener((View view, boolean focused) -> {
            if (focused) {
                list.setVisibility(VISIBLE);   // the library opens the box (its suggestions) when the input takes the focus
            }
        });
        s.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        s.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            if (listener != null) {
                return listener.onQueryTextSubmit(s.getText().toString());
            }
            return false;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return list.getAdapter();
    }

    /** Opens the box: the suggestion list shows and the input takes the focus. */
    public void open(boolean animate) {
        list.setVisibility(VISIBLE);
        a();
    }

    /** Closes the box: the suggestion list hides and the keyboard goes away. */
    public void e(boolean animate) {
        list.setVisibility(GONE);
        f();
    }

    public void setText(CharSequence text) {
        s.setText(text);
    }

    public void setQuery(CharSequence query) {
        s.setText(query);
        s.setSelection(s.getText().length());
    }

    public void setHint(CharSequence hint) {
        s.setHint(hint);
    }

    public void setShadow(boolean shadow) {
    }

    public void setVoice(boolean voice) {
    }

    public void setVersion(int version) {
    }

    /** Opens the box: focuses the input and shows the keyboard. */
    public void a() {
        s.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(s, 0);
        }
    }

    /** Closes the keyboard and takes the focus off the input. */
    public void f() {
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(s.getWindowToken(), 0);
        }
        s.clearFocus();
    }
}
