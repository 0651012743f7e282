/*
 * Lists report types as single-line platform rows. Each row's text is the string form of its list
 * entry, and the row count follows the list's size at each call.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import java.util.List;

import binding.ConcatAdapter;

/**
 * The kinds of report the user can pick from, one row each, shown by their text.
 */
public final class ReportTypeItem extends RecyclerView.Adapter<ReportTypeItem.TypeHolder> {
    public final ConcatAdapter parent;
    public final List<?> types;
    public final UGCReportTypeWithBottomSheetBehaviour presenter;

    public ReportTypeItem(ConcatAdapter parent, List<?> types, UGCReportTypeWithBottomSheetBehaviour presenter) {
        this.parent = parent;
        this.types = types;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds rows itself; the holder reads text1
        // from this layout.
        return new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // String.valueOf takes any entry type: an object shows its toString, and a null entry
        // shows the text null instead of throwing.
        holder.text.setText(String.valueOf(types.get(position)));
    }

    public static final class TypeHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TypeHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
