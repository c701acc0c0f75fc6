/*
 * Stand-in for the sliding drawer view: a LinearLayout (vertical unless the XML says otherwise)
 * that is hidden while closed and shown while open, without animation. Written for this project
 * from its callers.
 */
package com.app.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MultiDirectionSlidingDrawer extends LinearLayout {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private boolean opened;

	public MultiDirectionSlidingDrawer(Context context) {
		this(context, null);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
			setOrientation(VERTICAL);
		}
		// While open, taps between the buttons stay on the drawer instead of reaching views below.
		setClickable(true);
		// Unlike the library drawer, whose handle stays visible while closed, the whole view is
		// hidden here.
		setOpened(false);
	}

	public boolean isOpened() {
		return opened;
	}

	public void animateOpen() {
		setOpened(true);
	}

	public void animateClose() {
		setOpened(false);
	}

	public void close() {
		setOpened(false);
	}

	private void setOpened(boolean open) {
		opened = open;
		setVisibility(open ? VISIBLE : GONE);
	}
}
