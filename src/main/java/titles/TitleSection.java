package titles;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sections.SectionedAdapter;

/**
 * The title row of a section: the title and, when there is one, the subtitle under it.
 */
public final class TitleSection extends RecyclerView.Adapter<TitleSection.TitleHolder> {
    public final SectionedAdapter parent;
    public final String title;
    public final String subTitle;

    public TitleSection(SectionedAdapter parent, String title, String subTitle) {
        this.parent = parent;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.title.setText(title);
        holder.subTitle.setText(subTitle);
        holder.subTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            subTitle = itemView.findViewById(android.R.id.text2);
        }
    }
}
