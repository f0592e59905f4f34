/*
 * Hydraulic helpers for pipe sizing: they convert flow and velocity units, look up fluid density
 * and viscosity at an exact table temperature, and compute head loss per 100 feet from
 * Darcy–Weisbach with the Swamee–Jain friction factor. Internal diameters arrive in inches and
 * flows in gallons per minute, and each calculation converts both to feet before use.
 * flowForPressureDrop inverts the head-loss calculation by bisection, and formatPressureDrop turns
 * a head loss into the chosen display unit.
 */
package co.altato.ultimatepipesize.data;

public class PipeCalculator {
    /**
     * Calculation modes, each with a display label that fromLabel matches against.
     */
    public enum CalculationType {
        PressureDrop("Pressure Drop"),
        PipeSizeHeadLoss("Pipe Size Head Loss"),
        PipeSizeVelocity("Pipe Size Velocity");

        private String label;

        CalculationType(String label) {
            this.label = label;
        }

        /**
         * Labels match case-insensitively; a null or unmatched value falls back to PressureDrop
         * rather than throwing, so callers always get a mode.
         */
        public static CalculationType fromLabel(String value) {
            if (value != null) {
                for (CalculationType type : CalculationType.values()) {
                    if (value.equalsIgnoreCase(type.label)) {
                        return type;
                    }
                }
            }

            return PressureDrop;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Turns an internal diameter in inches and a velocity in feet per second into gallons per
     * minute: area in square feet times velocity gives cubic feet per second, times 60 per minute,
     * times 7.48052 gallons per cubic foot. For example, a 12-inch bore at 1 ft/s gives 0.7854 ×
     * 60 × 7.48052 ≈ 352.5 gpm.
     */
    public static double flowRate(double internalId, double velocity) {
        double internalIdFeet = internalId / 12;
        return velocity * Math.PI / 4. * (internalIdFeet * internalIdFeet) * 60. * 7.48052;
    }

    /**
     * Inverse of flowRate: gallons per minute back to feet per second, then multiplied by 0.3048
     * when meters per second are requested.
     */
    public static double velocityFromFlow(double internalId, double flow, PipeTables.VelocityUnit unit) {
        double internalIdFeet = internalId / 12;
        double value = flow /7.48052 / ((Math.PI / 4.0) * internalIdFeet * internalIdFeet * 60);

        switch(unit)
        {
            case FeetPerSecond:
                break;
            case MetersPerSecond:
                value = value * 0.30480;
                break;
        }

        return value;
    }

    /**
     * Converts a flow entered in the given unit into gallons per minute, the unit the other
     * methods here expect; gallons per minute pass through unchanged.
     */
    public static double convertFlow(double flow, PipeTables.FlowUnit flowUnit)
    {
        switch(flowUnit)
        {
            case GallonPerMinute:
                break;
            case CubicMeterPerHour:
                return flow*4.4033465;
            case LiterPerSecond:
                return flow*15.84786;
            case LiterPerMinutes:
                return flow*0.2642;
        }

        return flow;
    }

    /**
     * Maps a material label, including labels with embedded line breaks, to its roughness table
     * entry; callers divide the result by 12, so entries are read as inches. Unknown labels give
     * 0, leaving only the Reynolds term in the friction factor.
     */
    public static double roughness(String material)
    {
        switch(material)
        {
            case "Steel":
                return PipeTables.pipeRoughnessByMaterial[0];
            case "Pex-Al-Pex":
                return PipeTables.pipeRoughnessByMaterial[1];
            case "Pex":
                return PipeTables.pipeRoughnessByMaterial[2];
            case "Copper":
                return PipeTables.pipeRoughnessByMaterial[3];
            case "Poly\nEthylene":
                return PipeTables.pipeRoughnessByMaterial[4];
            case "Poly\nPropylene":
                return PipeTables.pipeRoughnessByMaterial[5];
            default:
                return 0;
        }
    }

    /**
     * Returns the density at a temperature that must equal one of the fluid's table temperatures
     * exactly after parsing; any other temperature yields 0. Diesel shares the water tables.
     */
    public static double lookupDensity(String fluid, double selectedTemperature) {
        String[] temperatureList = null;
        double[] densityList = null;
        // The fluid label must match a case exactly; otherwise both lists stay null and the loop
        // below throws NullPointerException.
        switch(fluid)
        {
            case "Water":
            case "Diesel":
                temperatureList = PipeTables.fahrenheitWaterTemperatures.clone();
                densityList = PipeTables.waterDensityByTemperature.clone();
                break;
            case "25% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol25Temperatures.clone();
                densityList = PipeTables.glycol25DensityByTemperature.clone();
                break;
            case "30% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol30Temperatures.clone();
                densityList = PipeTables.glycol30DensityByTemperature.clone();
                break;
            case "40% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol40Temperatures.clone();
                densityList = PipeTables.glycol40DensityByTemperature.clone();
                break;
            case "50% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol50Temperatures.clone();
                densityList = PipeTables.glycol50DensityByTemperature.clone();
                break;
            case "60% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol60Temperatures.clone();
                densityList = PipeTables.glycol60DensityByTemperature.clone();
                break;
            case "65% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol65Temperatures.clone();
                densityList = PipeTables.glycol65DensityByTemperature.clone();
                break;
            case "100% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol100Temperatures.clone();
                densityList = PipeTables.glycol100DensityByTemperature.clone();
                break;
        }

        for(int i=0; i<temperatureList.length; i++)
        {
            // Temperature and density lists are parallel arrays, so the matching index selects the
            // density.
            if(selectedTemperature == Double.parseDouble(temperatureList[i]))
            {
                return densityList[i];
            }
        }

        return 0;
    }

    // Binary search for the flow (gallons per minute) that gives the requested head loss
    public static double flowForPressureDrop(String material, String selectedFluid, double temperature, double internalId, double targetHeadLoss) {
        // Searches flows from 0 to 100,000,000 gallons per minute; bisection relies on head loss
        // rising as flow rises.
        double low = 0;
        double high = 100000000;
        double value=0.0;

        double density = lookupDensity(selectedFluid, temperature);
        double viscosity = lookupViscosity(selectedFluid, temperature);
        double pipeRoughness = roughness(material);
        // Roughness and diameter both go to feet so their ratio is dimensionless.
        pipeRoughness = pipeRoughness / 12;
        double internalIdFeet = internalId / 12;

        while(low <= high)
        {
            // Midpoint flow for this step; its head loss is computed the same way pressureDrop
            // does.
            value = (high + low)/2;

            double velocity = value /7.48052 / ((Math.PI/4) * internalIdFeet * internalIdFeet * 60);

            // Viscosity is divided by 3600 to move the table value from a per-hour to a per-second
            // basis, matching velocity in feet per second.
            double reynolds = density * velocity * internalIdFeet / ( viscosity / 3600 );
            double frictionFactor = 0.25 / Math.pow(Math.log10(
                    pipeRoughness / (3.7 * internalIdFeet) + 5.74 / Math.pow(reynolds, 0.9)), 2);
            double g = 32.18;
            double pressureDrop = 1e2 * frictionFactor / internalIdFeet * (velocity * velocity / (2.0 * g));

            double diff = pressureDrop-targetHeadLoss;

            // A loss more than 0.01 above target means the flow is too high, so the upper bound
            // drops; more than 0.01 below raises the lower bound. For a target of 4 ft per 100 ft,
            // the first midpoint of 50,000,000 gpm gives a far larger loss, so high becomes
            // 50,000,000.
            if(diff > 0.01)
            {
                high = value;
            }
            else if(targetHeadLoss-pressureDrop > 0.01)
            {
                low = value;
            }

            // Within 0.01 of the target, the current midpoint is accepted and returned.
            if(Math.abs(diff) < 0.01)
            {
                break;
            }
        }

        return value;
    }

    /**
     * Takes a velocity in feet per second and prints it with two decimals, converting to meters
     * per second by 0.3048 when asked.
     */
    public static String formatVelocity(double velocity, PipeTables.VelocityUnit unit)
    {
        String result = "NA";

        switch(unit)
        {
            case FeetPerSecond:
                result = String.format("%.2f", velocity );
                break;
            case MetersPerSecond:
                result = String.format("%.2f", velocity * 0.3048);
                break;
        }

        return result;
    }

    /**
     * Input is head loss in feet per 100 feet; pressure units multiply by the looked-up density,
     * so an unmatched temperature (density 0) prints 0.00. Head units print the value unchanged,
     * and MeterPerMeter divides by 100 and shows four decimals.
     */
    public static String formatPressureDrop(String selectedFluid, double temperature, double pressureDrop, PipeTables.PressureGradientUnit unit) {
        double density = lookupDensity(selectedFluid, temperature);
        String result = "NA";

        switch(unit)
        {
            case PsiPer100Foot:
                result = String.format("%.2f", pressureDrop * 0.006947031294 * density);
                break;
            case PascalPerMeter:
                result = String.format("%.2f", (pressureDrop * 1.57145695700) * density);
                break;
            case MeterPer100Meter:
                result = String.format("%.2f", (pressureDrop));
                break;
            case FootPer100Foot:
                result = String.format("%.2f", pressureDrop);
                break;
            case MeterPerMeter:
                result = String.format("%.4f", pressureDrop / 100);
                break;
        }
        return result;
    }

    /**
     * Converts a velocity entered in the given unit to feet per second; meters per second are
     * divided by 0.3048.
     */
    public static double convertVelocity(double result, PipeTables.VelocityUnit unit)
    {
        switch(unit)
        {
            case FeetPerSecond:
                break;
            case MetersPerSecond:
                result = result / 0.3048;
                break;
        }

        return result;
    }

    /**
     * Same exact-temperature lookup as lookupDensity, over the viscosity tables; unmatched
     * temperatures give 0, and unknown fluids leave the lists null.
     */
    public static double lookupViscosity(String fluid, double selectedTemperature) {
        String[] temperatureList=null;
        double[] viscosityList=null;
        switch(fluid)
        {
            case "Water":
            case "Diesel":
                temperatureList = PipeTables.fahrenheitWaterTemperatures.clone();
                viscosityList = PipeTables.waterViscosityByTemperature.clone();
                break;
            case "25% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol25Temperatures.clone();
                viscosityList = PipeTables.glycol25ViscosityByTemperature.clone();
                break;
            case "30% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol30Temperatures.clone();
                viscosityList = PipeTables.glycol30ViscosityByTemperature.clone();
                break;
            case "40% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol40Temperatures.clone();
                viscosityList = PipeTables.glycol40ViscosityByTemperature.clone();
                break;
            case "50% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol50Temperatures.clone();
                viscosityList = PipeTables.glycol50ViscosityByTemperature.clone();
                break;
            case "60% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol60Temperatures.clone();
                viscosityList = PipeTables.glycol60ViscosityByTemperature.clone();
                break;
            case "65% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol65Temperatures.clone();
                viscosityList = PipeTables.glycol65ViscosityByTemperature.clone();
                break;
            case "100% Ethylene\nGlyc":
                temperatureList = PipeTables.fahrenheitGlycol100Temperatures.clone();
                viscosityList = PipeTables.glycol100ViscosityByTemperature.clone();
                break;
        }

        for(int i=0; i<temperatureList.length; i++)
        {
            if(selectedTemperature == Double.parseDouble(temperatureList[i]))
            {
                return viscosityList[i];
            }
        }

        return 0;
    }

    // Returns head loss in feet per 100 feet of pipe
    public static double pressureDrop(String material, String selectedFluid, double temperature, double internalId, double flow) {
        double pressureDrop;

        double density = lookupDensity( selectedFluid, temperature);
        double viscosity = lookupViscosity( selectedFluid, temperature);
        double pipeRoughness = roughness(material);
        pipeRoughness = pipeRoughness / 12;
        double internalIdFeet = internalId / 12;

        // Flow in gallons per minute becomes cubic feet per minute; dividing by the area and by 60
        // gives feet per second.
        double velocity = flow /7.48052 / ((Math.PI/4) * internalIdFeet * internalIdFeet * 60);

        double reynolds = density * velocity * internalIdFeet / ( viscosity / 3600 );
        // Swamee–Jain explicit form of the Darcy friction factor, using relative roughness and the
        // Reynolds number.
        double frictionFactor = 0.25 / Math.pow(Math.log10(
                pipeRoughness / (3.7 * internalIdFeet) + 5.74 / Math.pow(reynolds, 0.9)), 2);
        double g = 32.18;
        // Darcy–Weisbach: f × (100 / D) × v²/2g, with g in ft/s², gives feet of head lost over 100
        // feet of pipe.
        pressureDrop = 1e2 * frictionFactor / internalIdFeet * (velocity * velocity / (2.0 * g));

        return pressureDrop;
    }
}
