/*
 * Spinner listener for the delta-P fragment: it passes the selected pipe material name to
 * updatePipeMaterial, then calls calculate unless calculating is set.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class PipeMaterialSelectionListener implements AdapterView.OnItemSelectedListener
{
	final ClassicDeltaPFragment	fragment;

	PipeMaterialSelectionListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3)
	{
		try
		{
			// Reads pipeMaterialSpinner's selection, not the item chosen in the spinner that fired
			// this event.
			fragment.updatePipeMaterial(fragment.pipeMaterialSpinner.getSelectedItem().toString());

			// Skips calculate while calculating is set.
			if (!fragment.calculating)
			{
				fragment.calculate();
			}
		}
		catch (Exception e)
		{
			// Any exception, including a null selection, is printed and swallowed, so the spinner
			// stays usable.
			e.printStackTrace();
		}
	}

	/**
	 * Empty: with no selection, the previous material and result stay as they are.
	 */
	@Override
	public void onNothingSelected(final AdapterView<?> arg0)
	{
	}

}
