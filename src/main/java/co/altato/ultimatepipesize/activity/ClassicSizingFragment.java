/*
 * Runs a pipe-sizing screen: the user picks fluid, temperature, pipe material and pipe type, then
 * enters a flow rate plus either a target velocity or a target head loss. calculate walks the
 * loaded table of nominal sizes and inside diameters and fills two result rows: the fastest pipe
 * at or below the target and the slowest pipe at or above it. Spinner choices and typed values are
 * written to preferences in onPause and read back in onResume, which also sets the initialized
 * flag that calculate requires. onCreateView inflates the layout, then binds footer buttons, views
 * and listeners, and finally starts loading an interstitial ad that maybeShowInterstitial shows
 * every so many calculations.
 */
package co.altato.ultimatepipesize.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeCalculator;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PipeTables.VelocityUnit;
import co.altato.ultimatepipesize.data.PreferenceHelper;

public class ClassicSizingFragment extends Fragment {

	/*
	 * Resources
	 */
	Spinner pipeMaterialSpinner;
	Spinner pipeTypeSpinner;
	Spinner fluidTypeSpinner;
	Spinner temperatureSpinner;

	EditText flowRateInput;
	EditText headlossInput;
	EditText velocityInput;

	TextView resultHeadLossView;
	TextView resultPipeSizeView;
	TextView resultVelocityView;
	
	TextView resultHeadLossView2;
	TextView resultPipeSizeView2;
	TextView resultVelocityView2;

	TextView resultHeadLossUnitView;
	TextView resultPipeSizeUnitView;
	TextView resultVelocityUnitView;
	
	TextView resultHeadLossUnitView2;
	TextView resultPipeSizeUnitView2;
	TextView resultVelocityUnitView2;

	TextView flowRateUnitView;
	TextView velocityUnitView;
	TextView headlossUnitView;
	TextView temperatureUnitView;



	/*
	 * String variables
	 */
	private String selectedFluid = "";
	/**
	 * Last material handled by updatePipeTypes; starting empty makes the first call rebuild the
	 * type list.
	 */
	private String selectedPipeMaterial = "";
	/**
	 * Not the type alone: loadPipeTables stores material and type joined together here, as its
	 * cache key.
	 */
	private String selectedPipeType = "";

	/*
	 * Data
	 */
	String[] temperatureOptions = null;
	/**
	 * Set first from getMaterialSchedules in bindViews, then replaced by updatePipeTypes. The
	 * saved pipe-type index is looked up in it, so it must hold the list for the current material.
	 */
	String[] pipeTypeOptions = null;

	// Pipe data
	String[] pipeSizeLabels = null;
	/**
	 * Parallel to pipeSizeLabels by index; calculate reads both with the same i and bounds the
	 * loop by the labels' length, so this array must be at least that long.
	 */
	double[] pipeDiameters = null;

	/*
	 * Booleans
	 */
	boolean initialized = false;

	/*
	 * Flags
	 */
	boolean calculating = false;
	
	/*
	 * Ads
	 */ 
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	
	/**
	 * Creates the ad, takes its unit id from a string resource, starts the load and attaches a
	 * listener holding this fragment. maybeShowInterstitial shows the ad only once isLoaded
	 * reports true.
	 */
	private void initInterstitialAd() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		// Request for interstitial ad
		interstitialAd.loadAd(adRequest);
		interstitialAd
				   .setAdListener(new InterstitialListener(this));
	}

	/**
	 * Load the selected pipe tables.
	 * 
	 * @param pipeMaterial
	 *            The selected pipe material.
	 * @param pipeType
	 *            The selected pipe type.
	 */
	void loadPipeTables(String pipeMaterial, String pipeType) {
		// Reloads only when the material and type differ from the last ones loaded. Because
		// selectedPipeType starts empty, the first call always loads.
		if (selectedPipeType.equals(pipeMaterial + pipeType)) {
			return;
		}

		// Both tables below come from the same material and type, so the label and diameter at any
		// index describe the same pipe.
		selectedPipeType = pipeMaterial + pipeType;

		// Fill in tables with pipe diameters and sizes.
		pipeSizeLabels = PipeTables.getNominalSizes(pipeMaterial, pipeType);
		pipeDiameters = PipeTables.getInsideDiameters(pipeMaterial, pipeType);
	}

	/**
	 * Performs pipe calculation.
	 */
	final void calculate() {
		// Any exception thrown inside, including the deliberate "Not Initialized" one, lands in
		// the catch at the end, which sets all six result fields to "NA".
		try {
			// Stays true for the whole run; it is cleared after the try/catch, so it is cleared
			// whether the calculation succeeds or fails.
			calculating = true;

			// Don't do anything if not initialized
			if (!initialized) {
				throw new Exception("Not Initialized");
			}

			// The fluid is taken as the spinner's text, so it must match an entry of
			// PipeTables.fluidNames, which is the list the fluid adapter was built from.
			String fluidType = fluidTypeSpinner.getSelectedItem().toString();
			// Reads the number at the spinner's position in temperatureOptions. Once
			// updateTemperatureOptions has matched a fluid, that array is the Fahrenheit list even
			// while the spinner shows Celsius labels, so the two lists must line up by position.
			double temperature = Double.parseDouble(temperatureOptions[temperatureSpinner
					.getSelectedItemPosition()]);
			String pipeMaterial = pipeMaterialSpinner.getSelectedItem()
					.toString();

			// A required value: a blank or non-numeric flow rate throws NumberFormatException
			// here, outside the inner tries, so every result becomes "NA".
			double flowRate = PipeCalculator.convertFlow(
					Double.parseDouble(flowRateInput.getText().toString()),
					PreferenceHelper.getFlowRateUnit(getActivity()));
			// Velocity and head loss are each optional; a parse failure only clears the matching
			// valid flag.
			double velocity = 0.0;
			boolean velocityValid = true;
			double headloss = 0.0;
			boolean headlossValid = true;

			// Velocity is converted from the unit chosen in preferences. It is then compared with
			// pipe velocities computed in feet per second, so the comparison holds only if this
			// conversion returns feet per second.
			try {
				velocity = PipeCalculator.convertVelocity(
						Double.parseDouble(velocityInput.getText().toString()),
						PreferenceHelper.getVelocityUnit(getActivity()));
			} catch (NumberFormatException e) {
				velocityValid = false;
				e.printStackTrace();
			}
			// A NumberFormatException from getConvertedHeadLoss is rethrown to this point and only
			// marks head loss invalid. Other failures, such as one from the density lookup, reach
			// the outer catch.
			try {
				headloss = getConvertedHeadLoss();
			} catch (NumberFormatException e) {
				headlossValid = false;
				e.printStackTrace();
			}
			double result1 = 0;
			String result1PipeSize = "";
			double result1Velocity = 0;
			double result2 = 0;
			String result2PipeSize = "";
			double result2Velocity = 0;
			
			// Both act as a "nothing found" mark when 0.0. With a zero flow rate every pipe
			// velocity is 0, so neither row is ever filled and both show "NA".
			double maxVel = 0.0;
			double minVel = 0.0;
			
			// The ad counter advances once per calculation that gets this far, that is, one with
			// valid initialization, selections and flow rate.
			maybeShowInterstitial();

			// A valid velocity takes priority. A head-loss target is used only when the velocity
			// field does not parse. When neither parses, both loops are skipped and both rows show
			// "NA".
			if (velocityValid) {
				// Example: pipe velocities of 3.1, 5.4 and 8.9 ft/s with a target of 6. Row 1 gets
				// the 5.4 pipe, the fastest not above 6. Row 2 gets the 8.9 pipe, the slowest not
				// below 6. With a target of exactly 5.4, both rows get the same pipe.
				for (int i = 0; i < pipeSizeLabels.length; i++) {
					// Calculate for each pipe size the velocity and head loss.
					double diameter = pipeDiameters[i];
					double pipeVelocity = PipeCalculator.velocityFromFlow(
							diameter, flowRate, VelocityUnit.FeetPerSecond);
					double headLoss = PipeCalculator.pressureDrop(pipeMaterial,
							fluidType, temperature, diameter, flowRate);
					// If the pipe velocity does not exceed the entered velocity
					// and is the highest so far, store this as a result.
					if (velocity >= pipeVelocity && maxVel < pipeVelocity) {
						maxVel = pipeVelocity;
						result1 = headLoss;
						result1Velocity = pipeVelocity;
						result1PipeSize = pipeSizeLabels[i];
					}
					if (velocity <= pipeVelocity && (pipeVelocity < minVel || minVel == 0.0)) {
						minVel = pipeVelocity;
						result2 = headLoss;
						result2Velocity = pipeVelocity;
						result2PipeSize = pipeSizeLabels[i];
					}
				}
			} else if (headlossValid) {
				// Pipes are filtered by pressure drop but still ranked by velocity. Example: drops
				// of 1.2, 3.5 and 9.0 at velocities 2, 4 and 7 with a target of 4. Row 1 gets the
				// pipe with drop 3.5 (velocity 4) and row 2 gets the one with drop 9.0 (velocity
				// 7). The target from getConvertedHeadLoss must be in the same unit as
				// pressureDrop's result.
				for (int i = 0; i < pipeSizeLabels.length; i++) {
					double diameter = pipeDiameters[i];
					double pipeVelocity = PipeCalculator.velocityFromFlow(
							diameter, flowRate, VelocityUnit.FeetPerSecond);
					double headLoss = PipeCalculator.pressureDrop(pipeMaterial,
							fluidType, temperature, diameter, flowRate);
					if (headloss >= headLoss && maxVel < pipeVelocity) {
						maxVel = pipeVelocity;
						result1 = headLoss;
						result1Velocity = pipeVelocity;
						result1PipeSize = pipeSizeLabels[i];
					}
					if (headloss <= headLoss && (pipeVelocity < minVel || minVel == 0.0)) {
						minVel = pipeVelocity;
						result2 = headLoss;
						result2Velocity = pipeVelocity;
						result2PipeSize = pipeSizeLabels[i];
					}
				}
			}
			// A positive maxVel means some pipe met the row-1 condition. The values are formatted
			// in the head-loss and velocity units chosen in preferences.
			if (maxVel > 0.0) {
				resultHeadLossView.setText(PipeCalculator.formatPressureDrop(
						fluidType, temperature, result1,
						PreferenceHelper.getHeadLossUnit(getActivity())));
				resultVelocityView.setText(PipeCalculator.formatVelocity(
						result1Velocity, PreferenceHelper.getVelocityUnit(getActivity())));
				resultPipeSizeView.setText(result1PipeSize);
			} else {
				resultHeadLossView.setText("NA");
				resultPipeSizeView.setText("NA");
				resultVelocityView.setText("NA");
			}
			// The "minVel == 0.0" test in the loops lets the first match set minVel, so a positive
			// value here means row 2 was filled.
			if (minVel > 0.0) {
				resultHeadLossView2.setText(PipeCalculator.formatPressureDrop(
						fluidType, temperature, result2,
						PreferenceHelper.getHeadLossUnit(getActivity())));
				resultVelocityView2.setText(PipeCalculator.formatVelocity(
						result2Velocity, PreferenceHelper.getVelocityUnit(getActivity())));
				resultPipeSizeView2.setText(result2PipeSize);
			} else {
				resultHeadLossView2.setText("NA");
				resultPipeSizeView2.setText("NA");
				resultVelocityView2.setText("NA");
			}
		} catch (Exception e) {
			// Also catches a null selected item from an empty spinner and out-of-range temperature
			// indexes. It also runs when the fragment has not yet reached onResume.
			e.printStackTrace();
			resultHeadLossView.setText("NA");
			resultPipeSizeView.setText("NA");
			resultVelocityView.setText("NA");
			resultHeadLossView2.setText("NA");
			resultPipeSizeView2.setText("NA");
			resultVelocityView2.setText("NA");
		}
		calculating = false;
	}

	/**
	 * Bind the footer buttons to listeners.
	 * 
	 * @param view
	 *            The view in which the footer buttons are placed.
	 */
	private void bindFooterButtons(View view) {
		// Each of the three footer views gets its own listener object that holds a reference to
		// this fragment. The ids must exist in fragment_sizing, or setOnClickListener is called on
		// null.
		View modernSizingFragment = view
				.findViewById(R.id.button_footer_modern);
		View velocityResizingFragment = view
				.findViewById(R.id.button_footer_velocity);
		View pressureResizingFragment = view
				.findViewById(R.id.button_footer_headloss);

		modernSizingFragment.setOnClickListener(new CloseFragmentClickListener(this));
		velocityResizingFragment
				.setOnClickListener(new NoOpFragmentClickListener(this));
		pressureResizingFragment
				.setOnClickListener(new HeadlossFooterListener(this));
	}

	/**
	 * @param pipeMaterial
	 *            The new pipe material.
	 */
	void updatePipeTypes(String pipeMaterial) {
		// Re-selecting the same material returns early, so the type spinner and its adapter are
		// left as they are.
		if (selectedPipeMaterial.equals(pipeMaterial)) {
			return;
		}
		selectedPipeMaterial = pipeMaterial;

		String sizeUnitLabel = "";
		int typeArrayIndex = -1;

		// Names are matched literally, embedded newlines included, so they must equal the strings
		// in PipeTables.materialNames. An unknown name leaves the index at -1: the next switch
		// does nothing, pipeTypeOptions keeps its old array and the size unit label is cleared.
		switch (pipeMaterial) {
		case "Steel":
			typeArrayIndex = 0;
			break;
		case "Pex-Al-Pex":
			typeArrayIndex = 1;
			break;
		case "Pex":
			typeArrayIndex = 2;
			break;
		case "Copper":
			typeArrayIndex = 3;
			break;
		case "Poly\nEthylene":
			typeArrayIndex = 4;
			break;
		case "Poly\nPropylene":
			typeArrayIndex = 5;
			break;
		}
		switch (typeArrayIndex) {
		case 0:
			// clone gives the adapter its own copy of the array, separate from the shared static
			// one in PipeTables.
			pipeTypeOptions = PipeTables.scheduleNames.clone();
			sizeUnitLabel = "in";
			break;
		case 1:
			pipeTypeOptions = PipeTables.astmStandardNames.clone();
			sizeUnitLabel = "mm";
			break;
		case 2:
			pipeTypeOptions = PipeTables.sSeriesNames.clone();
			sizeUnitLabel = "mm";
			break;
		case 3:
			pipeTypeOptions = PipeTables.tubeTypeNames.clone();
			sizeUnitLabel = "in";
			break;
		case 4:
			pipeTypeOptions = PipeTables.polyEthylenePressureClasses.clone();
			sizeUnitLabel = "mm";
			break;
		case 5:
			pipeTypeOptions = PipeTables.polyPropylenePressureClasses.clone();
			sizeUnitLabel = "mm";
			break;
		}
		// Steel and copper sizes are labelled in inches and the plastic and multilayer tables in
		// millimetres; both result rows share the label.
		this.resultPipeSizeUnitView.setText(sizeUnitLabel);
		this.resultPipeSizeUnitView2.setText(sizeUnitLabel);
		// Only changes the type list; the size and diameter tables change only when loadPipeTables
		// is called with a new material and type.
		if (pipeTypeOptions != null) {
			ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_spinner_item, pipeTypeOptions);
			pipeTypeSpinner.setAdapter(typeAdapter);
		} else {
			pipeTypeSpinner.setAdapter(null);
		}
	}

	/**
	 * Displays the interstitial ad after a certain number of actions.
	 */
	final void maybeShowInterstitial() {
		// calculationCount is a static counter in BaseActivity, compared before it is incremented.
		// An ad is first attempted on the 22nd call after a reset. The counter resets only when an
		// ad is shown, so if no ad has loaded, every later call tries again.
		if ((BaseActivity.calculationCount++ > 20) && !BaseActivity.popUpAdsRemoved) {
			// Attempt to show interstitial ad
			if (interstitialAd.isLoaded()) {
				// The counter is reset before show, so a later failure in show does not retrigger
				// the ad on the very next calculation.
				BaseActivity.calculationCount = 0;
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		}
	}

	/**
	 * Bind the view resources, fill the spinners and attach the listeners.
	 */
	private void bindViews(View view) {
		// Get spinner view resources.
		pipeMaterialSpinner = (Spinner) view.findViewById(R.id.spinner_pipeMaterial);
		temperatureSpinner = (Spinner) view.findViewById(R.id.spinner_temperature);
		pipeTypeSpinner = (Spinner) view.findViewById(R.id.spinner_pipeType);
		fluidTypeSpinner = (Spinner) view.findViewById(R.id.spinner_fluidType);

		// Get text field view resources.
		velocityInput = (EditText) view.findViewById(R.id.editText_velocity);
		flowRateInput = (EditText) view.findViewById(R.id.editText_flowRate);
		headlossInput = (EditText) view.findViewById(R.id.editText_headloss);

		// Get view resources.
		resultHeadLossView = (TextView) view.findViewById(R.id.textView_resultHeadLoss);
		resultHeadLossUnitView = (TextView) view.findViewById(R.id.textView_resultHeadLoss_unit);
		resultPipeSizeView = (TextView) view.findViewById(R.id.textView_resultPipeSize);
		resultPipeSizeUnitView = (TextView) view.findViewById(R.id.textView_resultPipeSize_unit);
		resultVelocityView = (TextView) view.findViewById(R.id.textView_resultVelocity);
		resultVelocityUnitView = (TextView) view.findViewById(R.id.textView_resultVelocity_unit);
		
		// Results start as "NA" until the first successful calculate.
		resultHeadLossView.setText("NA");
		resultPipeSizeView.setText("NA");
		resultVelocityView.setText("NA");

		// Get view resources.
		resultHeadLossView2 = (TextView) view.findViewById(R.id.textView_resultHeadLoss2);
		resultHeadLossUnitView2 = (TextView) view.findViewById(R.id.textView_resultHeadLoss_unit2);
		resultPipeSizeView2 = (TextView) view.findViewById(R.id.textView_resultPipeSize2);
		resultPipeSizeUnitView2 = (TextView) view.findViewById(R.id.textView_resultPipeSize_unit2);
		resultVelocityView2 = (TextView) view.findViewById(R.id.textView_resultVelocity2);
		resultVelocityUnitView2 = (TextView) view.findViewById(R.id.textView_resultVelocity_unit2);
		
		resultHeadLossView2.setText("NA");
		resultPipeSizeView2.setText("NA");
		resultVelocityView2.setText("NA");

		// Get label view resources.
		temperatureUnitView = (TextView) view.findViewById(R.id.textView_temperature_unit);
		flowRateUnitView = (TextView) view.findViewById(R.id.textView_flowRate_unit);
		velocityUnitView = (TextView) view.findViewById(R.id.textView_velocity_unit);
		headlossUnitView = (TextView) view.findViewById(R.id.textView_headloss_unit);

		// Get spinner adapters.
		ArrayAdapter<String> fluidAdapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, PipeTables.fluidNames);
		// Saved selections are stored as index strings. Each must parse as an integer and fall
		// within its array, or the exception propagates out of onCreateView.
		temperatureOptions = PipeTables.getFluidTemperatures(
				PreferenceHelper.getTemperatureUnit(getActivity()),
				PipeTables.fluidNames[Integer.parseInt(PreferenceHelper
						.getStringPreference(getActivity(),
								R.string.index_modern_fluid_type))]);
		ArrayAdapter<String> temperatureAdapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, temperatureOptions);
		ArrayAdapter<String> materialAdapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, PipeTables.materialNames);
		pipeTypeOptions = PipeTables
				.getMaterialSchedules(PipeTables.materialNames[Integer
						.parseInt(PreferenceHelper.getStringPreference(getActivity(),
								R.string.index_modern_pipe_material))]);
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, pipeTypeOptions);
		// Each adapter is set before its saved position is selected, because setSelection needs an
		// adapter of that length.
		fluidTypeSpinner.setAdapter(fluidAdapter);
		fluidTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper
				.getStringPreference(getActivity(), R.string.index_modern_fluid_type)));
		temperatureSpinner.setAdapter(temperatureAdapter);
		temperatureSpinner
				.setSelection(Integer.parseInt(PreferenceHelper
						.getStringPreference(getActivity(),
								R.string.index_modern_temperature)));
		pipeMaterialSpinner.setAdapter(materialAdapter);
		pipeMaterialSpinner.setSelection(Integer.parseInt(PreferenceHelper
				.getStringPreference(getActivity(),
						R.string.index_modern_pipe_material)));
		pipeTypeSpinner.setAdapter(typeAdapter);
		pipeTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper
				.getStringPreference(getActivity(), R.string.index_modern_pipe_type)));
		// selectedFluid is still empty here, so this always rebuilds the temperature adapter for
		// the saved fluid. updatePipeTypes below does the same for the type adapter, and
		// restoreInputs applies the saved positions again from onResume.
		updateTemperatureOptions(PipeTables.fluidNames[Integer
				.parseInt(PreferenceHelper.getStringPreference(getActivity(),
						R.string.index_modern_fluid_type))]);
		updatePipeTypes(PipeTables.materialNames[Integer
				.parseInt(PreferenceHelper.getStringPreference(getActivity(),
						R.string.index_modern_pipe_material))]);
		// Loads the size and diameter tables that calculate needs. pipeTypeOptions now holds the
		// list built by updatePipeTypes, which the saved type index is looked up in.
		loadPipeTables(
				PipeTables.materialNames[Integer.parseInt(PreferenceHelper
						.getStringPreference(getActivity(),
								R.string.index_modern_pipe_material))],
				pipeTypeOptions[Integer.parseInt(PreferenceHelper
						.getStringPreference(getActivity(),
								R.string.index_modern_pipe_type))]);

		// Runs after the adapters exist, since it reads the selected fluid from fluidTypeSpinner.
		updateUnitLabels();

		// Listeners are attached only after the initial adapters and selections are in place.
		pipeMaterialSpinner
				.setOnItemSelectedListener(new MaterialSelectionListener(this));
		pipeTypeSpinner.setOnItemSelectedListener(new SizeSelectionListener(
				this));
		fluidTypeSpinner
				.setOnItemSelectedListener(new FluidTypeSelectListener(this));
		temperatureSpinner.setOnItemSelectedListener(new RefreshSelectionListener(this));

		// All three inputs share the same watcher class, each with its own instance.
		flowRateInput.addTextChangedListener(new FlowRateWatcher(this));
		velocityInput.addTextChangedListener(new FlowRateWatcher(this));
		headlossInput.addTextChangedListener(new FlowRateWatcher(this));
		// Velocity and head loss each get their own focus listener.
		velocityInput.setOnFocusChangeListener(new ClearHeadLossOnFocusListener(
				this));
		headlossInput.setOnFocusChangeListener(new ClearVelocityOnFocusListener(
				this));
	}

	/**
	 * @param fluidType
	 *            The selected fluid type.
	 */
	void updateTemperatureOptions(String fluidType) {
		// Do not continue if no refresh necessary.
		if (selectedFluid.equals(fluidType))
			return;

		// Cached before the lookup, so an unknown fluid name is also remembered and won't be
		// processed again.
		selectedFluid = fluidType;

		int index = -1;

		// Case strings must match PipeTables.fluidNames exactly, newlines included. An unmatched
		// name leaves the index at -1, temperatureOptions keeps its old array and centigradeNames
		// stays null.
		switch (fluidType) {
		case "Water":
			index = 0;
			break;
		case "25% Ethylene\nGlyc":
			index = 1;
			break;
		case "30% Ethylene\nGlyc":
			index = 2;
			break;
		case "40% Ethylene\nGlyc":
			index = 3;
			break;
		case "50% Ethylene\nGlyc":
			index = 4;
			break;
		case "60% Ethylene\nGlyc":
			index = 5;
			break;
		case "65% Ethylene\nGlyc":
			index = 6;
			break;
		case "100% Ethylene\nGlyc":
			index = 7;
			break;
		case "Diesel":
			index = 8;
			break;
		}
		String[] centigradeNames = null;

		switch (index) {
		// Water and diesel share the water temperature tables.
		case 0:
		case 8:
			temperatureOptions = PipeTables.fahrenheitWaterTemperatures.clone();
			centigradeNames = PipeTables.celsiusWaterTemperatures.clone();
			break;
		case 1:
			temperatureOptions = PipeTables.fahrenheitGlycol25Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol25Temperatures.clone();
			break;
		case 2:
			temperatureOptions = PipeTables.fahrenheitGlycol30Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol30Temperatures.clone();
			break;
		case 3:
			temperatureOptions = PipeTables.fahrenheitGlycol40Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol40Temperatures.clone();
			break;
		case 4:
			temperatureOptions = PipeTables.fahrenheitGlycol50Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol50Temperatures.clone();
			break;
		case 5:
			temperatureOptions = PipeTables.fahrenheitGlycol60Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol60Temperatures.clone();
			break;
		case 6:
			temperatureOptions = PipeTables.fahrenheitGlycol65Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol65Temperatures.clone();
			break;
		case 7:
			temperatureOptions = PipeTables.fahrenheitGlycol100Temperatures.clone();
			centigradeNames = PipeTables.celsiusGlycol100Temperatures.clone();
			break;
		}

		ArrayAdapter<String> adapter = null;

		// Each Fahrenheit and Celsius pair must list the same temperatures in the same order,
		// since only the labels differ and calculate parses temperatureOptions by the spinner
		// position.
		if (null != temperatureOptions) {
			switch (PreferenceHelper.getTemperatureUnit(getContext())) {
			case Fahrenheit:
				adapter = new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_spinner_item, temperatureOptions);
				break;
			case Centigrade:
				adapter = new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_spinner_item, centigradeNames);
				break;
			// Any other unit falls back to the Fahrenheit labels.
			default:
				adapter = new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_spinner_item, temperatureOptions);
				break;
			}
		}
		// A null adapter, set when no temperature list has been assigned yet, leaves the spinner
		// empty.
		temperatureSpinner.setAdapter(adapter);
	}

	/**
	 * Returns the entered head loss scaled by the preference unit's ordinal, using the density of
	 * the selected fluid at the selected temperature for two of the units. An empty or non-numeric
	 * entry throws NumberFormatException to the caller.
	 */
	private double getConvertedHeadLoss() {
		double headloss;
		double density;
		int headLossUnitIndex;
		try {
			headloss = Double.parseDouble(headlossInput.getText().toString());
			// Looks up the fluid by spinner position rather than by text, which matches
			// calculate's choice because the fluid adapter was built from PipeTables.fluidNames.
			density = PipeCalculator.lookupDensity(PipeTables.fluidNames[fluidTypeSpinner
					.getSelectedItemPosition()], Double
					.parseDouble(temperatureOptions[temperatureSpinner
							.getSelectedItemPosition()]));
			headLossUnitIndex = PreferenceHelper.getHeadLossUnit(getActivity()).ordinal();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Rethrown after logging so calculate can mark head loss invalid and fall back to
			// showing "NA".
			throw e;
		}
		// Convert the entered head loss according to the position of the
		// selected head loss unit.
		switch (headLossUnitIndex) {
		case 2:
			return headloss / (0.006947031294 * density);
		case 3:
			return headloss / (1.571456957 * density);
		case 4:
			return headloss * 100.0;
		default:
			return headloss;
		}
	}

	/**
	 * Update labels to correspond with preferences.
	 */
	private void updateUnitLabels() {
		// Refreshes temperature options for the current fluid first; this is a no-op when the
		// fluid hasn't changed since the last refresh.
		String fluidType = fluidTypeSpinner.getSelectedItem().toString();
		updateTemperatureOptions(fluidType);
		// A unit not listed in any of these switches leaves its label text unchanged.
		switch (PreferenceHelper.getTemperatureUnit(getContext())) {
		case Fahrenheit:
			temperatureUnitView.setText("{wi_fahrenheit}");
			break;
		case Centigrade:
			temperatureUnitView.setText("{wi_celsius}");
			break;
		}

		switch (PreferenceHelper.getFlowRateUnit(getContext())) {
		case GallonPerMinute:
			flowRateUnitView.setText("gpm");
			break;
		case CubicMeterPerHour:
			flowRateUnitView.setText("m3/h");
			break;
		case LiterPerSecond:
			flowRateUnitView.setText("L/s");
			break;
		case LiterPerMinutes:
			flowRateUnitView.setText("L/min");
			break;
		}

		// The input label and both result labels get the same head-loss unit, so the results are
		// read in the unit the user typed.
		switch (PreferenceHelper.getHeadLossUnit(getContext())) {
		case FootPer100Foot:
			headlossUnitView.setText("ft/100ft pipe");
			resultHeadLossUnitView.setText("ft/100ft pipe");
			resultHeadLossUnitView2.setText("ft/100ft pipe");
			break;
		case MeterPer100Meter:
			headlossUnitView.setText("m/100m pipe");
			resultHeadLossUnitView.setText("m/100m pipe");
			resultHeadLossUnitView2.setText("m/100m pipe");
			break;
		case PsiPer100Foot:
			headlossUnitView.setText("Psi/100ft");
			resultHeadLossUnitView.setText("Psi/100ft");
			resultHeadLossUnitView2.setText("Psi/100ft");
			break;
		case PascalPerMeter:
			headlossUnitView.setText("Pa/m");
			resultHeadLossUnitView.setText("Pa/m");
			resultHeadLossUnitView2.setText("Pa/m");
			break;
		case MeterPerMeter:
			headlossUnitView.setText("m/m");
			resultHeadLossUnitView.setText("m/m");
			resultHeadLossUnitView2.setText("m/m");
			break;
		}

		switch (PreferenceHelper.getVelocityUnit(getContext())) {
		case FeetPerSecond:
			velocityUnitView.setText("ft/s");
			resultVelocityUnitView.setText("ft/s");
			resultVelocityUnitView2.setText("ft/s");
			break;
		case MetersPerSecond:
			velocityUnitView.setText("m/s");
			resultVelocityUnitView.setText("m/s");
			resultVelocityUnitView2.setText("m/s");
			break;
		}
	}

	/**
	 * Reapplies saved spinner positions and field text. A non-numeric saved index stops the
	 * restore at that point, and the later fields, including the text inputs, keep their current
	 * values. On the first resume initialized is still false, so a calculate that runs during this
	 * restore ends in "NA".
	 */
	private void restoreInputs() {
		try {
			fluidTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper
					.getStringPreference(getActivity(),
							R.string.index_modern_fluid_type)));
			temperatureSpinner.setSelection(Integer.parseInt(PreferenceHelper
					.getStringPreference(getActivity(), R.string.index_modern_temperature)));
			pipeMaterialSpinner
					.setSelection(Integer.parseInt(PreferenceHelper
							.getStringPreference(getActivity(),
									R.string.index_modern_pipe_material)));
			pipeTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper
					.getStringPreference(getActivity(), R.string.index_modern_pipe_type)));
			flowRateInput.setText(PreferenceHelper.getStringPreference(getActivity(),
					R.string.index_classic_flow_rate));
			velocityInput.setText(PreferenceHelper.getStringPreference(getActivity(),
					R.string.index_classic_velocity));
			headlossInput.setText(PreferenceHelper.getStringPreference(getActivity(),
					R.string.index_classic_head_loss));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores spinner positions rather than names, so a restore gives the same choices only while
	 * the arrays keep their order. Text fields are stored as typed, including empty strings.
	 */
	private void saveInputs() {
		try {
			PreferenceHelper.setStringPreference(
					getActivity(),
					this.getResources().getString(
							R.string.index_modern_fluid_type),
					Integer.toString(fluidTypeSpinner.getSelectedItemPosition()));
			PreferenceHelper
					.setStringPreference(
							getActivity(),
							this.getResources().getString(
									R.string.index_modern_temperature),
							Integer.toString(temperatureSpinner
									.getSelectedItemPosition()));
			PreferenceHelper.setStringPreference(
					getActivity(),
					this.getResources().getString(
							R.string.index_modern_pipe_material),
					Integer.toString(pipeMaterialSpinner
							.getSelectedItemPosition()));
			PreferenceHelper.setStringPreference(
					getActivity(),
					this.getResources().getString(
							R.string.index_modern_pipe_type),
					Integer.toString(pipeTypeSpinner.getSelectedItemPosition()));
			PreferenceHelper.setStringPreference(getActivity(),
					this.getResources().getString(R.string.index_classic_flow_rate),
					flowRateInput.getText().toString());
			PreferenceHelper.setStringPreference(getActivity(),
					this.getResources().getString(R.string.index_classic_velocity),
					velocityInput.getText().toString());
			PreferenceHelper
					.setStringPreference(
							getActivity(),
							this.getResources().getString(R.string.index_classic_head_loss),
							headlossInput.getText().toString());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Save the inputs.
	 */
	@Override
	public void onPause() {
		// Saves before the superclass pause, while the views still hold the user's values.
		saveInputs();
		super.onPause();
	}

	/*
	 * Restore the inputs and allow calculations.
	 */
	@Override
	public void onResume() {
		// Calculations are enabled only after the saved inputs have been restored.
		super.onResume();
		restoreInputs();
		initialized = true;
	}

	/**
	 * Inflate the sizing layout and set up the views and the ads.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((ClassicActivity)getActivity()).logSelectContent(getActivity(), "Size");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_sizing, container,
				false);
		// Footer buttons, views and listeners are bound before the ad is created, so
		// interstitialAd stays null until initInterstitialAd finishes.
		bindFooterButtons(view);
		bindViews(view);
		initInterstitialAd();
		return view;
	}

}
