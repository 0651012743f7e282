package app.explore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Explore's special filters (natural wines, wine style awards); tapping one opens results. */
public class SpecialFiltersSection {

    public static class SpecialsAdapter {
        public final Context context;

        public SpecialsAdapter(Context context) {
            this.context = context;
        }

        public static class SpecialViewHolder extends RecyclerView.ViewHolder {
            public SpecialViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
