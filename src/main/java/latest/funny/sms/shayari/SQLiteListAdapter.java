package latest.funny.sms.shayari;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows the text of each Shayari in a category_list_row.
 */
public class SQLiteListAdapter extends BaseAdapter {
	Context context;
	List<Shayari> list;

	public SQLiteListAdapter(Context ctx, List<Shayari> items) {
		context = ctx;
		list = items;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Refills the list given to the constructor in place, so the caller's list changes too; the
	 * items are copied first, so that list itself may be passed. Null leaves it empty.
	 */
	public void reset(List<Shayari> items) {
		List<Shayari> copy = items == null ? null : new ArrayList<Shayari>(items);
		list.clear();
		if (copy != null)
			list.addAll(copy);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		// The holder is stored in the row's tag so recycled rows skip findViewById.
		if (convertView == null) {

			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = vi.inflate(R.layout.category_list_row, null);

			holder = new Holder();
			holder.rowTitle = (TextView) convertView.findViewById(R.id.row_title);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.rowTitle.setText(list.get(position).getText());
		return convertView;
	}

	public class Holder {
		TextView rowTitle;
	}
}
