/*
 * Holds fixed pipe-sizing data and serves it through static lookups. For each pipe material and
 * schedule there is a list of nominal size labels and a same-length list of inside diameters.
 * Alongside these are fluid density and viscosity tables with matching temperature labels, a
 * roughness value per material, and option lists for flow, head loss and velocity.
 * getMaterialSchedules gives a material's schedule names, and getInsideDiameters and
 * getNominalSizes take a material and a schedule name and return copies of the two matching
 * arrays, aligned by index. The create methods fill a 10000-slot scratch buffer band by band, with
 * coarser steps as values grow, and return a copy trimmed to the count.
 */
package co.altato.ultimatepipesize.data;

/**
 * Every field and method is static, so each table is one copy shared by the whole program.
 * getMaterialSchedules, getInsideDiameters and getNominalSizes hand out clones, so writes into
 * their results do not reach these tables.
 */
public class PipeTables
{

    //Assume diameter are in Inches
    public static double[] steelSch40Diameters = {0.270d,.363d,.493d,.622d,.824d,1.049d,1.380d,1.610d,2.067d,2.469d,3.068d,3.548d,4.026d,
            5.047d,6.065d,7.981d,10.020d,11.938d,13.126d,15d,16.876d,18.814d,22.626d};

    /**
     * Index i labels steelSch40Diameters[i]; both arrays hold 23 entries, from "1/8" to "24", and
     * getNominalSizes and getInsideDiameters return them as a pair for "SCH-40".
     */
    public static String[] steelSch40Sizes = {"1/8","1/4","3/8","1/2","3/4","1","1-1/4","1-1/2","2","2-1/2","3","3-1/2","4",
            "5","6","8","10","12","14","16","18","20","24"};




    /**
     * Schedule 80 bores, 23 entries matched to steelSch80Sizes by index. At every index the value
     * is below the schedule 40 one, e.g. "1" is 0.957 here against 1.049.
     */
    public static double[] steelSch80Diameters = {.216d,.301d,.423d,.546d,.742d,.957d,1.278d,1.500d,1.939d,2.323d,2.9d,3.364d,3.826d,
            4.813d,5.761d,7.625d,9.564d,11.376d,12.500d,14.312d,16.126d,17.938d,21.564d};


    /**
     * 14 entries paired by index with din2440Sizes. Unlike the schedule 40 and 80 lists there is
     * no "3-1/2", so from "4" onward a size sits at a different index than in the SCH tables;
     * never index one table by another's position.
     */
    public static double [] din2440Diameters = {0.254098361d,0.360655738d,0.512295082d,0.655737705d,0.885245902d,1.114754098d,
            1.471311475d,1.713114754d,2.172131148d,2.819672131d,3.31147541d,4.31557377d,5.327868852d,6.368852459d};


    /**
     * Same 14 sizes as din2440Diameters, with a smaller inside diameter at every index, e.g. "1"
     * is 1.008 here against 1.115 there.
     */
    public static double [] din2441Diameters = {0.192913386d,0.303149606d,0.448818898d,0.582677165d,0.803149606d,1.007874016d,
            1.350393701d,1.582677165d,2.019685039d,2.641732283d,3.118110236d,4.07480315d,5.07480315d,6.07480315d};



    /**
     * Same 23 labels as steelSch40Sizes but a separate array, so a write into one does not show in
     * the other.
     */
    public static String [] steelSch80Sizes = {"1/8","1/4","3/8","1/2","3/4","1","1-1/4","1-1/2","2","2-1/2","3","3-1/2",
            "4","5","6","8","10","12","14","16","18","20","24"};

    /**
     * Labels for din2440Diameters; din2441Sizes holds the same 14 strings in its own array.
     */
    public static String [] din2440Sizes = {"1/8","1/4","3/8","1/2","3/4","1","1-1/4","1-1/2","2","2-1/2","3","4","5","6"};

    public static String [] din2441Sizes = {"1/8","1/4","3/8","1/2","3/4","1","1-1/4","1-1/2","2","2-1/2","3","4","5","6"};






    /**
     * Whole-number sizes rather than inch fractions. The seven entries pair by index with
     * astmF1281Diameters, the only table reached under the "ASTM\nF1281" schedule.
     */
    public static String [] astmF1281Sizes = {"16","20","25","32","40","50","63"};
    public static double [] astmF1281Diameters = {0.472440945d,0.62992126d,0.787401575d,1.023622047d,1.25984252d,1.614173228d,2.007874016d};

    /**
     * The four Pex S-series label arrays hold the same seven strings; each diameter array pairs
     * with its own label array by index.
     */
    public static String [] pexS63Sizes = {"16","20","25","32","40","50","63"};
    public static double [] pexS63Diameters = {0.533464567d,0.67519685d,0.840551181d,1.076771654d,1.346456693d,1.687007874d,2.122047244d};


    public static String [] pexS5Sizes = {"16","20","25","32","40","50","63"};
    public static double [] pexS5Diameters = {0.517716535d,0.643700787d,0.809055118d,1.037401575d,1.291338583d,1.616141732d,2.035433071d};


    public static String [] pexS4Sizes = {"16","20","25","32","40","50","63"};
    public static double [] pexS4Diameters = {0.494094488d,0.612204724d,0.769685039d,0.982283465d,1.228346457d,1.537401575d,1.933070866d};


    public static String [] pexS32Sizes = {"16","20","25","32","40","50","63"};
    /**
     * Smallest bore of the four S series. Going S 6,3, S 5, S 4, S 3,2 the diameter at each index
     * falls, e.g. "16" goes 0.533, 0.518, 0.494, 0.463.
     */
    public static double [] pexS32Diameters = {0.462598425d,0.572834646d,0.714566929d,0.919291339d,1.149606299d,1.43503937d,1.81496063d};


    /**
     * 27 labels from "25" to "1000". The polyethylene classes differ in range: PN-10 and PN-16
     * start at "20" and stop at "630" and "450", so one label's index differs between classes.
     */
    public static String [] polyEthylenePn6Sizes = {"25","32","40","50","63","75","90","110","125","140","160","180","200","225","250","280",
            "315","355","400","450","500","560","630","710","800","900","1000"};
    public static double [] polyEthylenePn6Diameters = {0.826771654d,1.102362205d,1.393700787d,1.74015748d,2.196850394d,2.614173228d,
            3.141732283d,3.834645669d,4.362204724d,4.881889764d,5.582677165d,6.283464567d,6.976377953d,7.842519685d,
            8.724409449d,9.771653543d,10.99212598d,12.39370079d,13.96062992d,15.70866142d,17.45669291d,19.5511811d,
            21.99212598d,24.78740157d,27.92913386d,31.41732283d,34.92125984d};

    public static String [] polyEthylenePn10Sizes = {"20","25","32","40","50","63","75","90","110","125","140","160","180",
            "200","225","250","280","315","355","400","450","500","560","630"};
    public static double [] polyEthylenePn10Diameters = {0.62992126d,0.803149606d,1.031496063d,1.283464567d,1.606299213d,2.023622047d,
            2.417322835d,2.897637795d,3.543307087d,4.023622047d,4.511811024d,5.149606299d,5.795275591d,6.440944882d,
            7.244094488d,8.05511811d,9.023622047d,10.1496063d,11.44094488d,12.88976378d,14.49606299d,16.11023622d,
            18.04724409d,20.2992126d};

    public static String [] polyEthylenePn16Sizes = {"20","25","32","40","50","63","75","90","110","125","140","160","180",
            "200","225","250","280","315","355","400","450"};
    public static double [] polyEthylenePn16Diameters = {0.566929134d,0.708661417d,0.913385827d,1.141732283d,1.42519685d,1.803149606d,
            2.141732283d,2.57480315d,3.141732283d,3.57480315d,4.0d,4.57480315d,5.149606299d,5.724409449d,6.433070866d,
            7.149606299d,8.007874016d,9.015748031d,10.15748031d,11.44094488d,12.87401575d};

    public static String [] polyPropylenePn6Sizes = {"20","25","32","40","50","63","75","90","110","125","140","160","180",
            "200","225","250","280","315","355","400","450","500","560","630","710"};
    public static double [] polyPropylenePn6Diameters = {0.645669291d,0.842519685d,1.11023622d,1.393700787d,1.74015748d,2.196850394d,2.614173228d,
            3.141732283d,3.834645669d,4.362204724d,4.881889764d,5.582677165d,6.283464567d,6.976377953d,7.850393701d,
            8.724409449d,9.771653543d,10.99212598d,12.39370079d,13.96062992d,15.70866142d,17.45669291d,19.5511811d,
            21.99212598d,24.78740157d};


    /**
     * Polypropylene ranges differ too: PN-6 starts at "20", this PN-10 list at "16", and PN-16 at
     * "10".
     */
    public static String [] polyPropylenePn10Sizes = {"16","20","25","32","40","50","63","75","90","110","125","140","160","180",
            "200","225","250","280","315","355","400","450","500"};
    public static double [] polyPropylenePn10Diameters = {0.488188976d,0.590551181d,0.771653543d,1.031496063d,1.283464567d,1.606299213d,
            2.023622047d,2.417322835d,2.897637795d,3.543307087d,4.023622047d,4.511811024d,5.149606299d,5.795275591d,
            6.440944882d,7.244094488d,8.05511811d,9.023622047d,10.1496063d,11.44094488d,12.88976378d,14.49606299d,
            16.11023622d};

    /**
     * 18 labels from "10" to "225", paired by index with polyPropylenePn16Diameters.
     */
    public static String [] polyPropylenePn16Sizes = {"10","12","16","20","25","32","40","50","63","75","90","110","125","140",
            "160","180","200","225"};
    public static double [] polyPropylenePn16Diameters = {0.251968504d,0.330708661d,0.456692913d,0.566929134d,0.708661417d,0.913385827d,
            1.141732283d,1.42519685d,1.803149606d,2.141732283d,2.57480315d,3.141732283d,3.57480315d,4.0d,4.57480315d,
            5.149606299d,5.716535433d,6.433070866d};







    /**
     * K and L share these 16 labels; copperMSizes has 14 and starts at "3/8", so "1/2" is index 2
     * in K and L but index 1 in M.
     */
    public static String [] copperKSizes = {"1/4","3/8","1/2","5/8","3/4","1","1-1/4","1-1/2 ","2","2-1/2","3","3-1/2","4","5","6","8"};
    public static String [] copperLSizes = {"1/4","3/8","1/2","5/8","3/4","1","1-1/4","1-1/2 ","2","2-1/2","3","3-1/2","4","5","6","8"};
    public static String [] copperMSizes = {"3/8","1/2","3/4","1","1-1/4","1-1/2 ","2","2-1/2","3","3-1/2","4","5","6","8"};


    /**
     * K and L hold 16 values and M holds 14, each paired by index with its own label array. For
     * "1" the three give K 0.995, L 1.025 and M 1.055.
     */
    public static double [] copperKDiameters = {.305d,.402d,.527d,.652d,.745d,.995d,1.245d,1.481d,1.959d,2.435d,2.907d,3.385d,3.857d,4.805d,5.741d,7.583d};
    public static double [] copperLDiameters = {.315d,.430d,.545d,.666d,.785d,1.025d,1.265d,1.505d,1.985d,2.455d,2.945d,3.425d,3.897d,4.875d,5.845d,7.725d};
    public static double [] copperMDiameters = {.450d,.569d,.811d,1.055d,1.291d,1.527d,2.009d,2.495d,2.981d,3.459,3.935d,4.907d,5.881d,7.785d};



    /**
     * Builds a rising list of flow values from 0.1 to 100000 in 13 bands, each with a coarser
     * step. A band's end is exclusive and starts the next band; only the last band, 40000 to
     * 100000 by 5000, includes its end, adding 13 values. All bands together fill a couple of
     * hundred slots; valueCount must stay below 10000 or a store throws
     * ArrayIndexOutOfBoundsException.
     */
    public static double[] createFlowRates() {

        // valueCount is both the next free slot and, at the end, the number of values stored.
        int valueCount = 0;
        double[] values = new double[10000];

        // 0.05 has no exact binary form, so f drifts as it accumulates. These entries sit near,
        // not exactly on, the decimal steps, and the < 1 test is applied to the drifted value.
        for(double f = 0.1d;f < 1d; f += 0.05) {
            values[valueCount] = f;
            valueCount++;
        }


        // From here every start and step is binary-exact, so entries are exact, e.g. 1.0, 1.5, ...
        // 9.5, which is 18 values.
        for(double f = 1d;f < 10d; f+= .5d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 10d;f < 20d; f++) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 20d;f < 50d; f+=2d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 50d;f < 100d; f += 5d) {

            values[valueCount] = f;
            valueCount++;
        }

        // Densest band: 100 to 590 by 10 gives 50 values.
        for(double f = 100d;f < 600d; f+= 10d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 600d;f < 1000d; f += 50d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 1000d;f < 3000d; f += 100d){

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 3000d;f < 5000d; f += 200d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 5000d;f < 10000d;f+= 500d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 10000d;f < 20000d;f+= 1000d) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 20000d;f < 40000d;f+= 2000d) {

            values[valueCount] = f;
            valueCount++;
        }

        // The only <= test here, so 100000 is the final entry.
        for(double f = 40000d;f <= 100000d;f+= 5000d) {

            values[valueCount] = f;
            valueCount++;
        }

        //shrink the array as we don't need an array bigger than what we're storing
        double[] tempArray = new double[valueCount];


        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }


        return tempArray;
    }

    /**
     * Glycol viscosities by temperature. Their lengths agree with the density tables and with the
     * glycol temperature lists: 25% and 30% have 5 entries, 40% to 65% have 6, and 100% has 8.
     */
    public static double [] glycol25ViscosityByTemperature = {7.257114d,3.628557d,2.1771342d,1.5723747d,1.16113824d};
    public static double [] glycol30ViscosityByTemperature = {8.466633d,4.1123646d,2.419038d,1.6933266d,1.209519d};
    public static double [] glycol40ViscosityByTemperature = {36.28557d,11.6113824d,5.3218836d,3.1447494d,1.9352304d,1.4514228d};
    public static double [] glycol50ViscosityByTemperature = {53.218836,15.723747d,6.7733064d,3.628557d,2.2980861d,1.6933266};
    public static double [] glycol60ViscosityByTemperature = {84.66633d,21.771342d,9.1923444d,4.838076d,3.1447494d,2.12875344d};
    public static double [] glycol65ViscosityByTemperature = {108.85671d,24.6741876d,10.885671d,5.8056912d,3.628557d,2.37065724d};
    public static double [] glycol100ViscosityByTemperature = {749.90178d,116.113824d,33.866532d,16.933266d,9.1923444d,3.3866532d,4.3542684d,3.3866532d};

    /**
     * Each glycol density table has the same length as the viscosity table for that glycol.
     */
    public static double [] glycol25DensityByTemperature = {65.42664d,64.9272d,64.3029d,63.55374d,62.74215d};
    public static double [] glycol30DensityByTemperature = {65.9568d,65.3952d,64.7712d,63.96d,63.2112d};
    public static double [] glycol40DensityByTemperature = {67.4244d,66.8001d,66.1758d,65.5515d,64.80234d,64.05318d};
    public static double [] glycol50DensityByTemperature = {68.673d,67.92384d,67.23711d,66.42552d,65.5515d,64.80234d};
    public static double [] glycol60DensityByTemperature = {69.2973d,68.673d,68.0487d,67.23711d,66.30066d,65.48907d};
    public static double [] glycol65DensityByTemperature = {69.9216d,69.2973d,68.36085d,67.54926d,66.67524d,65.80122d};
    public static double [] glycol100DensityByTemperature = {72.4188d,71.48235d,70.5459d,69.60945d,68.673d,67.67412d,66.61281d,65.5515d};

    /**
     * Twelve entries each, the same count as fahrenheitWaterTemperatures and celsiusWaterTemperatures.
     */
    public static double [] waterDensityByTemperature = {62.42,62.41,62.39,62.3,62.17,61.93,61.71,61.38,61.0,60.8,60.58,60.36};
    /**
     * Both water tables fall as the index rises: density from 62.42 to 60.36 and viscosity from
     * 3.431 to 0.7807.
     */
    public static double [] waterViscosityByTemperature = {3.431,3.161,2.923,2.360,1.953,1.564,1.348,1.129,0.9627,0.8946,0.8343,0.7807};

    /**
     * A new array each call. getMeterPer100MeterHeadLosses returns the same eight values, as feet
     * per 100 feet and meters per 100 meters are the same ratio.
     */
    public static double [] getFootPer100FootHeadLosses() {

        return new double[] {1.5,2.5,4,5,6,10,20,30};
    }

    public static double [] getMeterPer100MeterHeadLosses() {

        return new  double [] {1.5,2.5,4,5,6,10,20,30};
    }



    /**
     * These strings, embedded "\n" included, are the switch keys in getFluidTemperatures. If one
     * is renamed here but not in its case label, that fluid falls through to the water list.
     */
    public static String [] fluidNames = {"Water","25% Ethylene\nGlyc","30% Ethylene\nGlyc" ,"40% Ethylene\nGlyc","50% Ethylene\nGlyc",
             "60% Ethylene\nGlyc","65% Ethylene\nGlyc","100% Ethylene\nGlyc"};

    /**
     * Each name is a case label in getMaterialSchedules, getInsideDiameters and getNominalSizes,
     * so the "\n" in the poly names must match exactly.
     */
    public static String [] materialNames = {"Steel","Pex-Al-Pex","Pex","Copper","Poly\nEthylene","Poly\nPropylene"};

    /**
     * Six values in materialNames order, e.g. "Steel" 0.0020 and "Copper" 0.00000333; the two poly
     * materials share 0.00000984.
     */
    public static double [] pipeRoughnessByMaterial = {.0020d,0.0002756d,0.000022900d,0.00000333d,0.00000984d,0.00000984d};

    /**
     * The schedule name arrays hold the inner case labels of getInsideDiameters and
     * getNominalSizes; a name matching no case makes both return null.
     */
    public static String [] scheduleNames = {"SCH-40","SCH-80","DIN 2440","DIN 2441"};

    public static String [] astmStandardNames = {"ASTM\nF1281"};

    public static String [] sSeriesNames = {"S 6,3","S 5","S 4","S 3,2"};

    /**
     * Listed L, K, M; the diameter and size lookups go by name, not by this order.
     */
    public static String [] tubeTypeNames = {"L","K","M"};

    public static String [] polyEthylenePressureClasses = {"PN-6","PN-10","PN-16"};

    public static String [] polyPropylenePressureClasses = {"PN-6","PN-10","PN-16"};




    /**
     * Fahrenheit and Celsius labels pair by index, e.g. "70" with "20" and "180" with "80".
     * getFluidTemperatures returns one list or the other for "Water", depending on the unit.
     */
    public static String [] fahrenheitWaterTemperatures = {"45","50","55","70","85","105","120","140","160","170","180","190"};

    public static String [] celsiusWaterTemperatures = {"7.5","10","12.5","20","30","40","50","60","70","75","80","90"};


    /**
     * Glycol lists come in Fahrenheit/Celsius pairs of equal length, e.g. "40" with "4.5" and
     * "200" with "95".
     */
    public static String [] fahrenheitGlycol25Temperatures = {"40","80","120","160","200"};
    public static String [] celsiusGlycol25Temperatures = {"4.5","25","50","70","95"};

    public static String [] fahrenheitGlycol30Temperatures = {"40","80","120","160","200"};
    public static String [] celsiusGlycol30Temperatures = {"4.5","25","50","70","95"};

    /**
     * From 40% up the lists start with a "0"/"-20" point, so "40" moves from index 0 to index 1.
     */
    public static String [] fahrenheitGlycol40Temperatures = {"0","40","80","120","160","200"};
    public static String [] celsiusGlycol40Temperatures = {"-20","4.5","25","50","70","95"};


    public static String [] fahrenheitGlycol50Temperatures = {"0","40","80","120","160","200"};
    public static String [] celsiusGlycol50Temperatures = {"-20","4.5","25","50","70","95"};


    public static String [] fahrenheitGlycol60Temperatures = {"0","40","80","120","160","200"};
    public static String [] celsiusGlycol60Temperatures = {"-20","4.5","25","50","70","95"};


    public static String [] fahrenheitGlycol65Temperatures = {"0","40","80","120","160","200"};
    public static String [] celsiusGlycol65Temperatures = {"-20","4.5","25","50","70","95"};

    /**
     * Only the 100% lists reach "240"/"115" and "280"/"140", giving 8 labels.
     */
    public static String [] fahrenheitGlycol100Temperatures = {"0","40","80","120","160","200","240","280"};
    public static String [] celsiusGlycol100Temperatures = {"-20","4.5","25","50","70","95","115","140"};

    public enum PressureGradientUnit {
        FootPer100Foot,
        MeterPer100Meter,
        PsiPer100Foot,
        PascalPerMeter,
        MeterPerMeter
    }
    public enum VelocityUnit {
        FeetPerSecond,
        MetersPerSecond
    }

    public enum TemperatureUnit {
        Fahrenheit,
        Centigrade
    }

    public enum FlowUnit {
        GallonPerMinute,
        CubicMeterPerHour,
        LiterPerSecond,
        LiterPerMinutes,
    }



    /**
     * Builds the L/min flow list from 0.4 to 400000 with steps that grow band by band. Each band's
     * end is exclusive and starts the next band, and only the last band includes its end. That
     * last band runs from 160000 to 400000 by 20000, which is 13 values. The 0.2 steps pick up
     * binary rounding the same way as in createFlowRates.
     */
    public static double [] createLiterPerMinuteFlowRates() {

        // Each band is the matching createFlowRates band with start, end and step multiplied by
        // four. Scaling by four is exact in binary, so the two lists have equal length and entry i
        // here is four times entry i there.
        int valueCount = 0;
        double[] values = new double[10000];

        for(double f = 0.4d;f < 4d; f += 0.2) {
            values[valueCount] = f;
            valueCount++;
        }


        //4-40
        for(double f = 4d;f < 40d; f+= 2d) {

            values[valueCount] = f;
            valueCount++;
        }

        //40-80
        for(double f = 40d;f < 80d; f += 4d) {

            values[valueCount] = f;
            valueCount++;
        }

        //80-200
        for(double f = 80d;f < 200d; f+= 8d) {

            values[valueCount] = f;
            valueCount++;
        }

        //200-400
        for(double f = 200d;f < 400d; f += 20d) {

            values[valueCount] = f;
            valueCount++;
        }

        //400-2400
        for(double f = 400d;f < 2400d; f += 40d){

            values[valueCount] = f;
            valueCount++;
        }

        //2400-4000
        for(double f = 2400d;f < 4000d; f += 200d) {

            values[valueCount] = f;
            valueCount++;
        }

        //4000-12000
        for(double f = 4000d;f < 12000d;f+= 400d) {

            values[valueCount] = f;
            valueCount++;
        }

        //12000-20000
        for(double f = 12000d;f < 20000d;f+= 800d) {

            values[valueCount] = f;
            valueCount++;
        }

        //20000-40000
        for(double f = 20000d;f < 40000d;f+= 2000d) {

            values[valueCount] = f;
            valueCount++;
        }

        //40000-80000
        for(double f = 40000d;f < 80000d;f+= 4000d) {

            values[valueCount] = f;
            valueCount++;
        }

        //80000-160000
        for(double f = 80000d;f < 160000d;f+= 8000d) {

            values[valueCount] = f;
            valueCount++;
        }

        //160000 to 400000
        for(double f = 160000d;f <= 400000d;f+= 20000d) {

            values[valueCount] = f;
            valueCount++;
        }


        // Without this trim, callers would see thousands of trailing 0.0 entries after 400000.
        double[] tempArray = new double[valueCount];


        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }


        return tempArray;
    }


    /**
     * L/s flow list from 0.005 to 5000 inclusive, in 13 bands. The last band, 2000 to 5000 by
     * 250, gives 13 values. Inexact steps such as 0.0025 and 0.1 leave entries slightly off round
     * decimals.
     */
    public static double[] createLiterPerSecondFlowRates() {
        // The first four bands step by 0.0025, 0.025, 0.05 and 0.1, none exact in binary, so their
        // entries and band ends rest on the drifted sums.
        int valueCount = 0;
        double [] values = new double[10000];

        for(double f = 0.005d;f < 0.05d;f+=0.0025) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 0.05d;f < 0.5d;f+=0.025) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 0.5d;f < 1.0d;f+=0.05) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 1.0d;f < 2.5d; f+=0.10) {
            values[valueCount] = f;
            valueCount++;
        }


        // From this band on, every start and step is binary-exact and entries are exact, e.g. 2.5,
        // 2.75, ... 4.75, which is 10 values.
        for(double f = 2.5d;f < 5d; f +=0.25) {
            values[valueCount] = f;
            valueCount++;
        }

        // 5 to 29.5 by 0.5 gives 50 entries, the largest band in this list.
        for(double f = 5d;f < 30d;f+=0.5) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f= 30d;f < 50d;f+= 2.5) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f= 50d;f < 150d;f += 5d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f= 150d;f < 250d;f += 10d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 250d;f < 500d;f+= 25d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 500d;f < 1000d;f+=50d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 1000d;f < 2000d;f+=100d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 2000d;f <= 5000d;f+=250d) {
            values[valueCount] = f;
            valueCount++;
        }



        double [] tempArray = new double[valueCount];

        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }

        return tempArray;
    }

    /**
     * m3/h flow list from 0.02 to 30000 inclusive, in 13 bands. The last band, 10000 to 30000 by
     * 1000, gives 21 values.
     */
    public static double [] createCubicMeterPerHourFlowRates() {
        // The first three bands step by 0.01, 0.1 and 0.2, which are inexact, so their entries
        // carry binary drift; from 5 on the values are exact.
        int valueCount = 0;
        double [] values = new double[10000];



        for(double f = 0.02d;f < 0.2d;f+=0.01) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 0.2d;f < 3.0d;f+=0.1) {

            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 3.0d;f < 5.0d;f+=0.2) {
            values[valueCount]=f;
            valueCount++;
        }

        for(double f = 5d;f < 15d;f+= 0.5) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 15d;f < 25d;f+=1) {
            values[valueCount] = f;
            valueCount++;
        }

        // Starting at 25 with step 2 yields odd values only, 25, 27, ... 149, which is 63 entries;
        // the next band restarts at 150.
        for(double f = 25d;f < 150d;f+=2d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 150d;f < 250d;f += 10d) {
            values[valueCount] = f;
            valueCount++;
        }

        // 250 to 590 by 20 gives 18 entries, and 610 fails the test, so 600 comes only from the
        // next band.
        for(double f = 250d;f < 600d;f+= 20d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 600d;f < 1000d;f+=40d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f= 1000d;f < 2000d;f += 100d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f= 2000d;f < 4000d;f += 200d) {
            values[valueCount] = f;
            valueCount++;
        }


        // 4000 to 9500 by 500 gives 12 entries before the inclusive last band.
        for(double f = 4000d;f < 10000d;f+= 500d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 10000d;f <= 30000d;f+=1000d) {
            values[valueCount] = f;
            valueCount++;
        }



        double [] tempArray = new double[valueCount];

        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }

        return tempArray;
    }


    /**
     * Fahrenheit units give the Fahrenheit list, and any other value, null included, gives the
     * Celsius one. fluidName must equal a fluidNames entry, newline and all; an unmatched name
     * gets the water list, and a null name throws NullPointerException from the string switch. The
     * stored arrays are returned as they are, not cloned, so writing into the result changes that
     * list for every later call.
     */
    public static String [] getFluidTemperatures(TemperatureUnit units,String fluidName) {

        if(units == TemperatureUnit.Fahrenheit) {
            switch(fluidName) {
                case "Water":
                    return fahrenheitWaterTemperatures;

                case "25% Ethylene\nGlyc":
                    return fahrenheitGlycol25Temperatures;

                case "30% Ethylene\nGlyc":
                    return fahrenheitGlycol30Temperatures;

                case "40% Ethylene\nGlyc":
                    return fahrenheitGlycol40Temperatures;

                case "50% Ethylene\nGlyc":
                    return fahrenheitGlycol50Temperatures;

                case "60% Ethylene\nGlyc":
                    return fahrenheitGlycol60Temperatures;

                case "65% Ethylene\nGlyc":
                    return fahrenheitGlycol65Temperatures;

                case "100% Ethylene\nGlyc":
                    return fahrenheitGlycol100Temperatures;

                default:
                    return fahrenheitWaterTemperatures;
            }
        }
        else {
            switch(fluidName) {
                case "Water":
                    return celsiusWaterTemperatures;

                case "25% Ethylene\nGlyc":
                    return celsiusGlycol25Temperatures;

                case "30% Ethylene\nGlyc":
                    return celsiusGlycol30Temperatures;

                case "40% Ethylene\nGlyc":
                    return celsiusGlycol40Temperatures;

                case "50% Ethylene\nGlyc":
                    return celsiusGlycol50Temperatures;

                case "60% Ethylene\nGlyc":
                    return celsiusGlycol60Temperatures;

                case "65% Ethylene\nGlyc":
                    return celsiusGlycol65Temperatures;

                case "100% Ethylene\nGlyc":
                    return celsiusGlycol100Temperatures;

                default:
                    return celsiusWaterTemperatures;
            }
        }
    }

    /**
     * Maps a materialNames entry to its schedule names and returns a clone, so callers may edit
     * the result. An unknown name falls back to the steel schedules, while getInsideDiameters and
     * getNominalSizes return null for that same name, so a list here does not promise a table
     * there. A null name throws NullPointerException from the string switch.
     */
    public static String [] getMaterialSchedules(String materialName) {
        String[] schedules;

        switch(materialName) {
            case "Steel":
                schedules = scheduleNames;
                break;

            case "Pex-Al-Pex":
                schedules = astmStandardNames;
                break;

            case "Pex":
                schedules = sSeriesNames;
                break;

            case "Copper":
                schedules = tubeTypeNames;
                break;

            case "Poly\nEthylene":
                schedules = polyEthylenePressureClasses;
                break;

            case "Poly\nPropylene":
                schedules = polyPropylenePressureClasses;
                break;

            default:
                schedules = scheduleNames;
                break;

        }

        return schedules.clone();
    }



    /**
     * Two-level switch, material then schedule, returning a clone of the matching table, e.g.
     * ("Copper", "M") gives 14 diameters with 1.055 at the "1" index. An unmatched schedule or
     * material yields null. A null material throws NullPointerException; a null schedule throws
     * only once its material has matched.
     */
    public static double [] getInsideDiameters(String materialName,String scheduleName) {

        // Only a holder for the chosen table; each match returns its clone, so the static arrays
        // themselves are not handed out.
        double [] diameters = null;

        switch(materialName) {
            case "Steel":
                switch(scheduleName) {
                    case "SCH-40":
                        diameters = steelSch40Diameters;
                        return diameters.clone();

                    case "SCH-80":
                        diameters = steelSch80Diameters;
                        return diameters.clone();

                    case "DIN 2440":
                        diameters = din2440Diameters;
                        return diameters.clone();

                    case "DIN 2441":
                        diameters = din2441Diameters;
                        return diameters.clone();

                    default:
                        return null;
                }


            case "Pex-Al-Pex":
                switch(scheduleName) {
                    case "ASTM\nF1281":
                        diameters = astmF1281Diameters;
                        return diameters.clone();
                }

                // Reached only when the Pex-Al-Pex schedule is not "ASTM\nF1281", since that inner
                // switch has no default; it then falls to the final return null. The other inner
                // switches return on every path.
                break;

            case "Pex":
                switch(scheduleName) {
                    case "S 3,2":
                        diameters = pexS32Diameters;
                        return diameters.clone();

                    case "S 4":
                        diameters = pexS4Diameters;
                        return diameters.clone();

                    case "S 5":
                        diameters = pexS5Diameters;
                        return diameters.clone();

                    case "S 6,3":
                        diameters = pexS63Diameters;
                        return diameters.clone();

                    default:
                        return null;
                }



            case "Copper":
                switch(scheduleName) {
                    case "K":
                        diameters = copperKDiameters;
                        return diameters.clone();

                    case "L":
                        diameters = copperLDiameters;
                        return diameters.clone();

                    case "M":
                        diameters = copperMDiameters;
                        return diameters.clone();

                    default:
                        return null;
                }



            case "Poly\nEthylene":
                switch(scheduleName) {
                    case "PN-6":
                        diameters = polyEthylenePn6Diameters;
                        return diameters.clone();

                    case "PN-10":
                        diameters = polyEthylenePn10Diameters;
                        return diameters.clone();

                    case "PN-16":
                        diameters = polyEthylenePn16Diameters;
                        return diameters.clone();

                    default:
                        return null;
                }



            case "Poly\nPropylene":
                switch(scheduleName) {
                    case "PN-6":
                        diameters = polyPropylenePn6Diameters;
                        return diameters.clone();

                    case "PN-10":
                        diameters = polyPropylenePn10Diameters;
                        return diameters.clone();

                    case "PN-16":
                        diameters = polyPropylenePn16Diameters;
                        return diameters.clone();

                    default:
                        return null;
                }
        }



        return null;
    }


    /**
     * Mirrors getInsideDiameters case for case. For any material and schedule pair the two results
     * are both null or both non-null and of equal length, with label i naming diameter i.
     */
    public static String [] getNominalSizes(String materialName,String scheduleName) {
        String [] sizes = null;

        switch(materialName) {
            case "Steel":
                switch(scheduleName) {
                    case "SCH-40":
                        sizes = steelSch40Sizes;
                        return sizes.clone();

                    case "SCH-80":
                        sizes = steelSch80Sizes;
                        return sizes.clone();

                    case "DIN 2440":
                        sizes = din2440Sizes;
                        return sizes.clone();

                    case "DIN 2441":
                        sizes = din2441Sizes;
                        return sizes.clone();

                    default:
                        return null;
                }


            case "Pex-Al-Pex":
                switch(scheduleName) {
                    case "ASTM\nF1281":
                        sizes = astmF1281Sizes;
                        return sizes.clone();
                }

                // As in getInsideDiameters, an unknown Pex-Al-Pex schedule leaves the switch here
                // and gets the final null.
                break;

            case "Pex":
                switch(scheduleName) {
                    case "S 3,2":
                        sizes = pexS32Sizes;
                        return sizes.clone();

                    case "S 4":
                        sizes = pexS4Sizes;
                        return sizes.clone();

                    case "S 5":
                        sizes = pexS5Sizes;
                        return sizes.clone();

                    case "S 6,3":
                        sizes = pexS63Sizes;
                        return sizes.clone();

                    default:
                        return null;
                }



            case "Copper":
                switch(scheduleName) {
                    case "K":
                        sizes = copperKSizes;
                        return sizes.clone();

                    case "L":
                        sizes = copperLSizes;
                        return sizes.clone();

                    case "M":
                        sizes = copperMSizes;
                        return sizes.clone();

                    default:
                        return null;
                }



            case "Poly\nEthylene":
                switch(scheduleName) {
                    case "PN-6":
                        sizes = polyEthylenePn6Sizes;
                        return sizes.clone();

                    case "PN-10":
                        sizes = polyEthylenePn10Sizes;
                        return sizes.clone();

                    case "PN-16":
                        sizes = polyEthylenePn16Sizes;
                        return sizes.clone();

                    default:
                        return null;
                }



            case "Poly\nPropylene":
                switch(scheduleName) {
                    case "PN-6":
                        sizes = polyPropylenePn6Sizes;
                        return sizes.clone();

                    case "PN-10":
                        sizes = polyPropylenePn10Sizes;
                        return sizes.clone();

                    case "PN-16":
                        sizes = polyPropylenePn16Sizes;
                        return sizes.clone();

                    default:
                        return null;
                }
        }



        return null;
    }






    /**
     * Returns 11 values: 50, then 100 to 500 by 100, then 600 and 800, then 1000, 2000 and 3000.
     * The first band yields only 50, since 50 + 50 already fails f < 100; only the last band
     * includes its end.
     */
    public static double [] createPascalPerMeterHeadLosses() {
        int valueCount = 0;
        double [] values = new double[10000];

        for(double f = 50d;f < 100d;f+=50d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 100d; f < 600d; f+= 100d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 600d;f < 1000d;f+=200d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 1000d;f <= 3000d;f+=1000d) {
            values[valueCount] = f;
            valueCount++;
        }

        double [] tempArray = new double[valueCount];

        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }

        return tempArray;
    }


    /**
     * Tenths below 1, built by adding 0.1 and so carrying binary drift, then 1 through 9, then 10
     * through 100 with 100 included.
     */
    public static double [] createPsiPer100FootHeadLosses() {
        int valueCount = 0;
        double [] values = new double[10000];

        for(double f = 0.1d;f < 1d;f+=0.1d) {
            values[valueCount] = f;
            valueCount++;
        }


        for(double f = 1d;f < 10d;f+=1d) {
            values[valueCount] = f;
            valueCount++;
        }

        for(double f = 10d;f <= 100d;f+=10d) {
            values[valueCount] = f;
            valueCount++;
        }

        double [] tempArray = new double[valueCount];

        for(int x = 0;x < valueCount;x++)  {
            tempArray[x] = values[x];
        }

        return tempArray;
    }







    /**
     * A new array on every call, so callers may change it. The values match the head-loss lists
     * except for 1 and 2 in place of 1.5 and 2.5.
     */
    public static double [] getFeetPerSecondVelocities() {
        return new double[] {1,2,4,5,6,10,20,30};
    }


    /**
     * 0.5 to 9.5 by 0.5, 19 exact values; the strict < test leaves out 10.
     */
    public static double [] createMetersPerSecondVelocities() {
        int valueCount = 0;
        double [] values = new double[10000];

        for(double f = 0.5d;f < 10d; f+=0.5d) {
            values[valueCount] = f;
            valueCount++;
        }



        double [] tempArray = new double[valueCount];

        for(int x = 0;x < valueCount;x++) {
            tempArray[x] = values[x];
        }

        return tempArray;
    }


    /**
     * 14 fixed values from 0.001 to 0.5, returned as a new array each call.
     */
    public static double [] getMeterPerMeterHeadLosses() {
        return new double[] {0.001,0.002,0.005,0.01,0.02,0.025,0.040,0.050,0.060,0.100,0.200,0.3,0.40,0.50};
    }





}
