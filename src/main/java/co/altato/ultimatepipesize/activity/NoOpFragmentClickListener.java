package co.altato.ultimatepipesize.activity;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Click handler whose onClick does nothing; it only keeps a reference to the fragment it was made
 * for.
 */
class NoOpFragmentClickListener implements View.OnClickListener
{
	final Fragment	fragment;

	NoOpFragmentClickListener(final Fragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
	}
}
