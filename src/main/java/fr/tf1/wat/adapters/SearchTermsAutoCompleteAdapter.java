/*
 * Supplies a dropdown of stored search terms, kept in shared preferences as a JSON list of strings
 * that readTerms parses with Gson. The constructor and loadList replace the shown list and refresh
 * the view. The filter reads the stored list again for each query, drops the terms that do not
 * contain the typed text, and publishes the rest as the new list. Rows reuse convertView and carry
 * their term as their tag.
 */
package fr.tf1.wat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.tf1.wat.R;
import fr.tf1.wat.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent search terms that the search widget stores, newest first. Each row's tag is its term.
 */
public class SearchTermsAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Always replaced as a whole by loadList or publishResults, never edited in place.
     */
    private List<String> mTerms = new ArrayList<String>();

    public SearchTermsAutoCompleteAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        loadList();
    }

    /**
     * Reads the stored terms again, e.g. after they were deleted or a new one was saved.
     */
    public void loadList() {
        mTerms = readTerms();
        notifyDataSetChanged();
    }

    private List<String> readTerms() {
        // The default "[]" makes a missing preference parse to an empty list.
        List<String> terms = new Gson().fromJson(SharedPreferencesManager.getInstance().getString(mContext,
                Constants.SHARED_SEARCH_TERMS_NAME, "[]"), new TypeToken<List<String>>() {
        }.getType());
        // Gson can return null, for example for an empty stored string, so callers always get a
        // list.
        return terms == null ? new ArrayList<String>() : terms;
    }

    @Override
    public int getCount() {
        return mTerms.size();
    }

    @Override
    public String getItem(int position) {
        return mTerms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever filtering reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_search_simple_item, parent, false);
        }
        String term = getItem(position);
        ((TextView) convertView.findViewById(R.id.textview)).setText(term);
        convertView.setTag(term);
        return convertView;
    }

    /**
     * Keeps the stored terms that contain the typed text, ignoring case; an empty text keeps them
     * all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A fresh copy is read each time, so removing from it never touches mTerms while
                // this runs on the filter's worker thread.
                List<String> terms = readTerms();
                if (constraint != null && constraint.length() > 0) {
                    String typed = constraint.toString().toLowerCase();
                    // Walking backwards keeps the unvisited indexes valid while removing. E.g.
                    // typed "Foo" becomes "foo", so "FOOTBALL" is kept and "news" is removed.
                    for (int i = terms.size() - 1; i >= 0; i--) {
                        if (!terms.get(i).toLowerCase().contains(typed)) {
                            terms.remove(i);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = terms;
                results.count = terms.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so mTerms is only swapped there.
                mTerms = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
