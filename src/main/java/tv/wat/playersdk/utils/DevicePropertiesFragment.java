/*
 * Shows the shared DeviceInformation properties as a two-line list and tracks which rows are
 * tapped. Each click puts the row index at the front of a fixed-length buffer, and an info message
 * is logged when the buffer equals CODE.
 */
package tv.wat.playersdk.utils;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import tv.wat.playersdk.R;

public class DevicePropertiesFragment extends Fragment {

	private static final String	LOG_TAG = DevicePropertiesFragment.class.getSimpleName();
	private static final int	LOG_LEVEL = 4;
	private static final int	LOG_LEVEL_LOCAL = 2;
	
	private static final String CODE = "01120121000";
	private static final int CODE_LENGTH = CODE.length();
	/**
	 * Target views for the name and value columns, paired by position with
	 * PROPERTIES_PUBLIC_COLUMNS.
	 */
	public static final int[]	LAYOUTS = new int[] {
			android.R.id.text1,
			android.R.id.text2};
	
	/**
	 * Holds the latest tapped positions, newest first, cut to CODE_LENGTH; it lasts as long as the
	 * fragment instance.
	 */
	private StringBuffer codeBuffer = new StringBuffer();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();

		ListView listView = new ListView(context);
		Drawable drawable = new ColorDrawable(context.getResources().getColor(R.color.wat_player_actionbar_text_color));
		listView.setDivider(drawable);
		listView.setDividerHeight(1);
		
		// Uses the process-wide instance; its cursor is built again each time the view is created.
		DeviceInformation information = DeviceInformation.get(container.getContext());

		ListAdapter listAdapter = new SimpleCursorAdapter(
				context,
				R.layout.wat_player_list_item_2_inverse,
				information.getPropertiesCursor(context),
				DeviceInformation.PROPERTIES_PUBLIC_COLUMNS,
				LAYOUTS,
				SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
				);

		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Keep the last clicked positions, most recent first
				codeBuffer.insert(0, Character.forDigit(position, 10));
				// Drops older entries. With fewer than CODE_LENGTH clicks it pads with '\0', so no
				// match is possible yet. Because the newest position comes first, the taps must
				// follow CODE from its last digit to its first.
				codeBuffer.setLength(CODE_LENGTH);
				codeBuffer.toString();
				if (CODE.equals(codeBuffer.toString())) {
					if(LOG_LEVEL<=Log.INFO) Log.i(LOG_TAG, "onCreateView() Something magical happened !");
				}
			}
			
		});
		return listView;
	}
}
