/*
 * Spinner listener for the delta-P fragment: on each pipe type choice it refreshes the pipe sizes
 * for the currently selected material and the chosen option, then calls calculate unless
 * calculating is set.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class PipeTypeSelectionListener implements AdapterView.OnItemSelectedListener
{
	final ClassicDeltaPFragment	fragment;

	PipeTypeSelectionListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3)
	{
		try
		{
			// arg2 indexes pipeOptions, so pipeOptions needs an entry for every spinner position;
			// an out-of-range index is caught below.
			fragment.updatePipeSizes(fragment.pipeMaterialSpinner.getSelectedItem().toString(), fragment.pipeOptions[arg2]);

			// Skips calculate while calculating is set.
			if (!fragment.calculating)
			{
				fragment.calculate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Empty: with no selection, the sizes and result from the previous choice stay shown.
	 */
	@Override
	public void onNothingSelected(final AdapterView<?> arg0)
	{
	}

}
