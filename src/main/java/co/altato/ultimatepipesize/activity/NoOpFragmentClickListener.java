package co.altato.ultimatepipesize.activity;

import android.view.View;

/**
 * Consumes the click with no action; setting any click listener also makes the view clickable.
 */
class NoOpFragmentClickListener implements View.OnClickListener
{
	final ClassicDeltaPFragment	fragment;

	NoOpFragmentClickListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
	}
}
