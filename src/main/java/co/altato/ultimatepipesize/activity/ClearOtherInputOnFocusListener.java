package co.altato.ultimatepipesize.activity;

import android.view.View;

class ClearOtherInputOnFocusListener implements View.OnFocusChangeListener
{
	final ClassicSizingFragment	fragment;

	ClearOtherInputOnFocusListener(final ClassicSizingFragment fragment)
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
