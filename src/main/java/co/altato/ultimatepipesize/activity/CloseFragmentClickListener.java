package co.altato.ultimatepipesize.activity;

import android.view.View;

/**
 * Click handler that closes through the fragment; it keeps no other state.
 */
class CloseFragmentClickListener implements View.OnClickListener
{
	final ClassicDeltaPFragment	fragment;

	CloseFragmentClickListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.d().finish();
	}
}
