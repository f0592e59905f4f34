/*
 * Focus listener that empties the head loss input of the sizing fragment it holds each time the
 * watched view's focus changes.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

class ClearHeadLossOnFocusListener implements View.OnFocusChangeListener
{
	/**
	 * The sizing fragment whose headlossInput is emptied; held for as long as this listener is
	 * attached.
	 */
	final ClassicSizingFragment	fragment;

	ClearHeadLossOnFocusListener(final ClassicSizingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus)
	{
		// hasFocus is not checked, so this clears the input on both gaining and losing focus.
		fragment.headlossInput.setText("");
	}
}
