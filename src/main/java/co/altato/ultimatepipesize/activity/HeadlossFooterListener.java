/*
 * Click listener that starts ClassicActivity with an extra whose key is the classicAction string
 * and whose value is the headLossFragment string, then finishes the activity that hosts the sizing
 * fragment.
 */
package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

import co.altato.ultimatepipesize.R;

/**
 * Opens the head loss screen, then closes the current one.
 */
class HeadlossFooterListener implements View.OnClickListener
{
	final ClassicSizingFragment	fragment;

	HeadlossFooterListener(final ClassicSizingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getContext(), ClassicActivity.class);
		intent.putExtra(fragment.getResources().getString(R.string.classicAction), fragment.getResources()
				.getString(R.string.headLossFragment));

		fragment.getContext().startActivity(intent);
		// Finishing after startActivity leaves the new screen in place of the current one, so Back
		// does not return to it.
		fragment.getActivity().finish();
	}
}
