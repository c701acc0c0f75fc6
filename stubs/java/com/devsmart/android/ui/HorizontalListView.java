/*
 * Stand-in for the horizontal list view: an AdapterView that keeps a child for every adapter item
 * and lays them side by side, left to right, each at its measured width and the strip's height.
 * A horizontal drag scrolls the strip. Written for this project from its callers.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private int contentWidth;
	private float lastTouchX;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		populate();
	}

	/** There is no selection in this strip. */
	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the item at this position starts at the left edge, as far as possible. */
	@Override
	public void setSelection(int position) {
		// The library's setSelection has an empty body.
		View child = getChildAt(position);
		if (child != null) {
			scrollTo(clampScroll(child.getLeft() - getPaddingLeft()), 0);
		}
	}

	private void populate() {
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A fresh view is built for every item with no convertView, whereas the library builds
			// and reuses views only for the visible part of the strip.
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, lp, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int padH = getPaddingLeft() + getPaddingRight();
		int padV = getPaddingTop() + getPaddingBottom();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int availWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - padH);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - padV);

		if (heightMode != MeasureSpec.EXACTLY) {
			// Wrap the tallest item (within any AT_MOST limit).
			int spec = heightMode == MeasureSpec.AT_MOST
					? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int tallest = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(childWidthSpec(child, widthMode, availWidth), spec);
				tallest = Math.max(tallest, child.getMeasuredHeight());
			}
			height = tallest;
		}

		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec(child, widthMode, availWidth), heightSpec);
			contentWidth += child.getMeasuredWidth();
		}
		setMeasuredDimension(resolveSize(contentWidth + padH, widthMeasureSpec),
				resolveSize(height + padV, heightMeasureSpec));
	}

	private static int childWidthSpec(View child, int widthMode, int availWidth) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp != null && lp.width >= 0) {
			return MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
		}
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		return MeasureSpec.makeMeasureSpec(availWidth, MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = Math.max(0, b - t - getPaddingTop() - getPaddingBottom());
		int x = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			if (child.getMeasuredHeight() != height) {
				child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
			child.layout(x, top, x + w, top + height);
			x += w;
		}
		contentWidth = x - getPaddingLeft();
		scrollTo(clampScroll(getScrollX()), 0);
	}

	private int clampScroll(int x) {
		int max = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
		return Math.max(0, Math.min(x, max));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only drags scroll, with no fling; taps and long presses are not tracked, so
		// OnItemClickListener and OnItemLongClickListener are never called, while the library
		// fires them from its gesture detector.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			int dx = Math.round(lastTouchX - event.getX());
			lastTouchX = event.getX();
			scrollTo(clampScroll(getScrollX() + dx), 0);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
