/*
 * Lists the shayari, either every one or only the favourites, and opens the reader at the tapped
 * row. onCreate initialises the ads and binds an adapter to an empty list. onResume and the two
 * filter buttons then refill that adapter from DbFactory, with showAll choosing the source. A row
 * click sends the position together with showAll, so the reader pages over the same list the row
 * came from.
 */
package latest.funny.sms.shayari;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Launcher: lists all shayari or only favourites and opens the reader at the clicked row.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
	private SQLiteListAdapter adapter;
	private boolean showAll = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AddBord.firstInit(this);
		adapter = new SQLiteListAdapter(this, new ArrayList<Shayari>());
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/** Filled again on every return, so a favourite toggled in the reader shows here. */
	@Override
	protected void onResume() {
		super.onResume();
		fillList();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allBtn:
			showAll = true;
			break;
		case R.id.favBtn:
			showAll = false;
			break;
		default:
			break;
		}
		fillList();
	}

	private void fillList() {
		adapter.reset(showAll ? DbFactory.getAllListShayari(this) : DbFactory.getFavListShayari(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ReadShayariActivity.class);
		// POS is a row index, not an id: with favourites 1 and 3, row 0 is shayari 1.
		intent.putExtra("POS", position);
		intent.putExtra("YES", showAll);
		startActivity(intent);
	}
}
