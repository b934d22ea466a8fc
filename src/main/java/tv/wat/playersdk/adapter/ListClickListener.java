/*
 * Turns a list row click into a call to onDataClick with the row's item, read from the
 * AbstractListAdapter behind the view after unwrapping any header adapter and removing the header
 * count.
 */
package tv.wat.playersdk.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

public abstract class ListClickListener<T> implements AdapterView.OnItemClickListener {

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        int itemPosition = position;
        if (adapter instanceof HeaderViewListAdapter) {
            // With one header, a click on that header gives -1, for which
            // AbstractListAdapter.getItem returns null.
            itemPosition -= ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }

        AbstractListAdapter<T> listAdapter = (AbstractListAdapter<T>) adapter;
        T data = listAdapter.getItem(itemPosition);
        onDataClick(data, view, position, id);
    }

    public abstract void onDataClick(T item, View view, int position, long rowId);

}
