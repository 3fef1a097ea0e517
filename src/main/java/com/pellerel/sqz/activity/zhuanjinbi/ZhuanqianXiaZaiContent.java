/*
 * Lists eleven offer-wall names and, on a tap, starts the ad activity at the same position. Unlike
 * the browse panel, the ListView and its listener are created eagerly in the constructor.
 * reloadData can be called again to put a fresh adapter over the same fixed names.
 */
package com.pellerel.sqz.activity.zhuanjinbi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellerel.sqz.activity.ad.AnwoAdActivityFu;
import com.pellerel.sqz.activity.ad.BayilaoyeAdActivity;
import com.pellerel.sqz.activity.ad.BeiduoAdActivity;
import com.pellerel.sqz.activity.ad.ChukongAdActivityFu;
import com.pellerel.sqz.activity.ad.DatouniaoAdActivity;
import com.pellerel.sqz.activity.ad.DianJinAdActivity;
import com.pellerel.sqz.activity.ad.DianleAdActivityFu;
import com.pellerel.sqz.activity.ad.DuomentAdActivity;
import com.pellerel.sqz.activity.ad.GuomengAdActivityFu;
import com.pellerel.sqz.activity.ad.LimeiAdActivityFu;
import com.pellerel.sqz.activity.ad.MidiAdActivityFu;

/**
 * Download panel: the offer walls, each row opens its ad activity.
 */
public class ZhuanqianXiaZaiContent implements AdapterView.OnItemClickListener {
	/**
	 * NAMES and WALLS are parallel arrays whose order and length must stay matched, because the
	 * row position picks from both; row 4, 点金, opens DianJinAdActivity.
	 */
	private static final String[] NAMES = { "安沃", "贝多", "触控", "大头鸟", "点金", "点乐",
			"多盟", "果盟", "力美", "米迪", "巴依老爷" };
	private static final Class<?>[] WALLS = { AnwoAdActivityFu.class,
			BeiduoAdActivity.class, ChukongAdActivityFu.class,
			DatouniaoAdActivity.class, DianJinAdActivity.class,
			DianleAdActivityFu.class, DuomentAdActivity.class,
			GuomengAdActivityFu.class, LimeiAdActivityFu.class,
			MidiAdActivityFu.class, BayilaoyeAdActivity.class };
	private Context context;
	private ListView listView;

	public ZhuanqianXiaZaiContent(Context context) {
		this.context = context;
		listView = new ListView(context);
		// The listener is attached once here and survives every reloadData call, since only the
		// adapter is replaced.
		listView.setOnItemClickListener(this);
		reloadData();
	}

	public View getContentView() {
		return listView;
	}

	public void reloadData() {
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, NAMES));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as the WALLS index.
		context.startActivity(new Intent(context, WALLS[position]));
	}
}
