/*
 * Text watcher for the sizing fragment that calls calculate once after each edit, unless the
 * fragment's calculating flag is set at that moment.
 */
package co.altato.ultimatepipesize.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates whenever the text of a sizing input (flow rate, velocity or head loss) changes.
 */
class FlowRateWatcher implements TextWatcher{
	final ClassicSizingFragment fragment;

	FlowRateWatcher(ClassicSizingFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// While calculating is true, edits are ignored and nothing is queued, so no calculate call
		// for them follows later.
		if(!fragment.calculating){
			fragment.calculate();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
