/*
 * Text span that swaps the paint's typeface for a font read from the app's assets. The fonts are
 * shared by all spans through a static map keyed by asset name.
 */
package com.evdarel.khodbalak;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;

/**
 * Applies a font from the assets folder. Each font is loaded once and kept for later spans.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();

	private final Typeface mTypeface;

	public TypefaceSpan(Context context, String assetFontName) {
		// The cache key is the asset path as given, so two spellings of the same path load the
		// font twice.
		Typeface tf = sTypefaceCache.get(assetFontName);
		if (tf == null) {
			tf = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetFontName);
			sTypefaceCache.put(assetFontName, tf);
		}
		mTypeface = tf;
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		// The typeface is set for both measuring and drawing, so line widths match the glyphs that
		// are drawn.
		p.setTypeface(mTypeface);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mTypeface);
	}
}
