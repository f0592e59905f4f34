/*
 * Click handler that finishes the activity hosting the given fragment; the fragment must be
 * attached when clicked, because getActivity() returns null otherwise.
 */
package co.altato.ultimatepipesize.activity;

import android.support.v4.app.Fragment;
import android.view.View;

class CloseFragmentClickListener implements View.OnClickListener
{
	final Fragment	fragment;

	CloseFragmentClickListener(final Fragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.getActivity().finish();
	}
}
