/*
 * Declares shadows with no methods of their own for TabHost and its TabSpec, so Robolectric runs
 * the real Android code of both. The tab indicators then end up in the TabWidget, where AppTest
 * counts and clicks them.
 */
package org.torlavia.android.tthc;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code, as on a device: Robolectric's default shadows
 * keep the tabs in a list and never add their indicators to the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
