/*
 * Reruns the sizing fragment's calculation whenever an item is picked in the spinner this listener
 * is attached to. Which position was picked is ignored.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.AdapterView;

class RefreshSelectionListener implements AdapterView.OnItemSelectedListener{


	final ClassicSizingFragment fragment;
	RefreshSelectionListener(ClassicSizingFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// No call is made while the fragment's calculating flag is true, so a selection that
		// arrives during a calculation does not start a second one.
		if(!fragment.calculating){
			fragment.calculate();
		}	
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
