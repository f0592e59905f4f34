/*
 * Checks PipeCalculator and PipeTables with JUnit 4: conversions into gpm and ft/s, bore flow and
 * velocity, water head loss in 1 inch steel and its inverse flow search, lookups by listed
 * temperature, bore order in every table, unit formatting and label parsing. The only shared state
 * is the default locale, set once before the class.
 */
package co.altato.ultimatepipesize.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;
import co.altato.ultimatepipesize.data.PipeTables.FlowUnit;
import co.altato.ultimatepipesize.data.PipeTables.PressureGradientUnit;
import co.altato.ultimatepipesize.data.PipeTables.VelocityUnit;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class PipeCalculatorTest {

    @BeforeClass
    public static void englishNumbers() {
        // Formatted results are compared as text with a dot decimal mark, so the default locale is
        // fixed for the whole class.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void unitConversions() {
        assertEquals(10, PipeCalculator.convertFlow(10, FlowUnit.GallonPerMinute), 1e-9);
        assertEquals(44.033465, PipeCalculator.convertFlow(10, FlowUnit.CubicMeterPerHour), 1e-6);
        assertEquals(158.4786, PipeCalculator.convertFlow(10, FlowUnit.LiterPerSecond), 1e-6);
        assertEquals(2.642, PipeCalculator.convertFlow(10, FlowUnit.LiterPerMinutes), 1e-9);
        assertEquals(3.28084, PipeCalculator.convertVelocity(1, VelocityUnit.MetersPerSecond), 1e-5);
        assertEquals(1, PipeCalculator.convertVelocity(1, VelocityUnit.FeetPerSecond), 1e-9);

        // A 12 inch bore at 1 ft/s carries about 352.5 gpm, and the velocity comes back from it.
        double flow = PipeCalculator.flowRate(12, 1);
        // The figure matches π/4 × 1 ft² × 1 ft/s × 60 s/min × 7.48 gal/ft³ ≈ 352.5 gpm.
        assertEquals(352.5, flow, 0.1);
        assertEquals(1, PipeCalculator.velocityFromFlow(12, flow, VelocityUnit.FeetPerSecond), 1e-9);
        // The 1e-9 tolerance needs 1 ft/s to come out as 0.3048 m/s nearly exactly; dividing by
        // 3.28084 would give about 0.30479999, off by about 1e-8.
        assertEquals(0.3048, PipeCalculator.velocityFromFlow(12, flow, VelocityUnit.MetersPerSecond), 1e-9);
    }

    @Test
    public void pressureDropOfWaterInOneInchSteel() {
        // Water, 45 F, Steel SCH-40 1" (bore 1.049 in), 10 gpm.
        assertEquals(7.26, PipeCalculator.pressureDrop("Steel", "Water", 45, 1.049, 10), 0.005);
        // 10 gpm is 0.02228 ft³/s through π/4 × (1.049/12)² ≈ 0.006002 ft², about 3.71 ft/s.
        assertEquals(3.71, PipeCalculator.velocityFromFlow(1.049, 10, VelocityUnit.FeetPerSecond), 0.005);
        // Smoother copper loses less head than steel at the same bore and flow.
        assertTrue(PipeCalculator.pressureDrop("Copper", "Water", 45, 1.049, 10) < 7.26);
    }

    @Test
    public void flowSearchFindsTheFlowForAHeadLoss() {
        double flow = PipeCalculator.flowForPressureDrop("Steel", "Water", 45, 1.049, 4);
        // The found flow is checked by feeding it back through pressureDrop; as 10 gpm gives 7.26,
        // a drop of 4 needs less.
        assertEquals(4, PipeCalculator.pressureDrop("Steel", "Water", 45, 1.049, flow), 0.01);
        assertTrue(flow < 10);
    }

    @Test
    public void densityAndViscosityAreLookedUpByListedTemperature() {
        assertEquals(62.42, PipeCalculator.lookupDensity("Water", 45), 1e-9);
        assertEquals(PipeTables.glycol100DensityByTemperature[7], PipeCalculator.lookupDensity("100% Ethylene\nGlyc", 280), 1e-9);
        // Diesel at 190 is expected to give water's viscosity, so both share one viscosity table.
        assertEquals(PipeTables.waterViscosityByTemperature[11], PipeCalculator.lookupViscosity("Diesel", 190), 1e-9);
        // A temperature that is not listed gives 0.
        assertEquals(0, PipeCalculator.lookupDensity("Water", 46), 0);
        // Listed temperatures differ per fluid: 45 is listed for Water density but not for 25%
        // glycol viscosity.
        assertEquals(0, PipeCalculator.lookupViscosity("25% Ethylene\nGlyc", 45), 0);
    }

    @Test
    public void everyPipeTableHasABorePerSizeGrowingWithTheSize() {
        for (String material : PipeTables.materialNames) {
            for (String type : PipeTables.getMaterialSchedules(material)) {
                double[] bores = PipeTables.getInsideDiameters(material, type);
                assertEquals(material + " " + type, PipeTables.getNominalSizes(material, type).length, bores.length);
                for (int i = 1; i < bores.length; i++) {
                    // Sizes and bores must pair one to one and bores must rise strictly; the
                    // message names material, schedule and index.
                    assertTrue(material + " " + type + " " + i, bores[i] > bores[i - 1]);
                }
            }
        }
    }

    @Test
    public void resultsAreFormattedInTheChosenUnit() {
        assertEquals("2.00", PipeCalculator.formatPressureDrop("Water", 45, 2, PressureGradientUnit.FootPer100Foot));
        assertEquals("0.0200", PipeCalculator.formatPressureDrop("Water", 45, 2, PressureGradientUnit.MeterPerMeter));
        // The psi value matches 2 × 62.42 / 144 ≈ 0.867, the head converted with Water's density
        // at 45 F.
        assertEquals("0.87", PipeCalculator.formatPressureDrop("Water", 45, 2, PressureGradientUnit.PsiPer100Foot));
        assertEquals("196.18", PipeCalculator.formatPressureDrop("Water", 45, 2, PressureGradientUnit.PascalPerMeter));
        assertEquals("0.61", PipeCalculator.formatVelocity(2, VelocityUnit.MetersPerSecond));
    }

    @Test
    public void calculationTypeIsReadFromItsLabel() {
        assertEquals(CalculationType.PipeSizeVelocity, CalculationType.fromLabel("pipe size velocity"));
        // An unknown or null label falls back to PressureDrop rather than throwing.
        assertEquals(CalculationType.PressureDrop, CalculationType.fromLabel("unknown"));
        assertEquals(CalculationType.PressureDrop, CalculationType.fromLabel(null));
    }
}
