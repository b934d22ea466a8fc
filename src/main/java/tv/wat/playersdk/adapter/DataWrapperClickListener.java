/*
 * Turns a list row click into a call to onDataClick with that row's AbstractDataWrapper, found by
 * unwrapping any header adapter and subtracting the header count from the clicked position.
 */
package tv.wat.playersdk.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

public abstract class DataWrapperClickListener<T> implements AdapterView.OnItemClickListener {

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        int itemPosition = position;
        if (adapter instanceof HeaderViewListAdapter) {
            // With two headers, a click at position 3 reads wrapped item 1.
            itemPosition -= ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        AbstractDataWrapper<T> dataWrapper = (AbstractDataWrapper<T>) adapter.getItem(itemPosition);
        // onDataClick still receives the unadjusted position and id.
        onDataClick(dataWrapper, view, position, id);
    }

    public abstract void onDataClick(AbstractDataWrapper<T> data, View view, int position, long id);

}
