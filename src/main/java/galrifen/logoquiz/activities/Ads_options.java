/*
 * Builds a three-tab screen in which each tab hosts its own Promotion activity, and keeps the tab
 * strip styled so the current tab stands out. onCreate creates the tab specs, registers a change
 * listener, adds the tabs, then styles them once. On every switch the listener calls the same
 * static setTabColor. setTabColor walks the TabWidget's children, so it only has an effect once
 * the tabs have been added.
 */
package galrifen.logoquiz.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class Ads_options extends TabActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_option);
		TabHost tabHost = findViewById(android.R.id.tabhost);

		TabSpec tabRhymes = tabHost.newTabSpec("Nursery Rhymes");
		TabSpec tabEducational = tabHost.newTabSpec("Educational");
		TabSpec tabGalrifen = tabHost.newTabSpec("Galrifen");

		tabRhymes.setIndicator("Nursery Rhymes");
		tabRhymes.setContent(new Intent(this, Promotion.class));

		tabEducational.setIndicator("Educational");
		tabEducational.setContent(new Intent(this, Promotion.class));

		tabGalrifen.setIndicator("Galrifen");
		tabGalrifen.setContent(new Intent(this, Promotion.class));

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			public void onTabChanged(String tabId) {
				setTabColor(tabHost);
			}
		});
		
		tabHost.addTab(tabRhymes);
		tabHost.addTab(tabEducational);
		tabHost.addTab(tabGalrifen);
		// Styles the first tab as selected right away, because the change listener only fires on
		// later switches.
		setTabColor(tabHost);

	}

	/** Gives all tabs the unselected background and the current tab the selected one **/
	public static void setTabColor(TabHost tabhost) {
		// Resets every tab to the unselected look first, so the previously selected tab loses its
		// highlight before the current one is marked below.
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++)
		{
			tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.button_selector_tab1); // unselected
			TextView tv = tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTypeface(null, Typeface.BOLD);
			tv.setPadding(0, 0, 0, 10);
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.button_selector_tab2); // selected
	}

}
