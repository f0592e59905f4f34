/*
 * Text watcher for the delta-P fragment: it calls calculate after each edit unless the fragment's
 * calculating flag is set.
 */
package co.altato.ultimatepipesize.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates whenever the flow rate text changes.
 */
class FlowRateTextWatcher implements TextWatcher
{
	final ClassicDeltaPFragment	fragment;

	FlowRateTextWatcher(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Only afterTextChanged acts; the two other callbacks are empty, so each edit leads to at most
	 * one calculate call.
	 */
	@Override
	public void afterTextChanged(final Editable s)
	{
		// Skips calculate while calculating is set.
		if (!fragment.calculating)
		{
			fragment.calculate();
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}
}
