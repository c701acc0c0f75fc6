/*
 * Stand-in for the arc menu library view: a full-size ViewGroup whose items stay hidden until
 * doExpand() spreads them on a half circle around its centre. Written for this project from its
 * callers.
 */
package com.capricorn;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ArcMenu extends ViewGroup {
	private static final int ITEM_DP = 64;

	private final List<View> items = new ArrayList<View>();
	private boolean expanded;
	private int itemSize;
	private Dialog dialog;
	private Activity activity;

	public ArcMenu(Context context) {
		this(context, null);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a hidden item; a tap on it runs the listener once the menu is expanded. */
	public void addItem(View item, View.OnClickListener listener) {
		// The listener is set directly, so a tap on an item does not collapse the menu; the
		// library's ArcMenu plays its item animation and collapses after a tap.
		item.setOnClickListener(listener);
		item.setVisibility(expanded ? VISIBLE : GONE);
		items.add(item);
		addView(item);
	}

	/** Shows every item on the arc. */
	public void doExpand() {
		// Items appear at once, without the library's expand animation, and there is no control
		// button to toggle them.
		expanded = true;
		for (View item : items) {
			item.setVisibility(VISIBLE);
		}
		requestLayout();
		invalidate();
	}

	/** A tap on the menu outside its items dismisses this dialog. */
	public void setDialog(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
	}

	private void dismissDialog() {
		if (dialog == null || !dialog.isShowing() || (activity != null && activity.isFinishing())) {
			return;
		}
		dialog.dismiss();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = resolveSize(dm.widthPixels, widthMeasureSpec);
		int h = resolveSize(dm.heightPixels, heightMeasureSpec);
		setMeasuredDimension(w, h);

		int n = items.size();
		float radius = radius();
		int size = Math.round(ITEM_DP * dm.density);
		if (n > 1) {
			// Keep neighbours apart: no wider than 90% of the chord between two items.
			double chord = 2 * radius * Math.sin(Math.PI / (2 * (n - 1)));
			size = Math.max(1, Math.min(size, (int) (chord * 0.9)));
		}
		itemSize = size;
		int itemSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (items.contains(child)) {
				child.measure(itemSpec, itemSpec);
			} else {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	private float radius() {
		int cw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int ch = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		return Math.max(0, Math.min(cw, ch)) / 3f;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cx = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight()) / 2;
		int cy = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2;
		float radius = radius();
		int n = items.size();
		for (int i = 0; i < n; i++) {
			// From the left (180 degrees) over the top to the right (360 degrees).
			double angle = n == 1 ? 1.5 * Math.PI : Math.PI + Math.PI * i / (n - 1);
			int x = cx + (int) Math.round(radius * Math.cos(angle)) - itemSize / 2;
			int y = cy + (int) Math.round(radius * Math.sin(angle)) - itemSize / 2;
			items.get(i).layout(x, y, x + itemSize, y + itemSize);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!items.contains(child)) {
				int cw = child.getMeasuredWidth();
				int ch = child.getMeasuredHeight();
				child.layout(cx - cw / 2, cy - ch / 2, cx - cw / 2 + cw, cy - ch / 2 + ch);
			}
		}
	}
}
