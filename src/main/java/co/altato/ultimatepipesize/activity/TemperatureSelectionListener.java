/*
 * Handles fluid-type spinner selections. It first rebuilds the temperature choices from the
 * selected item's text, then recalculates unless the fragment is already calculating. Any
 * exception is printed and swallowed, so a failed update leaves the screen as it was.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class TemperatureSelectionListener implements AdapterView.OnItemSelectedListener
{
	final ClassicDeltaPFragment	fragment;

	TemperatureSelectionListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3)
	{
		try
		{
			// The options are refreshed before calculate runs, so the calculation sees the
			// temperature list for the new fluid.
			fragment.updateTemperatureOptions(fragment.fluidTypeSpinner.getSelectedItem().toString());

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

	@Override
	public void onNothingSelected(final AdapterView<?> arg0)
	{
	}

}
