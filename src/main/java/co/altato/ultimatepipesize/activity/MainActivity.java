/*
 * Runs a pipe calculator screen where wheels pick fluid, temperature, pipe material, pipe type,
 * flow, size, head loss and velocity, and one of three calculation modes decides which wheels are
 * inputs and which show results. Saved wheel indices are read from preferences into index fields.
 * populateWheels then fills the wheels from PipeTables, and recalculate sends those indices to one
 * result routine that calls PipeCalculator and writes the outcome back into the result wheels.
 * onResume runs load, refill, reposition and recalculate in that order, and onPause stores the
 * wheel positions. The screen also runs banner, interstitial and rewarded ads, sharing a
 * pop-up-ads flag with BaseActivity, and shows a privacy page until it is agreed to.
 */
package co.altato.ultimatepipesize.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeCalculator;
import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PreferenceHelper;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Main Activity
 */
public class MainActivity extends BaseActivity implements RewardedVideoAdListener {

    /**
     * Results of the two sizing modes, one entry per pipe size and indexed like sizeName and
     * sizeValue. They hold the number the GallonPerMinute label prints unscaled, while
     * computedLabels holds the same numbers scaled to the chosen flow unit and formatted for
     * flowWheel.
     */
    double[] computedValues;
    private String[] computedLabels;

    // Wheel selections
    int fluidIndex;
    /**
     * tempIndex addresses tempValues and the matching Celsius list at once. populateWheels and the
     * result routines read these index fields, not the wheel positions, and loadSelections fills
     * them from preferences.
     */
    int tempIndex;
    int materialIndex;
    int pipeTypeIndex;
    int flowIndex;
    int sizeIndex;
    int headLossIndex;
    int velocityIndex;
    int scrollStartIndex;
    /**
     * saveSelections stores each wheel's current item, so what is persisted is a wheel position;
     * restoreWheelPositions later puts the wheels back from the index fields.
     */
    private WheelView fluidWheel;
    WheelView tempWheel;
    private WheelView materialWheel;
    WheelView pipeTypeWheel;
    WheelView flowWheel;
    WheelView sizeWheel;
    WheelView headLossWheel;
    WheelView velocityWheel;

    /**
     * Created in initAds and then paused, resumed and destroyed with the activity. The lifecycle
     * methods check it for null because initAds catches its own failure and can return before
     * assigning it.
     */
    private AdView adView;

    // Button to enable remove ads option
    private FloatingActionButton removeAdsRewarded;

    // Button to display app info
    FloatingActionButton about;

    // Button to display settings
    FloatingActionButton settings;

    // Labels
    private TextView col1_label;
    /**
     * col2, col6, col8 and col9 carry unit text that updateLabels rewrites from preferences;
     * col7's size unit is rewritten by updatePipeTypes from the selected material.
     */
    private TextView col2_label;
    private TextView col3_label;
    private TextView col4_label;
    private TextView col6_label;
    private TextView col7_label;
    private TextView col8_label;
    private TextView col9_label;

    // Wheel values
    String[] tempValues = null;
    /**
     * Pipe type names for the selected material, as a copy of one PipeTables list. updateSizes
     * reads materialType[pipeTypeIndex], so updatePipeTypes must set it first; it is null when the
     * material matches no case.
     */
    String[] materialType = null;
    /**
     * Nominal size names for the selected material and pipe type. sizeValue holds the inside
     * diameters under the same indices, and the sizing loops run over sizeName.length while
     * reading sizeValue[i].
     */
    String[] sizeName = null;
    /**
     * sizeValue[sizeIndex] is the diameter that each of the three result routines passes to
     * PipeCalculator for the selected size.
     */
    double[] sizeValue = null;

    /* Current calculation mode */
    PipeCalculator.CalculationType calcMode = PipeCalculator.CalculationType.PressureDrop;

    // Ads Objects
    InterstitialAd mInterstitialAd;
    /**
     * Its listener is this activity, so load and reward events arrive in the
     * RewardedVideoAdListener methods here; maybeShowAds reloads it whenever it is not loaded.
     */
    RewardedVideoAd mRewardedVideoAd;

    /**
     * Turn off pop-up ads once the reward is granted
     */
    @Override
    public void onRewarded(final RewardItem item) {
        // The flag is static on BaseActivity and is read by onRewardedVideoAdLoaded and
        // maybeShowAds. onCreate sets it back to false, so the reward holds only until the
        // activity is created again.
        BaseActivity.popUpAdsRemoved = true;
        removeAdsRewarded.hide();
    }

    /**
     * Do nothing
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * Do nothing
     */
    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Do nothing
     */
    @Override
    public void onRewardedVideoAdClosed() {
    }

    /**
     * Do nothing
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Offer to turn off pop-up ads once the rewarded video is loaded
     */
    @Override
    public void onRewardedVideoAdLoaded() {

        // After the reward the offer is not shown again, and maybeShowAds also stops reloading the
        // video because it returns before reaching the reload.
        if (BaseActivity.popUpAdsRemoved) {
            return;
        }

        // Each load shows the offer again, so a reload started by maybeShowAds that succeeds
        // brings back this button and dialog while pop-up ads are still on.
        removeAdsRewarded.show();
        ConfirmDialogListener listener = new ConfirmDialogListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You can turn off Pop-Up Ads by watching a short video. Do you want this?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show();
    }

    /**
     * Do nothing
     */
    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Do nothing on Ad load error
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    /**
     * Initialize footer buttons
     */
    private void setupFooterButtons() {
        // findViewById returns null for an id missing from the layout. The NullPointerException
        // then comes at the first setOnClickListener on that null view and is caught here, so that
        // button and the ones after it get no listener.
        try {
            View modernButton = findViewById(R.id.button_footer_modern);
            View velocityButton = findViewById(R.id.button_footer_velocity);
            View headLossButton = findViewById(R.id.button_footer_headloss);
            modernButton.setOnClickListener(new MainNoOpClickListener(this));
            velocityButton.setOnClickListener(new VelocityClickListener(this));
            headLossButton.setOnClickListener(new HeadLossClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the head loss for the current selections
     */
    private double getHeadLoss() {
        // Turns headLossIndex into the head loss value passed to
        // PipeCalculator.flowForPressureDrop. If the temperature string fails to parse, the method
        // returns 0 even for units that do not need density. Only NumberFormatException is caught,
        // so an index outside a table reaches the caller.
        double headLoss = 0;

        try {

            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            final String temp = tempValues[this.tempIndex];
            double density = PipeCalculator.lookupDensity(fluid, Double.parseDouble(temp));

            // The tables here must match setHeadLossWheelValues branch by branch, because the
            // position picked on the wheel is used as headLossIndex into this unit's table.
            switch (PreferenceHelper.getHeadLossUnit(this)) {
                case FootPer100Foot:
                    headLoss = PipeTables.getFootPer100FootHeadLosses()[headLossIndex];
                    break;

                case MeterPer100Meter:
                    headLoss = (PipeTables.getMeterPer100MeterHeadLosses()[headLossIndex]);
                    break;

                case PsiPer100Foot:
                    // The psi and pascal branches divide by density times a fixed factor, and
                    // setHeadLossText multiplies by the same product, so a value taken from the
                    // wheel round-trips when shown again. With density 60 and table value 1.0, 1.0
                    // / (60 × 0.006947031294) ≈ 2.399 here, and 2.399 × 0.006947 × 60 ≈ 1.00 on
                    // display.
                    headLoss = PipeTables.createPsiPer100FootHeadLosses()[headLossIndex] / (density * 0.006947031294);
                    break;

                case PascalPerMeter:
                    headLoss = PipeTables.createPascalPerMeterHeadLosses()[headLossIndex] / (density * 1.571456957);
                    break;

                case MeterPerMeter:
                    // Multiplied by 100 here and divided by 100 in setHeadLossText, so a table
                    // value of 0.02 becomes 2.0 and is displayed as 0.0200 with four decimals.
                    headLoss = PipeTables.getMeterPerMeterHeadLosses()[headLossIndex] * 100;
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return headLoss;
    }

    /**
     * Get the Flow Rate for the current selections
     */
    private double getFlowRate() {
        // Reads flowIndex from the same table that setFlowWheelValues put on the wheel for this
        // unit, so the flow shown at a position is the flow read back. If the unit preference were
        // null, the switch would throw and the catch would return 0.
        double flowRate = 0;

        try {
            switch (PreferenceHelper.getFlowRateUnit(this)) {
                case GallonPerMinute:
                    flowRate = PipeTables.createFlowRates()[this.flowIndex];
                    break;

                case CubicMeterPerHour:
                    // The tables other than GallonPerMinute are scaled by a fixed factor before
                    // the value reaches PipeCalculator. The sizing routines scale the other way
                    // for labels: 4.4033465 × 0.227 ≈ 0.9996, 15.84786 × 0.0631 ≈ 1.0000 and
                    // 0.2642 × 3.786 ≈ 1.0003, so each pair is close to an inverse.
                    flowRate = PipeTables.createCubicMeterPerHourFlowRates()[this.flowIndex] * 4.4033465;
                    break;

                case LiterPerSecond:
                    flowRate = PipeTables.createLiterPerSecondFlowRates()[this.flowIndex] * 15.84786;
                    break;

                case LiterPerMinutes:
                    flowRate = PipeTables.createLiterPerMinuteFlowRates()[this.flowIndex] * .2642;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flowRate;
    }

    /**
     * Get the velocity for the current selections
     */
    private double getVelocity() {
        // Reads velocityIndex from the table setVelocityWheelValues shows for the same unit.
        double velocity = 0;

        try {
            switch (PreferenceHelper.getVelocityUnit(this)) {
                case FeetPerSecond:
                    velocity = PipeTables.getFeetPerSecondVelocities()[this.velocityIndex];
                    break;

                case MetersPerSecond:
                    // A MetersPerSecond wheel value of 2.0 becomes 2.0 × 3.28084 = 6.56168 before
                    // it reaches PipeCalculator.flowRate; FeetPerSecond values pass through
                    // unscaled.
                    velocity = PipeTables.createMetersPerSecondVelocities()[this.velocityIndex] * 3.28084;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return velocity;
    }

    /**
     * Initialize views
     */
    private void initViews() {
        try {
            // Restore settings
            loadSelections();
            // loadSelections runs first, so the saved indices and the saved calcMode that
            // setupInputAdapters switches on are in place before populateWheels fills the wheels
            // further down.
            initCalcMode();

            // Selection wheels
            fluidWheel = (WheelView) findViewById(R.id.col1);
            tempWheel = (WheelView) findViewById(R.id.col2);
            materialWheel = (WheelView) findViewById(R.id.col3);
            pipeTypeWheel = (WheelView) findViewById(R.id.col4);
            flowWheel = (WheelView) findViewById(R.id.col6);
            sizeWheel = (WheelView) findViewById(R.id.col7);
            headLossWheel = (WheelView) findViewById(R.id.col8);
            velocityWheel = (WheelView) findViewById(R.id.col9);

            // Set the column labels
            col1_label = (TextView) findViewById(R.id.textView_col1);
            col2_label = (TextView) findViewById(R.id.textView_col2);
            col3_label = (TextView) findViewById(R.id.textView_col3);
            col4_label = (TextView) findViewById(R.id.textView_col4);
            col6_label = (TextView) findViewById(R.id.textView_col6);
            col7_label = (TextView) findViewById(R.id.textView_col7);
            col8_label = (TextView) findViewById(R.id.textView_col8);
            col9_label = (TextView) findViewById(R.id.textView_col9);
            col1_label.setText("Fluid Type");
            col1_label.setEms(6);

            col2_label.setText("Temp\n({wi_degrees}F)");
            col2_label.setEms(4);

            col3_label.setText("Pipe Material");
            col3_label.setEms(5);

            col4_label.setText("Pipe Type");
            col4_label.setEms(4);

            col6_label.setText("Flow Rate\n(gpm)");
            col6_label.setEms(4);

            col7_label.setText("Size\n(in)");
            col7_label.setEms(4);

            col8_label.setText("Head Loss\n(ft/100ft)");
            col8_label.setEms(5);

            col9_label.setText("Fluid Velocity\n(ft/s)");
            col9_label.setEms(4);

            populateWheels();

            // Each listener gets this activity. None is registered until after populateWheels, so
            // the current-item changes made while filling the wheels happen with no listener
            // attached.
            fluidWheel.addScrollingListener(new FluidWheelListener(this));
            materialWheel.addScrollingListener(new MaterialWheelListener(this));
            pipeTypeWheel.addScrollingListener(new PipeWheelListener(this));
            tempWheel.addScrollingListener(new TempWheelListener(this));
            flowWheel.addScrollingListener(new FlowRateWheelListener(this));
            sizeWheel.addScrollingListener(new SizeWheelListener(this));
            headLossWheel.addScrollingListener(new PressureWheelListener(this));
            velocityWheel.addScrollingListener(new VelocityWheelListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCalcMode() {
        try {
            // In this method the bare name calcMode is the RadioGroup, and the mode field is
            // reached only as this.calcMode. Pressure drop is checked first so the group still has
            // a selection if reading the saved mode throws.
            RadioGroup calcMode = (RadioGroup) findViewById(R.id.radioGroup_calcMode);
            calcMode.check(R.id.radio_pressureDrop);

            try {
                // fromLabel turns the stored label, written by saveSelections through getLabel,
                // back into the enum. Any exception here is caught by the inner try, so the change
                // listener below is still attached.
                this.calcMode = PipeCalculator.CalculationType.fromLabel(PreferenceHelper.getStringPreference(this, R.string.index_calc_mode));

                switch (this.calcMode) {
                    case PipeSizeHeadLoss:
                        calcMode.check(R.id.radio_headLoss);
                        break;

                    case PipeSizeVelocity:
                        calcMode.check(R.id.radio_velocity);
                        break;

                    default:
                        calcMode.check(R.id.radio_pressureDrop);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Attached after the check calls above, so restoring the saved mode does not reach
            // CalcModeChangeListener.
            calcMode.setOnCheckedChangeListener(new CalcModeChangeListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the column labels for the selected units
     */
    private void updateLabels() {
        // Rewrites only the unit part of the temperature, flow, head loss and velocity labels from
        // the current preferences. setEms follows each switch so the width is reapplied whichever
        // branch ran.
        try {

            // The temperature unit label
            switch (PreferenceHelper.getTemperatureUnit(this)) {
                case Fahrenheit:
                    col2_label.setText("Temp\n({wi_degrees}F)");
                    break;

                case Centigrade:
                    col2_label.setText("Temp\n({wi_degrees}C)");
                    break;
            }

            col2_label.setEms(4);

            // The flow unit label
            switch (PreferenceHelper.getFlowRateUnit(this)) {
                case GallonPerMinute:
                    col6_label.setText("Flow Rate\n(gpm)");
                    break;

                case CubicMeterPerHour:
                    col6_label.setText("Flow Rate\n(m3/h)");
                    break;

                case LiterPerSecond:
                    col6_label.setText("Flow Rate\n(L/s)");
                    break;

                case LiterPerMinutes:
                    col6_label.setText("Flow Rate\n(L/min)");
                    break;
            }

            col6_label.setEms(4);

            // The head loss unit label
            switch (PreferenceHelper.getHeadLossUnit(this)) {
                case FootPer100Foot:
                    col8_label.setText("Head Loss\n(ft/100ft)");
                    break;

                case MeterPer100Meter:
                    col8_label.setText("Head Loss\n(m/100m)");
                    break;

                case PsiPer100Foot:
                    col8_label.setText("Head Loss\n(Psi/100ft)");
                    break;

                case PascalPerMeter:
                    col8_label.setText("Head Loss\n(Pa/m)");
                    break;

                case MeterPerMeter:
                    col8_label.setText("Head Loss\n(m/m)");
                    break;
            }

            col8_label.setEms(5);

            // The velocity unit label
            switch (PreferenceHelper.getVelocityUnit(this)) {
                case FeetPerSecond:
                    col9_label.setText("Fluid Velocity\n(ft/s)");
                    break;

                case MetersPerSecond:
                    col9_label.setText("Fluid Velocity\n(m/s)");
                    break;
            }

            col9_label.setEms(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show about page
     */
    final void openAbout() {

        final Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Show settings page
     */
    final void openSettings() {

        final Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Reinitialize the wheels so that they will display new labels
     */
    private void refreshWheels() {
        try {
            // Rebuilding the adapters reads the unit preferences again, so wheel text and labels
            // follow whatever units are stored when this runs.
            populateWheels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restore user settings
     */
    private void loadSelections() {

        try {

            // calcMode is read first because it decides below whether the head loss or the
            // velocity index is loaded. Integer.parseInt throws on a null or non-numeric string,
            // and the single catch then leaves that index and every later one at its previous
            // value.
            this.calcMode = CalculationType.fromLabel(PreferenceHelper.getStringPreference(this, R.string.index_calc_mode));
            this.fluidIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_fluid_type));
            this.tempIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_temperature));
            this.materialIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_pipe_material));
            this.pipeTypeIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_pipe_type));
            this.flowIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_flow_rate));
            this.sizeIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_size));

            // Only the index for the active mode's own input wheel is loaded, matching what
            // saveSelections writes; the other field keeps whatever value it already had.
            if (this.calcMode == CalculationType.PipeSizeHeadLoss) {
                this.headLossIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_head_loss));
            }

            if (this.calcMode == CalculationType.PipeSizeVelocity) {
                this.velocityIndex = Integer.parseInt(PreferenceHelper.getStringPreference(this, R.string.index_modern_velocity));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save user settings
     */
    final void saveSelections() {
        try {

            // The mode is stored as its label, which loadSelections and initCalcMode turn back
            // into the enum with fromLabel.
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_calc_mode), calcMode.getLabel());
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_fluid_type), Integer.toString(fluidWheel.getCurrentItem()));
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_temperature), Integer.toString(tempWheel.getCurrentItem()));
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_pipe_material), Integer.toString(materialWheel.getCurrentItem()));
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_pipe_type), Integer.toString(pipeTypeWheel.getCurrentItem()));
            // In the sizing modes the flow wheel sits at the size index, not at the user's flow.
            if (this.calcMode == CalculationType.PressureDrop) {
                PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_flow_rate), Integer.toString(flowWheel.getCurrentItem()));
            }
            PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_size), Integer.toString(sizeWheel.getCurrentItem()));

            if (this.calcMode == CalculationType.PipeSizeHeadLoss) {
                PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_head_loss), Integer.toString(headLossWheel.getCurrentItem()));
            }

            if (this.calcMode == CalculationType.PipeSizeVelocity) {
                PreferenceHelper.setStringPreference(this, getResources().getString(R.string.index_modern_velocity), Integer.toString(velocityWheel.getCurrentItem()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the wheels to the values stored with the selections
     */
    final void restoreWheelPositions() {
        try {

            // In onResume this runs after refreshWheels, so the positions are set on the adapters
            // that will actually be displayed.
            fluidWheel.setCurrentItem(this.fluidIndex);
            tempWheel.setCurrentItem(this.tempIndex);
            materialWheel.setCurrentItem(this.materialIndex);
            pipeTypeWheel.setCurrentItem(this.pipeTypeIndex);
            sizeWheel.setCurrentItem(this.sizeIndex);

            // flowWheel holds user input only in PressureDrop mode; in the sizing modes the result
            // routines position it at sizeIndex themselves.
            if (this.calcMode == CalculationType.PressureDrop) {
                this.flowWheel.setCurrentItem(this.flowIndex);
            }

            if (this.calcMode == CalculationType.PipeSizeHeadLoss) {
                this.headLossWheel.setCurrentItem(this.headLossIndex);
            }

            if (this.calcMode == CalculationType.PipeSizeVelocity) {
                this.velocityWheel.setCurrentItem(this.velocityIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set input items from tables to wheel adapters so values are displayed
     */
    private void setupInputAdapters() {
        try {

            // Fluid and material wheels take their lists straight from PipeTables. The
            // temperature, pipe type and size lists depend on other selections and are filled by
            // the update methods that populateWheels calls next.
            setWheelItems(fluidWheel, PipeTables.fluidNames);
            setWheelItems(materialWheel, PipeTables.materialNames);

            // Only the wheel that is the current mode's input gets its table of choices here. The
            // other wheels later get one computed item each, or the per-size flow list, from the
            // result routines.
            switch (this.calcMode) {
                case PressureDrop:
                    setFlowWheelValues(this.flowWheel);
                    break;

                case PipeSizeHeadLoss:
                    setHeadLossWheelValues(this.headLossWheel);
                    break;

                case PipeSizeVelocity:
                    setVelocityWheelValues(this.velocityWheel);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the displayed size values
     */
    final void updateSizes() {
        try {

            // materialType must already hold this material's pipe types. If it is null or
            // pipeTypeIndex is past its end, the exception is caught before sizeName and sizeValue
            // are reassigned, so they keep the previous pipe's lists.
            final String material = PipeTables.materialNames[this.materialIndex];
            final String pipeType = this.materialType[this.pipeTypeIndex];
            this.sizeName = PipeTables.getNominalSizes(material, pipeType);
            this.sizeValue = PipeTables.getInsideDiameters(material, pipeType);

            // A null size list clears the wheel. sizeName is then null, so the result routines
            // throw and recalculate's catch ends that run.
            if (this.sizeName != null) {
                setWheelItems(sizeWheel, this.sizeName);
            } else {
                this.sizeWheel.setViewAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the displayed pipe type values
     */
    final void updatePipeTypes() {
        try {
            final String material = PipeTables.materialNames[this.materialIndex];
            // Cleared first so that a material matching no case leaves the pipe type wheel empty
            // instead of showing the previous material's list. The case strings must equal
            // PipeTables.materialNames entries, line breaks included.
            this.materialType = null;

            switch (material) {
                case "Steel":
                    // Cloned, so writes to materialType cannot alter the shared PipeTables array.
                    materialType = PipeTables.scheduleNames.clone();
                    col7_label.setText("Size\n(in)");
                    break;

                case "Pex-Al-Pex":
                    materialType = PipeTables.astmStandardNames.clone();
                    col7_label.setText("Size\n(mm)");
                    break;

                case "Pex":
                    materialType = PipeTables.sSeriesNames.clone();
                    col7_label.setText("Size\n(mm)");
                    break;

                case "Copper":
                    materialType = PipeTables.tubeTypeNames.clone();
                    col7_label.setText("Size\n(in)");
                    break;

                case "Poly\nEthylene":
                    materialType = PipeTables.polyEthylenePressureClasses.clone();
                    col7_label.setText("Size\n(mm)");
                    break;

                case "Poly\nPropylene":
                    materialType = PipeTables.polyPropylenePressureClasses.clone();
                    col7_label.setText("Size\n(mm)");
                    break;

                default:
                    col7_label.setText("Size\n()");
                    break;
            }

            if (this.materialType != null) {
                setWheelItems(pipeTypeWheel, this.materialType);
            } else {
                this.pipeTypeWheel.setViewAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the displayed temperature values
     */
    final void updateTemperatures() {
        try {

            // If fluidIndex is outside PipeTables.fluidNames, the exception is caught here and
            // tempValues stays as it was.
            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            String[] celsiusValues = null;

            // Case labels must match PipeTables.fluidNames exactly, line break included. A name
            // with no case leaves tempValues holding the previous fluid's list and celsiusValues
            // null.
            switch (fluid) {
                case "Water":
                    // tempValues always keeps the Fahrenheit strings, even when the wheel shows
                    // Celsius, because the calculations parse tempValues[tempIndex] and pass it on
                    // as tempF. Each Celsius list must have the same length and order as its
                    // Fahrenheit list, so one index names the same temperature in both.
                    this.tempValues = PipeTables.fahrenheitWaterTemperatures.clone();
                    celsiusValues = PipeTables.celsiusWaterTemperatures.clone();
                    break;

                case "25% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol25Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol25Temperatures.clone();
                    break;

                case "30% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol30Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol30Temperatures.clone();
                    break;

                case "40% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol40Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol40Temperatures.clone();
                    break;

                case "50% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol50Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol50Temperatures.clone();
                    break;

                case "60% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol60Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol60Temperatures.clone();
                    break;

                case "65% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol65Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol65Temperatures.clone();
                    break;

                case "100% Ethylene\nGlyc":
                    this.tempValues = PipeTables.fahrenheitGlycol100Temperatures.clone();
                    celsiusValues = PipeTables.celsiusGlycol100Temperatures.clone();
                    break;

                case "Diesel":
                    this.tempValues = PipeTables.fahrenheitWaterTemperatures.clone();
                    celsiusValues = PipeTables.celsiusWaterTemperatures.clone();
                    break;
            }

            if (this.tempValues != null) {
                switch (PreferenceHelper.getTemperatureUnit(this)) {
                    case Fahrenheit:
                        setWheelItems(tempWheel, this.tempValues);
                        break;

                    case Centigrade:
                        setWheelItems(tempWheel, celsiusValues);
                        break;
                }

                if (this.tempIndex > this.tempValues.length) {
                    this.tempWheel.setCurrentItem(this.tempValues.length - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the head loss text label
     */
    private void setHeadLossText(final double headLoss) {
        try {

            // Called only from the pressure drop and velocity modes, where head loss is a result,
            // so the wheel gets a single item holding the computed value.
            String[] headLossValues = new String[1];

            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            final String temp = this.tempValues[this.tempIndex];
            double density = PipeCalculator.lookupDensity(fluid, Double.parseDouble(temp));

            // The foot and metre per-100 branches print headLoss as it is, and the others convert
            // with density or a factor of 100, mirroring getHeadLoss. For example, 2.5 prints as
            // 2.50 for FootPer100Foot and as 0.0250 for MeterPerMeter.
            switch (PreferenceHelper.getHeadLossUnit(this)) {
                case FootPer100Foot:
                    headLossValues[0] = String.format("%.2f", headLoss);
                    break;

                case MeterPer100Meter:
                    headLossValues[0] = String.format("%.2f", headLoss);
                    break;

                case PsiPer100Foot:
                    headLossValues[0] = String.format("%.2f", headLoss * 0.006947031294 * density);
                    break;

                case PascalPerMeter:
                    headLossValues[0] = String.format("%.2f", headLoss * 1.571456957 * density);
                    break;

                case MeterPerMeter:
                    headLossValues[0] = String.format("%.4f", headLoss / 100);
                    break;
            }

            this.setWheelItems(this.headLossWheel, headLossValues);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the fluid velocity text
     */
    void setVelocityText(final double insideDiameter, final double flowRate) {
        try {

            // The velocity unit preference passed to velocityFromFlow is the same one updateLabels
            // uses for the velocity column label. Only the selected size's velocity is shown, as
            // one wheel item.
            double velocity = PipeCalculator.velocityFromFlow(insideDiameter, flowRate, PreferenceHelper.getVelocityUnit(this));
            String[] velocityValues = {String.format("%.2f", velocity)};
            this.setWheelItems(this.velocityWheel, velocityValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate the friction loss and display it
     */
    void updateHeadLossDisplay(String fluid, double temp, double insideDiameter, double curRate) {
        try {
            // The material comes from materialIndex rather than from a parameter, so the caller's
            // fluid, temperature and diameter must belong to the current selections.
            final String material = PipeTables.materialNames[this.materialIndex];
            final double headLoss = PipeCalculator.pressureDrop(material, fluid, temp, insideDiameter, curRate);

            // Display the results
            this.setHeadLossText(headLoss);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize flow wheel
     */
    void setFlowWheelValues(WheelView wheel) {
        try {

            // Each unit's table here must match the one getFlowRate reads, because the wheel
            // position becomes flowIndex and getFlowRate looks up that index in its own table. The
            // format string only caps the decimals, since setFormattedWheel trims zeros.
            switch (PreferenceHelper.getFlowRateUnit(this)) {
                case GallonPerMinute:
                    this.setFormattedWheel(wheel, PipeTables.createFlowRates(), "%.2f");
                    break;

                case CubicMeterPerHour:
                    this.setFormattedWheel(wheel, PipeTables.createCubicMeterPerHourFlowRates(), "%.2f");
                    break;

                case LiterPerSecond:
                    this.setFormattedWheel(wheel, PipeTables.createLiterPerSecondFlowRates(), "%.4f");
                    break;

                case LiterPerMinutes:
                    this.setFormattedWheel(wheel, PipeTables.createLiterPerMinuteFlowRates(), "%.1f");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display numbers with the minimum number of characters
     */
    private void setFormattedWheel(final WheelView wheel, final double[] fltValues, String formatString) {
        try {

            // Maps the format string to its decimal count. Any other format string leaves 0, so it
            // is used as given unless a value's first four decimals are all zero.
            int decimalCount = 0;

            if (formatString == null) {
                formatString = "%.2f";
            }

            switch (formatString) {
                case "%.0f": decimalCount = 0; break;
                case "%.1f": decimalCount = 1; break;
                case "%.2f": decimalCount = 2; break;
                case "%.3f": decimalCount = 3; break;
                case "%.4f": decimalCount = 4; break;
            }

            String[] convertedValues = new String[fltValues.length];

            for (int idx = 0; idx < fltValues.length; idx++) {
                // Splits each value into a whole part and a fraction, then keeps the first four
                // decimal digits as tens by truncation: 2.5 gives 5000 and 0.125 gives 1250.
                final int intValue = Double.valueOf(fltValues[idx]).intValue();
                final float fraction = (float) fltValues[idx] - intValue;
                final int tens = (int) (10000 * fraction);
                String curFormat = formatString;

                // Checks run from finest to coarsest, each later match overrides, and none asks
                // for more decimals than the caller's format. With %.4f, 0.125 ends at %.3f and
                // prints 0.125. With %.2f, 2.5 matches the %.2f and %.1f checks and prints 2.5,
                // and 3.0 has tens 0 and prints 3.
                if (((tens % 10) == 0) && (decimalCount >= 3))
                    curFormat = "%.3f";

                if (((tens % 100) == 0) && (decimalCount >= 2))
                    curFormat = "%.2f";

                if (((tens % 1000) == 0) && (decimalCount >= 1))
                    curFormat = "%.1f";

                if (tens == 0)
                    curFormat = "%.0f";

                convertedValues[idx] = String.format(curFormat, fltValues[idx]);
            }

            this.setWheelItems(wheel, convertedValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the wheel's text items
     */
    private void setWheelItems(WheelView wheel, String[] labels) {
        try {

            // Builds the adapter with the shared item layout and text view, the same setup that
            // updateHeadLossResults and updateVelocityResults repeat inline.
            final AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(this, labels);
            adapter.setItemResource(R.layout.wheel_text_item);
            adapter.setItemTextResource(R.id.text);
            wheel.setViewAdapter(adapter);

            // Keeps the position inside the new list: a wheel at item 7 given 5 labels moves to
            // item 4. A position already in range is left alone, so the same index may now name a
            // different entry.
            if (((labels.length - 1) < wheel.getCurrentItem())) {
                wheel.setCurrentItem(labels.length - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize headLoss wheel
     */
    void setHeadLossWheelValues(WheelView wheel) {
        try {

            // The tables must match getHeadLoss branch by branch, since the chosen position is
            // used there as headLossIndex into that unit's table.
            switch (PreferenceHelper.getHeadLossUnit(this)) {
                case FootPer100Foot:
                    this.setFormattedWheel(wheel, PipeTables.getFootPer100FootHeadLosses(), "%.1f");
                    break;

                case MeterPer100Meter:
                    this.setFormattedWheel(wheel, PipeTables.getMeterPer100MeterHeadLosses(), "%.1f");
                    break;

                case PsiPer100Foot:
                    this.setFormattedWheel(wheel, PipeTables.createPsiPer100FootHeadLosses(), "%.1f");
                    break;

                case PascalPerMeter:
                    this.setFormattedWheel(wheel, PipeTables.createPascalPerMeterHeadLosses(), "%.0f");
                    break;

                case MeterPerMeter:
                    this.setFormattedWheel(wheel, PipeTables.getMeterPerMeterHeadLosses(), "%.3f");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize velocity wheel
     */
    final void setVelocityWheelValues(WheelView wheel) {
        try {

            // Uses the same tables as getVelocity, with no decimals for FeetPerSecond and at most
            // one for MetersPerSecond.
            switch (PreferenceHelper.getVelocityUnit(this)) {
                case FeetPerSecond:
                    this.setFormattedWheel(wheel, PipeTables.getFeetPerSecondVelocities(), "%.0f");
                    break;

                case MetersPerSecond:
                    this.setFormattedWheel(wheel, PipeTables.createMetersPerSecondVelocities(), "%.1f");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize ads
     */
    private void initAds() {
        try {

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, getResources().getString(R.string.ad_initialize_id));

            // Loading Banner Ad
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Create InterstitialAd
            mInterstitialAd = new InterstitialAd(this);

            // Create an Reward ad
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            // The listener is set before loadAd, so this first load can reach
            // onRewardedVideoAdLoaded. That method uses removeAdsRewarded, which is why onCreate
            // calls initFloatingButtons before initAds.
            mRewardedVideoAd.setRewardedVideoAdListener(this);

            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded_video_id),
                    new AdRequest.Builder().build());

            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

            // Request for regular ad
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // Listen for interstitial events
            mInterstitialAd.setAdListener(new AdLoadListener(this));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display privacy policy page
     */
    private void setupPrivacyWebView() {

        // Get a reference to components
        Button btnAgree = (Button) findViewById(R.id.button_agree);
        // The page and the agree button are shown or hidden together, and both stay visible until
        // PreferenceHelper reports agreement.
        WebView privacyWebView = (WebView) findViewById(R.id.webView);

        // Display privacy page until it is agreed
        if (PreferenceHelper.isPrivacyAgreed(this) == true) {
            privacyWebView.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);
            return;
        }

        privacyWebView.setVisibility(View.VISIBLE);
        btnAgree.setVisibility(View.VISIBLE);

        // about and settings are hidden while the page is up. This needs initFloatingButtons to
        // have run already, as onCreate does.
        this.about.hide();
        this.settings.hide();

        String privacyUrl = "http://docs.example/privacy";

        // Set the app cache location
        privacyWebView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        // Do not open external browser
        privacyWebView.setWebViewClient(new WebViewClient());

        // Allow file load
        privacyWebView.getSettings().setAllowFileAccess(true);

        // Allow App cache
        privacyWebView.getSettings().setAppCacheEnabled(true);

        // Enable Javascript
        privacyWebView.getSettings().setJavaScriptEnabled(true);

        // Use default cache mode
        privacyWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // When offline, read from cache
        if (isNetworkConnected() == false) {
            // Offline, the cache is preferred. If no online load has been recorded, the bundled
            // asset page is loaded instead of the remote address.
            privacyWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            boolean isLoaded = PreferenceHelper.isPrivacyLoaded(this);

            if (isLoaded == false) {
                // Load from assets
                privacyUrl = "file:///android_asset/privacy/index.htm";
            }

            privacyWebView.loadUrl(privacyUrl);

        } else {

            // Load data from web
            privacyWebView.loadUrl(privacyUrl);
            // Recording the load here lets later offline starts ask the cache for the remote page
            // instead of falling back to the asset copy.
            PreferenceHelper.setPrivacyLoaded(this, true);
        }

        // The listener gets the page and the button it acts on once agreement is given.
        btnAgree.setOnClickListener(new PrivacyAgreeClickListener(this, privacyWebView, btnAgree));
    }

    /**
     * Recalculate values
     */
    final void recalculate() {
        try {

            maybeShowAds();

            // tempValues is null until updateTemperatures has matched a fluid, and with no
            // temperature list there is nothing to compute. maybeShowAds runs first, so even these
            // calls count toward the ad threshold.
            if (this.tempValues == null) {
                return;
            }

            // Exactly one routine runs for the stored mode. Each reads the index fields, not the
            // wheel positions.
            if (this.calcMode == CalculationType.PressureDrop) {
                this.updatePressureDropResult();
            } else if (this.calcMode == CalculationType.PipeSizeHeadLoss) {
                this.updateHeadLossResults();
            } else if (this.calcMode == CalculationType.PipeSizeVelocity) {
                updateVelocityResults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display pipe size from Flow Rate and Head Loss
     */
    private void updateHeadLossResults() {

        try {
            // Reads the same selections as the other modes, then reverses the question: for each
            // size, it finds the flow that produces the chosen head loss.
            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            final String temp = this.tempValues[this.tempIndex];
            final double tempF = Double.parseDouble(temp);
            final String material = PipeTables.materialNames[this.materialIndex];

            // Head loss is the input here and velocity a result, so only the head loss wheel is
            // enabled.
            this.headLossWheel.setEnabled(true);
            this.velocityWheel.setEnabled(false);
            final double headLoss = this.getHeadLoss();

            // A fresh array per run, sized to the current size list, so a pipe change that
            // shortens the list does not leave stale results.
            this.computedValues = new double[this.sizeName.length];
            this.computedLabels = new String[this.sizeName.length];

            for (int i = 0; i < this.sizeName.length; i++) {

                final double insideDiameter = this.sizeValue[i];
                // computedValues keep the unscaled flow. The switch below scales only the label
                // copies, so 10.0 shows as 2.27 for CubicMeterPerHour, 0.63 for LiterPerSecond and
                // 37.86 for LiterPerMinutes, while setVelocityText receives 10.0.
                this.computedValues[i] = PipeCalculator.flowForPressureDrop(material, fluid, tempF, insideDiameter, headLoss);

                switch (PreferenceHelper.getFlowRateUnit(this)) {
                    case GallonPerMinute:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i]);
                        break;

                    case CubicMeterPerHour:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 0.227);
                        break;

                    case LiterPerSecond:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 0.0631);
                        break;

                    case LiterPerMinutes:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 3.786);
                        break;
                }
            }

            final AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(this, this.computedLabels);
            adapter.setItemResource(R.layout.wheel_text_item);
            adapter.setItemTextResource(R.id.text);
            this.flowWheel.setViewAdapter(adapter);
            // Placing the flow wheel at sizeIndex lines the shown result up with the size wheel's
            // selection.
            this.flowWheel.setCurrentItem(this.sizeIndex);

            // sizeIndex must lie within sizeName. Otherwise the ArrayIndexOutOfBoundsException
            // passes this NumberFormatException catch and ends in recalculate's catch.
            this.setVelocityText(this.sizeValue[this.sizeIndex], this.computedValues[this.sizeIndex]);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display pressure drop from pipe size and flow rate
     */
    private void updatePressureDropResult() {

        try {
            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            final String temp = this.tempValues[this.tempIndex];
            final double tempF = Double.parseDouble(temp);
            final String material = PipeTables.materialNames[this.materialIndex];

            // Size and flow are the inputs in this mode, so both result wheels are disabled.
            this.headLossWheel.setEnabled(false);
            this.velocityWheel.setEnabled(false);
            final double insideDiameter = this.sizeValue[this.sizeIndex];
            final double curRate = this.getFlowRate();
            // Velocity and head loss both come from the selected diameter and getFlowRate's value.
            // Head loss goes through setHeadLossText for unit conversion, and velocity is
            // formatted to two decimals as a single wheel item.
            final double velocity = PipeCalculator.velocityFromFlow(insideDiameter, curRate, PreferenceHelper.getVelocityUnit(this));

            final double headLoss = PipeCalculator.pressureDrop(material, fluid, tempF, insideDiameter, curRate);

            // Display the results
            this.setHeadLossText(headLoss);
            final String[] velocityValues = {String.format("%.2f", velocity)};
            this.setWheelItems(this.velocityWheel, velocityValues);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display pipe size from Flow Rate and Fluid Velocity
     */
    private void updateVelocityResults() {

        try {
            final String fluid = PipeTables.fluidNames[this.fluidIndex];
            final String temp = this.tempValues[this.tempIndex];
            final double tempF = Double.parseDouble(temp);

            // Velocity is the input here, so only its wheel is enabled. Flow for each size comes
            // from PipeCalculator.flowRate, and head loss is then shown for the selected size
            // only.
            this.headLossWheel.setEnabled(false);
            this.velocityWheel.setEnabled(true);
            final double velocity = this.getVelocity();

            this.computedValues = new double[this.sizeName.length];
            this.computedLabels = new String[this.sizeName.length];

            for (int i = 0; i < this.sizeName.length; i++) {

                final double insideDiameter = this.sizeValue[i];
                this.computedValues[i] = PipeCalculator.flowRate(insideDiameter, velocity);

                switch (PreferenceHelper.getFlowRateUnit(this)) {
                    case GallonPerMinute:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i]);
                        break;

                    case CubicMeterPerHour:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 0.227);
                        break;

                    case LiterPerSecond:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 0.0631);
                        break;

                    case LiterPerMinutes:
                        this.computedLabels[i] = String.format("%.2f", this.computedValues[i] * 3.786);
                        break;
                }
            }

            final AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(this, this.computedLabels);
            adapter.setItemResource(R.layout.wheel_text_item);
            adapter.setItemTextResource(R.id.text);
            this.flowWheel.setViewAdapter(adapter);
            this.flowWheel.setCurrentItem(this.sizeIndex);

            // Passes the selected size's diameter with its unscaled computed flow, the same
            // pairing updateHeadLossResults gives setVelocityText.
            this.updateHeadLossDisplay(fluid, tempF, this.sizeValue[this.sizeIndex], this.computedValues[this.sizeIndex]);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the wheel options
     */
    private void populateWheels() {

        try {

            // Initialize the wheels
            this.setupInputAdapters();
            // Order matters: updateSizes reads the materialType list that updatePipeTypes sets,
            // and recalculate needs the tempValues list from updateTemperatures. Each step catches
            // its own exceptions, so one failing step does not stop the rest.
            this.updatePipeTypes();
            this.updateSizes();
            this.updateTemperatures();
            this.updateLabels();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether to display pop-up ads
     */
    final void maybeShowAds() {

        // Only after more than 20 recalculations
        if (calculationCount++ <= 20) {
            // calculationCount is compared before it is incremented. Starting from 0, the first 21
            // calls return here and the 22nd is the first that can show an ad. The counter goes
            // back to 0 only when an interstitial is shown, so while none is loaded every later
            // call tries again.
            return;
        }

        // Checked after the counter has moved, so calls made after the reward still advance
        // calculationCount.
        if (popUpAdsRemoved == true) {
            return;
        }

        // Load reward
        if (mRewardedVideoAd.isLoaded() == false) {
            // A successful reload can call onRewardedVideoAdLoaded again, which shows the offer
            // dialog once more.
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded_video_id),
                    new AdRequest.Builder().build());
        }

        // Show interstitial
        if (mInterstitialAd.isLoaded()) {
            // Reset before showing, so the next interstitial has to wait for the threshold to be
            // passed again.
            calculationCount = 0;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Initialize floating buttons
     */
    private void initFloatingButtons() {
        try {

            // Remove Ads Button
            removeAdsRewarded = (FloatingActionButton) findViewById(R.id.fab_remove_ads);
            removeAdsRewarded.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.md_light_green_600)));
            removeAdsRewarded.setOnClickListener(new RewardedVideoClickListener(this));
            // Starts hidden. onRewardedVideoAdLoaded shows it and onRewarded hides it again.
            removeAdsRewarded.hide();

            // The info button
            about = (FloatingActionButton) findViewById(R.id.fab_info);
            about.setOnClickListener(new AboutClickListener(this));

            // The setting button
            settings = (FloatingActionButton) findViewById(R.id.fab_setting);
            settings.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.md_blue_700)));
            settings.setOnClickListener(new SettingsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display modern screen
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Reset before anything else, so a new instance starts with pop-up ads on whatever an
            // earlier instance earned.
            BaseActivity.popUpAdsRemoved = false;
            super.onCreate(savedInstanceState);

            final String activityName = "Modern";
            setContentView(R.layout.activity_main);
            // Order matters. setupPrivacyWebView hides about and settings, and the rewarded
            // callback uses removeAdsRewarded, so the buttons are found first; initViews comes
            // last and fills the wheels from the saved selections.
            initFloatingButtons();
            setupPrivacyWebView();
            loadBackgroundImage(this, R.drawable.background);
            logSelectContent(this, activityName);
            initAds();

            setupFooterButtons();
            initViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release the banner ad
     */
    @Override
    public void onDestroy() {
        try {
            // Released before super.onDestroy. It is null when initAds failed before finding the
            // view.
            if (adView != null) {
                adView.destroy();
            }

            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pause the banner ad and save the selections
     */
    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }

            // Stores the wheel positions while the wheels still exist; onResume reads them back
            // through loadSelections.
            saveSelections();
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display data when application resumes
     */
    @Override
    public void onResume() {
        try {
            super.onResume();

            if (adView != null) {
                adView.resume();
            }

            // Fixed order: read the indices, rebuild the lists for them, put the wheels at those
            // indices, then compute the results from the index fields.
            loadSelections();
            refreshWheels();
            restoreWheelPositions();
            recalculate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display data when application starts
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            // Runs between onCreate and onResume. onResume fills the wheels again after loading
            // selections, so this pass works with whatever index fields are current.
            populateWheels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
