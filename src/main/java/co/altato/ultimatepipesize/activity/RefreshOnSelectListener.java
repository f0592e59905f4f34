package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner selection handler that calls the fragment's calculate on every selection unless the
 * fragment's calculating flag is set. Clearing the selection triggers nothing.
 */
class RefreshOnSelectListener implements AdapterView.OnItemSelectedListener
{

	final ClassicDeltaPFragment	fragment;

	RefreshOnSelectListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3)
	{
		if (!fragment.calculating)
		{
			fragment.calculate();
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> arg0)
	{
	}

}
