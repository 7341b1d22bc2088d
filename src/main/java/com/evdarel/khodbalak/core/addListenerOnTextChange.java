/*
 * A TextWatcher bound to one EditText that removes the field's error as soon as its text changes.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears the error shown on the field as soon as its text is edited.
 */
public class addListenerOnTextChange implements TextWatcher {

	private final EditText mEditText;

	/**
	 * The context argument is neither kept nor used.
	 */
	public addListenerOnTextChange(Context context, EditText editText) {
		mEditText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Skips the setError call while no error is shown.
		if (mEditText.getError() != null) {
			mEditText.setError(null);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
