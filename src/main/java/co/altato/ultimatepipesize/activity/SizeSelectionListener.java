package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class SizeSelectionListener implements AdapterView.OnItemSelectedListener{
	final ClassicSizingFragment fragment;

	/**
	 * Reacts when a pipe type is selected.
	 * 
	 * @param fragment The sizing fragment.
	 */
	SizeSelectionListener(ClassicSizingFragment fragment){
		super();
		this.fragment = fragment;
	}

	/**
	 * Reloads the pipe tables for the selected material and pipe type, then recalculates.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		try {
			// pos indexes pipeTypeOptions, so that array must stay aligned with the spinner's
			// entries.
			fragment.loadPipeTables(fragment.pipeMaterialSpinner.getSelectedItem().toString(), fragment.pipeTypeOptions[pos]);
			// Skipped while a calculation is running, so a selection made during calculate() does
			// not start another one.
			if(!fragment.calculating){
				fragment.calculate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Ignore
	}
}
