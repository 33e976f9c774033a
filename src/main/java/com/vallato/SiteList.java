/*
 * Lists the sites handed over in the launching intent, one row per site, showing its name, phone
 * number and an icon for its level. Tapping a row opens the detail screen for that site. getData
 * turns each site into a map keyed by the names the adapter binds to the row views. The row
 * position also serves as the index into sitelst, so both lists must keep the same order.
 */
package com.vallato;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteList extends ListActivity {
	ArrayList<WebSite> sitelst ;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitelist);
		
		Intent it =getIntent();
		// The intent must carry the list under "sitelst"; otherwise sitelst is null and the loop
		// in getData fails.
		sitelst = (ArrayList<WebSite>) it.getSerializableExtra("sitelst");

		SimpleAdapter adapter = new SimpleAdapter(this,getData(sitelst), R.layout.list,
				new String[] { "name", "info", "img" }, new int[] {
						R.id.name, R.id.info, R.id.img });

		setListAdapter(adapter);

		list = getListView();
		list.setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_bright));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(SiteList.this, SiteDetail.class);
				Bundle b = new Bundle();
				b.putSerializable("site", sitelst.get(position));
				intent.putExtras(b);
				startActivity(intent);

			}

		});

	}

	private List<Map<String, Object>> getData(ArrayList<WebSite> sitelst) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		for (WebSite site : sitelst) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", site.getName());
			map.put("info", site.getTel());
			
			// Level 0 gets icon_1, level 1 gets icon_2 and any other value gets icon_3. The level
			// must not be null, since == unboxes the Integer.
			if (site.getSiteLevelId()==0) {
				map.put("img", R.drawable.icon_1);
			} else if (site.getSiteLevelId()==1) {
				map.put("img", R.drawable.icon_2);
			} else {
				map.put("img", R.drawable.icon_3);
			}

			list.add(map);
		}

		return list;
	}

}
