package app.editor;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import soltator.web.app.R;

/**
 * View binding of layout/activity_editor_note (the editor's note of a deal: its toolbar and the
 * note under it), written as the view binding generator would.
 */
public final class EditorNoteRunContext implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ScrollView scrollView;
    public final TextView note;
    /** The full-screen progress overlay, shown while the note loads. */
    public final ProgressBarFullscreenBinding binding;

    private EditorNoteRunContext(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.note = rootView.findViewById(R.id.note);
        this.binding = ProgressBarFullscreenBinding.bind(rootView.findViewById(R.id.progress_overlay));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditorNoteRunContext inflate(LayoutInflater inflater) {
        return new EditorNoteRunContext((LinearLayout) inflater.inflate(R.layout.activity_editor_note, null, false));
    }
}
