/*
 * Builds the head-loss screen from stored spinner positions, keeps its dependent spinners in step,
 * and turns the current inputs into formatted head loss and velocity. onCreateView binds the
 * footer buttons and views. bindViews fills each spinner from PipeTables, then rebuilds the
 * temperature, pipe-type and pipe-size lists through their update methods, each of which returns
 * early when its cached key is unchanged. Listeners built with this fragment drive later updates,
 * and calculate reads the spinners, the flow field and the parallel option and value arrays,
 * passing results through PipeCalculator and the unit preferences. Positions are written to
 * preferences in onPause and read back in onResume, and only onResume sets the initialized flag
 * that calculate requires. Each calculate call whose inputs parse also advances a static counter
 * on BaseActivity, which decides when the interstitial loaded at view creation is shown.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import co.altato.ultimatepipesize.data.PipeCalculator;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PreferenceHelper;

/**
 * Head-loss screen. It turns fluid, temperature, pipe material, type, size and flow rate into head
 * loss and velocity, and keeps the choices in preferences across onPause() and onResume().
 */
public class ClassicDeltaPFragment extends Fragment {

    // UI ELEMENTS
    Spinner pipeMaterialSpinner;
    Spinner temperatureSpinner;
    Spinner pipeTypeSpinner;
    Spinner fluidTypeSpinner;
    Spinner pipeSizeSpinner;
    EditText flowRateField;
    TextView temperatureUnitLabel;
    TextView flowRateUnitLabel;
    TextView pipeSizeUnitLabel;
    TextView headLossUnitLabel;
    TextView velocityUnitLabel;
    TextView headLossResult;
    TextView velocityResult;
    // END UI ELEMENTS

    // STATE VARIABLES
    boolean calculating = false;
    /**
     * Once updateTemperatureOptions has matched a fluid, this holds that fluid's Fahrenheit list,
     * even while the spinner shows Celsius. calculate parses the entry at the spinner's position,
     * so the two lists must share order and length.
     */
    String[] temperatureOptions = null;

    // FIELDS: VALUES
    String[] pipeOptions = null;
    String[] pipeSizeOptions = null;
    /**
     * Parallel to pipeSizeOptions. calculate reads the diameter at the size spinner's position, so
     * both arrays are fetched together for the same material and type in updatePipeSizes.
     */
    double[] pipeSizeValues = null;
    /**
     * Only onResume sets this to true.
     */
    boolean initialized = false;
    // END FIELDS: VALUES
    private String fluidSelection = "";
    /**
     * Cache keys for the update methods. They start empty, so the first call with any other value
     * runs its rebuild, and a repeat of the same value returns at once.
     */
    private String pipeMaterialSelection = "";
    /**
     * Holds the material and the type joined into one string, not the type alone, because
     * updatePipeSizes compares that pair.
     */
    private String pipeTypeSelection = "";

    // FIELDS + ADS
    InterstitialAd interstitial;

    // ADS: INTERSTITIAL

    private void loadInterstitial() {
        // Replaces any earlier ad object held in the field, and maybeShowInterstitial only uses
        // the one assigned here.
        interstitial = new InterstitialAd(getActivity());
        // Insert the Interstitial Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new ClassicDeltaAdListener(this));
    }

    /**
     * Formats the head loss for the preferred unit and writes it to headLossResult. deltaPUSC is
     * the value from PipeCalculator.pressureDrop, and the density lookup uses the same fluid and
     * temperature positions that calculate read.
     */
    private void updateHeadLoss(double deltaPUSC) {
        String[] localResult = new String[1];
        // Density of the selected fluid at the selected temperature. Only the pressure-based units
        // multiply by it.
        double waterWeight = PipeCalculator.lookupDensity(
                PipeTables.fluidNames[fluidTypeSpinner
                        .getSelectedItemPosition()], Double
                        .parseDouble(temperatureOptions[temperatureSpinner
                        .getSelectedItemPosition()]));
        // The two per-100-length units print the value unchanged, since a length per 100 of the
        // same length is the same ratio. Example with deltaPUSC 2.5: FootPer100Foot and
        // MeterPer100Meter give "2.50", and MeterPerMeter prints 2.5 / 100 as "0.0250" with four
        // decimals. The Psi and Pascal cases multiply 2.5 by their constant and by the density.
        switch (PreferenceHelper.getHeadLossUnit(getActivity())) {
            case FootPer100Foot:
                localResult[0] = String.format("%.2f", deltaPUSC);
                break;
            case MeterPer100Meter:
                localResult[0] = String.format("%.2f", deltaPUSC);
                break;
            case PsiPer100Foot:
                localResult[0] = String
                        .format("%.2f", (deltaPUSC)
                                * 0.006947031294 * waterWeight);
                break;
            case PascalPerMeter:
                localResult[0] = String
                        .format("%.2f", (deltaPUSC)
                                * 1.571456957 * waterWeight);
                break;
            case MeterPerMeter:
                localResult[0] = String.format("%.4f", (deltaPUSC) / 100);
                break;
        }
        headLossResult.setText(localResult[0]);
    }

    /**
     * Rebuilds the size spinner for a material and type pair and tries to keep the size name the
     * user had chosen.
     */
    void updatePipeSizes(String material, String pipeType) {
        // The early return compares material and type, as two materials share type names.
        if (pipeTypeSelection.equals(material + pipeType)) return;
        pipeTypeSelection = material + pipeType;
        // Read before the options are replaced, because the old position only has meaning in the
        // old list.
        String selectedSize = "";
        if (null != pipeSizeSpinner && null != pipeSizeOptions) {
            selectedSize = pipeSizeOptions[pipeSizeSpinner.getSelectedItemPosition()];
        }
        // Names and diameters are fetched together so that their positions stay paired.
        pipeSizeOptions = PipeTables.getNominalSizes(material, pipeType);
        pipeSizeValues = PipeTables.getInsideDiameters(material, pipeType);
        ArrayAdapter<String> adp1;
        if (null != pipeSizeOptions) {
            adp1 = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, pipeSizeOptions);
            // Setting an adapter resets the spinner's position, which is why the old size is
            // searched for below.
            pipeSizeSpinner.setAdapter(adp1);
        } else {
            pipeSizeSpinner.setAdapter(null);
        }
        // Keep the previously chosen size selected if it still exists
        if (null != pipeSizeSpinner) {
            // Matches by display name, not by position. Example: a size S at position 3 in the old
            // list and at position 5 in the new list moves the spinner to 5. If no name matches,
            // the spinner keeps the position the new adapter gave it.
            for (int i = 0; i < pipeSizeOptions.length; i++) {
                if (pipeSizeOptions[i].equals(selectedSize)) {
                    pipeSizeSpinner.setSelection(i);
                    return;
                }
            }
        }
    }

    // CALCULATION

    final void calculate() {
        try {
            // Set for the whole call and cleared after the try and catch, on both the success and
            // the NA paths.
            calculating = true;
            // Listeners attached in bindViews can call this before onResume() has restored the
            // saved selections. Until then this throw turns every call into NA.
            if (!initialized) {
                throw new Exception("Not Initialized");
            }
            // The fluid name is the spinner's display text, which is the same string
            // updateHeadLoss takes from PipeTables.fluidNames by position, because adp0 is built
            // from that array.
            String fluidName = fluidTypeSpinner.getSelectedItem().toString();
            // Reads from temperatureOptions, not from the adapter. With Celsius shown, the value
            // passed on is therefore the Fahrenheit entry at the same position.
            double temperature = Double.parseDouble(temperatureOptions[temperatureSpinner
                    .getSelectedItemPosition()]);
            String material = pipeMaterialSpinner.getSelectedItem().toString();
            // A position beyond pipeSizeValues throws here and, like every failure inside the try,
            // ends in NA.
            double selectedPipeDiameter = pipeSizeValues[pipeSizeSpinner
                    .getSelectedItemPosition()];

            // The typed flow is converted with the preferred flow-rate unit before use. An empty
            // or non-numeric field makes parseDouble throw, so both results read NA.
            double gpm = PipeCalculator.convertFlow(
                    Double.parseDouble(flowRateField.getText().toString()),
                    PreferenceHelper.getFlowRateUnit(getActivity()));
            // Placed after every input has parsed, so calls that fail earlier do not advance the
            // shared calculation counter.
            maybeShowInterstitial();
            // Velocity is computed in feet per second and converted to the preferred unit only
            // when formatVelocity displays it.
            double velocity = PipeCalculator.velocityFromFlow(selectedPipeDiameter, gpm, PipeTables.VelocityUnit.FeetPerSecond);
            // Uses the material display name and the Fahrenheit temperature read above. The result
            // goes to updateHeadLoss, which applies the head-loss unit.
            double deltaPUSC = PipeCalculator.pressureDrop(material, fluidName,
                    temperature, selectedPipeDiameter, gpm);
            updateHeadLoss(deltaPUSC);
            velocityResult.setText(PipeCalculator.formatVelocity(velocity, PreferenceHelper.getVelocityUnit(getActivity())));
        } catch (Exception ex) {
            // Any exception is printed and both results are set to NA, so stale numbers are not
            // left on screen.
            ex.printStackTrace();
            headLossResult.setText("NA");
            velocityResult.setText("NA");
        }
        calculating = false;
    }

    // UI ELEMENT HANDLING
    private void bindFooterButtons(View fragLayout) {
        // Each footer listener is built with this fragment. The head-loss button belongs to this
        // same screen and gets NoOpFragmentClickListener.
        View calc = fragLayout.findViewById(R.id.button_footer_modern);
        View velo = fragLayout.findViewById(R.id.button_footer_velocity);
        View dltP = fragLayout.findViewById(R.id.button_footer_headloss);

        calc.setOnClickListener(new CloseFragmentClickListener(this));
        velo.setOnClickListener(new VelocityFragmentClickListener(this));
        dltP.setOnClickListener(new NoOpFragmentClickListener(this));
    }

    /**
     * Replaces the pipe-type list and the size unit label for a material display name. The size
     * list is left for updatePipeSizes to rebuild.
     */
    void updatePipeMaterial(String selection) {
        if (pipeMaterialSelection.equals(selection)) return;
        pipeMaterialSelection = selection;
        String label = "";
        // Cases match the display strings, including their line breaks. A name that matches no
        // case keeps the previous pipeOptions and sets the unit label to empty text.
        switch (selection) {
            case "Poly\nEthylene":
                // Each clone gives the adapter its own array, so the PipeTables arrays are not
                // handed to the spinner.
                pipeOptions = PipeTables.polyEthylenePressureClasses.clone();
                label = "mm";
                break;
            case "Pex":
                pipeOptions = PipeTables.sSeriesNames.clone();
                label = "mm";
                break;
            case "Pex-Al-Pex":
                pipeOptions = PipeTables.astmStandardNames.clone();
                label = "mm";
                break;
            case "Copper":
                pipeOptions = PipeTables.tubeTypeNames.clone();
                label = "in";
                break;
            case "Poly\nPropylene":
                pipeOptions = PipeTables.polyPropylenePressureClasses.clone();
                label = "mm";
                break;
            case "Steel":
                pipeOptions = PipeTables.scheduleNames.clone();
                label = "in";
                break;
        }
        pipeSizeUnitLabel.setText(label);
        ArrayAdapter<String> adp1;
        if (null != pipeOptions) {
            adp1 = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, pipeOptions);
            // Replacing the adapter resets the type spinner's position.
            pipeTypeSpinner.setAdapter(adp1);
        } else {
            pipeTypeSpinner.setAdapter(null);
        }
    }

    final void maybeShowInterstitial() {
        // The post-increment runs on every call, even when pop-up ads are removed. Counting from 0,
        // calls 1 to 21 only count, and call 22 is the first that can show. The counter resets only
        // where show() is reached, so while isLoaded() is false every later call stays eligible.
        if(BaseActivity.calculationCount++>20 && !BaseActivity.popUpAdsRemoved) {
            if (interstitial.isLoaded()) {
                BaseActivity.calculationCount = 0;
                interstitial.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Looks up every view and fills each spinner using the positions stored in preferences, then
     * rebuilds the dependent lists and attaches listeners. No parseInt or array index in this
     * method is guarded, so each stored value must parse as an integer and fall within its array.
     */
    private void bindViews(View fragView) {
        pipeMaterialSpinner = (Spinner) fragView
                .findViewById(R.id.spinner_pipeMaterial);
        temperatureSpinner = (Spinner) fragView
                .findViewById(R.id.spinner_temperature);
        pipeTypeSpinner = (Spinner) fragView.findViewById(R.id.spinner_pipeType);
        fluidTypeSpinner = (Spinner) fragView.findViewById(R.id.spinner_fluidType);
        pipeSizeSpinner = (Spinner) fragView.findViewById(R.id.spinner_pipeSize);
        flowRateField = (EditText) fragView.findViewById(R.id.editText_flowRate);
        headLossResult = (TextView) fragView.findViewById(R.id.textView_resultHeadLoss);
        velocityResult = (TextView) fragView.findViewById(R.id.textView_resultVelocity);
        // Both results start as NA until a calculation succeeds.
        headLossResult.setText("NA");
        velocityResult.setText("NA");

        temperatureUnitLabel = (TextView) fragView.findViewById(R.id.textView_temperature_unit);
        flowRateUnitLabel = (TextView) fragView.findViewById(R.id.textView_flowRate_unit);
        pipeSizeUnitLabel = (TextView) fragView.findViewById(R.id.textView_pipeSize_unit);
        headLossUnitLabel = (TextView) fragView.findViewById(R.id.textView_resultHeadLoss_unit);
        velocityUnitLabel = (TextView) fragView.findViewById(R.id.textView_resultVelocity_unit);

        ArrayAdapter<String> adp0 =
                new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item,
                        PipeTables.fluidNames);
        // This first list comes from getFluidTemperatures for the saved fluid and the preferred
        // unit. updateTemperatureOptions below replaces it for any fluid that its switch lists.
        temperatureOptions = PipeTables.getFluidTemperatures(
                PreferenceHelper.getTemperatureUnit(getActivity()),
                PipeTables.fluidNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(),
                        R.string.index_modern_fluid_type))]);
        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, temperatureOptions);
        ArrayAdapter<String> adp2 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, PipeTables.materialNames);
        // Pipe types for the saved material, needed to look up the saved type's name when building
        // the size list.
        pipeOptions = PipeTables.getMaterialSchedules(PipeTables.materialNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(),
                R.string.index_modern_pipe_material))]);
        ArrayAdapter<String> adp3 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, pipeOptions);
        ArrayAdapter<String> adp4 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item,
                PipeTables.getNominalSizes(
                        PipeTables.materialNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_material))],
                        pipeOptions[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_type))]));

        fluidTypeSpinner.setAdapter(adp0);
        // Each spinner gets its saved position right after its adapter, before the dependent lists
        // are rebuilt.
        fluidTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_fluid_type)));

        temperatureSpinner.setAdapter(adp1);
        temperatureSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_temperature)));

        pipeMaterialSpinner.setAdapter(adp2);
        pipeMaterialSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_material)));

        pipeTypeSpinner.setAdapter(adp3);
        pipeTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_type)));

        pipeSizeSpinner.setAdapter(adp4);
        pipeSizeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_type)));

        // These calls replace adapters set just above, and replacing an adapter resets that
        // spinner's position. restoreSelections in onResume() reapplies the stored positions.
        updateTemperatureOptions(PipeTables.fluidNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(),
                R.string.index_modern_fluid_type))]);
        // Must run before updatePipeSizes, whose second argument indexes the pipeOptions array
        // that this call replaces.
        updatePipeMaterial(PipeTables.materialNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(),
                R.string.index_modern_pipe_material))]);
        // pipeTypeSelection is still empty here, so this first call rebuilds both size arrays for
        // the saved material and type.
        updatePipeSizes(PipeTables.materialNames[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_material))],
                pipeOptions[Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_type))]);

        // Its own updateTemperatureOptions call normally finds the fluid unchanged and returns,
        // because the fluid spinner was set to the same saved position. It then sets the unit
        // labels.
        updateUnitLabels();

        // Listeners are attached last, after every spinner has an adapter and the labels are set.
        pipeMaterialSpinner
                .setOnItemSelectedListener(new PipeMaterialSelectionListener(this));
        pipeTypeSpinner
                .setOnItemSelectedListener(new PipeTypeSelectionListener(this));
        fluidTypeSpinner.setOnItemSelectedListener(new TemperatureSelectionListener(this));
        temperatureSpinner
                .setOnItemSelectedListener(new RecalculateOnSelectListener(this));
        pipeSizeSpinner.setOnItemSelectedListener(new RefreshOnSelectListener(
                this));
        flowRateField.addTextChangedListener(new FlowRateTextWatcher(this));
    }

    // UI ELEMENT HANDLING

    void updateTemperatureOptions(String name) {
        // Rebuilds the temperature spinner for a fluid display name and skips the work when the
        // same fluid is passed again.
        if (fluidSelection.equals(name)) return;
        fluidSelection = name;
        String[] newCelsiusOptions = null;
        // Diesel falls through to the water tables. An unmatched name keeps the previous
        // temperatureOptions and leaves the Celsius list null.
        switch (name) {
            case "100% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol100Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol100Temperatures.clone();
                break;
            case "Diesel":
            case "Water":
                temperatureOptions = PipeTables.fahrenheitWaterTemperatures.clone();
                newCelsiusOptions = PipeTables.celsiusWaterTemperatures.clone();
                break;
            case "25% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol25Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol25Temperatures.clone();
                break;
            case "30% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol30Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol30Temperatures.clone();
                break;
            case "40% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol40Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol40Temperatures.clone();
                break;
            case "50% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol50Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol50Temperatures.clone();
                break;
            case "60% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol60Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol60Temperatures.clone();
                break;
            case "65% Ethylene\nGlyc":
                temperatureOptions = PipeTables.fahrenheitGlycol65Temperatures.clone();
                newCelsiusOptions = PipeTables.celsiusGlycol65Temperatures.clone();
                break;
        }
        ArrayAdapter<String> adp = null;
        if (null != temperatureOptions) {
            // Example: Water with Centigrade shows celsiusWaterTemperatures, while calculate
            // parses fahrenheitWaterTemperatures at the same position. Any unit other than
            // Centigrade shows the Fahrenheit list.
            switch (PreferenceHelper.getTemperatureUnit(getContext())) {
                case Fahrenheit:
                    adp = new ArrayAdapter<String>(getContext(),
                            android.R.layout.simple_spinner_item, temperatureOptions);
                    break;
                case Centigrade:
                    adp = new ArrayAdapter<String>(getContext(),
                            android.R.layout.simple_spinner_item, newCelsiusOptions);
                    break;
                default:
                    adp = new ArrayAdapter<String>(getContext(),
                            android.R.layout.simple_spinner_item, temperatureOptions);
                    break;
            }
        }
        // When no list exists, the null adapter empties the spinner. In either case the position
        // resets.
        temperatureSpinner.setAdapter(adp);
    }

    /**
     * Makes sure the temperature list matches the selected fluid, then sets each unit label from
     * its preference. A unit with no matching case leaves that label's text as it was.
     */
    private void updateUnitLabels() {
        updateTemperatureOptions(fluidTypeSpinner.getSelectedItem().toString());
        switch (PreferenceHelper.getTemperatureUnit(getContext())) {
            case Fahrenheit:
                temperatureUnitLabel.setText("{wi_fahrenheit}");
                break;
            case Centigrade:
                temperatureUnitLabel.setText("{wi_celsius}");
                break;
        }

        switch (PreferenceHelper.getFlowRateUnit(getContext())) {
            case GallonPerMinute:
                flowRateUnitLabel.setText("gpm");
                break;
            case CubicMeterPerHour:
                flowRateUnitLabel.setText("m3/h");
                break;
            case LiterPerSecond:
                flowRateUnitLabel.setText("L/s");
                break;
            case LiterPerMinutes:
                flowRateUnitLabel.setText("L/min");
                break;
        }
        switch (PreferenceHelper.getHeadLossUnit(getContext())) {
            case FootPer100Foot:
                headLossUnitLabel.setText("ft/100ft pipe");
                break;
            case MeterPer100Meter:
                headLossUnitLabel.setText("m/100m pipe");
                break;
            case PsiPer100Foot:
                headLossUnitLabel.setText("Psi/100ft");
                break;
            case PascalPerMeter:
                headLossUnitLabel.setText("Pa/m");
                break;
            case MeterPerMeter:
                headLossUnitLabel.setText("m/m");
                break;
        }
        switch (PreferenceHelper.getVelocityUnit(getContext())) {
            case MetersPerSecond:
                velocityUnitLabel.setText("m/s");
                break;
            case FeetPerSecond:
                velocityUnitLabel.setText("ft/s");
                break;
        }
    }

    // PREFERENCES: RESTORE

    private void restoreSelections() {
        // Applies stored positions in dependency order, with the fluid first and the flow text
        // last. The first value that fails to parse stops the rest, leaving later spinners and the
        // flow field as they were.
        try {
            fluidTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_fluid_type)));
            temperatureSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_temperature)));
            pipeMaterialSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_material)));
            pipeTypeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_pipe_type)));
            // The size position is read from index_modern_size, the key that saveSelections writes
            // it under.
            pipeSizeSpinner.setSelection(Integer.parseInt(PreferenceHelper.getStringPreference(getActivity(), R.string.index_modern_size)));
            // Setting the text fires the TextWatchers on the field, including the one bindViews
            // added.
            flowRateField.setText(PreferenceHelper.getStringPreference(getActivity(), R.string.index_classic_flow_rate));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    // PREFERENCES: SAVE

    private void saveSelections() {
        // Stores positions as strings, not names. A position only has meaning against the same
        // list, and restoreSelections relies on that. Only Resources.NotFoundException is caught
        // here.
        try {
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_modern_fluid_type), Integer.toString(fluidTypeSpinner.getSelectedItemPosition()));
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_modern_temperature), Integer.toString(temperatureSpinner.getSelectedItemPosition()));
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_modern_pipe_material), Integer.toString(pipeMaterialSpinner.getSelectedItemPosition()));
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_modern_pipe_type), Integer.toString(pipeTypeSpinner.getSelectedItemPosition()));
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_modern_size), Integer.toString(pipeSizeSpinner.getSelectedItemPosition()));
            // The flow text is saved exactly as typed, even when it is empty or not a number.
            // calculate turns such text into NA when it is read back.
            PreferenceHelper.setStringPreference(getActivity(), getResources().getString(R.string.index_classic_flow_rate), flowRateField.getText().toString());
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }

    }

    // Saves the current selections before the fragment is paused.
    @Override
    public void onPause() {
        saveSelections();
        super.onPause();
    }

    // Restores the saved selections and enables calculation.
    @Override
    public void onResume() {
        super.onResume();
        restoreSelections();
        // Set after restoreSelections, so callbacks that those restores trigger synchronously
        // still see false and produce NA.
        initialized = true;
    }

    /**
     * The host activity must be a ClassicActivity, since it is cast without a check. Views are
     * bound before the interstitial is loaded. onResume, which lets calculate reach
     * maybeShowInterstitial, comes after this method, so interstitial is set before its first use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((ClassicActivity) getActivity()).logSelectContent(getActivity(), "Delta");
        View layoutView = inflater.inflate(R.layout.fragment_delta_p, container,
                false);
        bindFooterButtons(layoutView);
        bindViews(layoutView);
        loadInterstitial();
        return layoutView;
    }
}
