/*
 * Shows one site on a screen with two tabs: a details tab run by Info and a pictures tab run by
 * Image. Each tab is started with the site passed under the key "site".
 */
package com.vallato;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;

public class SiteDetail extends TabActivity {
	TabHost mTabHost;
	WebSite site;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

		Intent intent = getIntent();
		// Reads the site that the list screen put under "site". This class never reads its fields;
		// it only passes the site on to the two tabs.
		site = (WebSite) intent.getSerializableExtra("site");
		
		mTabHost = getTabHost();
		
		Intent infoIntent = new Intent(this, Info.class);
		Bundle b2 = new Bundle();
		b2.putSerializable("site", site);
		infoIntent.putExtras(b2);
		mTabHost.addTab(mTabHost.newTabSpec("info").setIndicator(
				"详情",
				getResources().getDrawable(R.drawable.info_detail))
				.setContent(infoIntent));
		
		Intent imgIntent = new Intent(this, Image.class);
		Bundle img = new Bundle();
		img.putSerializable("site", site);
		imgIntent.putExtras(img);
		mTabHost.addTab(mTabHost.newTabSpec("image").setIndicator(
				"图片",
				getResources().getDrawable(R.drawable.info_image))
				.setContent(imgIntent));		
		

		// An alpha of 0 makes the tab host's background fully transparent.
		mTabHost.setBackgroundColor(Color.argb(0, 0, 0, 0));
		mTabHost.setCurrentTab(0);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

			}
		});

	}
	


}
