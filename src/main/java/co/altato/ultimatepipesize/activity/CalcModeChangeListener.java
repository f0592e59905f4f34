/*
 * Switches MainActivity's calculation mode when a radio button is checked. The activity's
 * selections are saved first. Then the mode field and the matching wheel's values are set, saved
 * positions are restored onto the refilled wheel, the result is recomputed, and the mode name is
 * logged as analytics content.
 */
package co.altato.ultimatepipesize.activity;

import android.widget.RadioGroup;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;

class CalcModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    CalcModeChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        try {
            // Saving before the switch records the wheel positions while the old mode's values are
            // still on the wheels.
            this.activity.saveSelections();
            switch (i) {
                case R.id.radio_headLoss:
                    this.activity.calcMode = CalculationType.PipeSizeHeadLoss;
                    this.activity.setHeadLossWheelValues(this.activity.headLossWheel);
                    break;
                case R.id.radio_pressureDrop:
                    this.activity.calcMode = CalculationType.PressureDrop;
                    this.activity.setFlowWheelValues(this.activity.flowWheel);
                    break;
                case R.id.radio_velocity:
                    this.activity.calcMode = CalculationType.PipeSizeVelocity;
                    this.activity.setVelocityWheelValues(this.activity.velocityWheel);
                    break;
            }
            // This runs for any checked id. An id outside the three cases leaves calcMode and the
            // wheel values as they were, but the result is still restored and recalculated.
            this.activity.restoreWheelPositions();
            this.activity.recalculate();
            // The logged item is the enum constant's name, for example "PressureDrop".
            this.activity.logSelectContentItem(this.activity, "Modern", this.activity.calcMode.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
