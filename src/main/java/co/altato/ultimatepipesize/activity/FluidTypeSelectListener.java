/*
 * Spinner listener for the sizing fragment: on each fluid choice it rebuilds the temperature
 * options from the selected fluid's name, then calls calculate unless calculating is set.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reacts when a fluid is selected: refreshes the temperature spinner, then recalculates.
 */
class FluidTypeSelectListener implements AdapterView.OnItemSelectedListener{
	final ClassicSizingFragment fragment;

	FluidTypeSelectListener(ClassicSizingFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		try {
			fragment.updateTemperatureOptions(fragment.fluidTypeSpinner.getSelectedItem().toString());
			if(!fragment.calculating){
				fragment.calculate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
