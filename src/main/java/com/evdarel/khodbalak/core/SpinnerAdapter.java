/*
 * An ArrayAdapter of strings whose closed item view and drop-down item views both get the roman
 * typeface after the base class inflates or recycles them.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner items in the app's roman font. The item layout's root is the TextView.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	public SpinnerAdapter(Context context, int layoutRes, String[] items) {
		super(context, layoutRes, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setFont(super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setFont(super.getDropDownView(position, convertView, parent));
	}

	/**
	 * Runs on every bind, recycled views included, and needs the item layout's root to be a
	 * TextView or the cast fails.
	 */
	private View setFont(View v) {
		((TextView) v).setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN));
		return v;
	}
}
