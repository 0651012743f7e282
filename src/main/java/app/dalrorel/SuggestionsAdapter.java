package app.dalrorel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

import app.callbacks4.ClickHandler;

/** The "@" mention popup's rows: one suggested user each, shown by alias; a tap mentions them. */
public class SuggestionsAdapter extends ArrayAdapter<BasicUser> {
    /** Hears of the picked user. */
    public final Object dispatcher;

    public SuggestionsAdapter(Context context, Object dispatcher, List<BasicUser> users) {
        super(context, android.R.layout.simple_list_item_1, users);
        this.dispatcher = dispatcher;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText("@" + getItem(position).alias);
        // A tap mentions the user
        view.setOnClickListener(new ClickHandler(1, this, getItem(position)));
        return view;
    }
}
