/*
 * Focus listener that empties the velocity input of the sizing fragment it holds each time the
 * watched view's focus changes.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

class ClearVelocityOnFocusListener implements View.OnFocusChangeListener
{
	/**
	 * The sizing fragment whose velocityInput is emptied; held for as long as this listener is
	 * attached.
	 */
	final ClassicSizingFragment	fragment;

	ClearVelocityOnFocusListener(final ClassicSizingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus)
	{
		// hasFocus is not checked, so velocityInput is cleared on both gaining and losing focus.
		fragment.velocityInput.setText("");
	}
}
