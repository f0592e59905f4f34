package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class MaterialSelectionListener implements AdapterView.OnItemSelectedListener{
	final ClassicSizingFragment fragment;

	/**
	 * Reacts when a material is selected.  It should repopulate the pipe type spinner.
	 * 
	 * @param fragment The sizing fragment.
	 */
	MaterialSelectionListener(ClassicSizingFragment fragment){
		super();
		this.fragment = fragment;
	}

	/**
	 * Handles the selection of a material.
	 * 
	 * @param parent The view containing the view.
	 * @param view The view that was selected.
	 * @param pos The position of the selection.
	 * @param id The ID of the view.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		try {
			// Pipe types are rebuilt from the material spinner's current item, not from pos.
			fragment.updatePipeTypes(fragment.pipeMaterialSpinner.getSelectedItem().toString());
			// Recalculates only when no calculation is already in progress.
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
