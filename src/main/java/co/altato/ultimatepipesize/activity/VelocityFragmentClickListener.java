/*
 * Click handler inside ClassicDeltaPFragment that opens ClassicActivity on the velocity
 * calculator. It then finishes the fragment's own activity, so the new screen replaces the current
 * one rather than stacking on top of it.
 */
package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

import co.altato.ultimatepipesize.R;

class VelocityFragmentClickListener implements View.OnClickListener
{
	final ClassicDeltaPFragment	fragment;

	VelocityFragmentClickListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getContext(), ClassicActivity.class);
		try
		{
			// If reading the resources throws, the exception is swallowed and the activity starts
			// without the extra.
			intent.putExtra(fragment.getResources().getString(R.string.classicAction), fragment.getResources()
					.getString(R.string.velocityFragment));
		}
		catch (Exception e)
		{
		}

		fragment.getContext().startActivity(intent);
		fragment.getActivity().finish();
	}
}
