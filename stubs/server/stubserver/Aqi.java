// Part of the stand-in for the app's backend server (stubs/server): the AQI arithmetic of HJ 633-2012.
package stubserver;

import java.util.Locale;

/** IAQI, AQI, level names and chief pollutants after HJ 633-2012. */
final class Aqi {
    /** Factor codes, in the order every concentration array of the server uses. */
    static final String[] CODES = {"SO2", "NO2", "O3", "PM2.5", "PM10", "CO"};
    static final int SO2 = 0, NO2 = 1, O3 = 2, PM25 = 3, PM10 = 4, CO = 5;

    private static final double[] STEPS = {0, 50, 100, 150, 200, 300, 400, 500};
    /** Concentration breakpoints per factor (µg/m3; CO mg/m3): 1-hour tables, 24-hour tables for PM. */
    private static final double[][] BREAKPOINTS = {
        {0, 150, 500, 650, 800},
        {0, 100, 200, 700, 1200, 2340, 3090, 3840},
        {0, 160, 200, 300, 400, 800, 1000, 1200},
        {0, 35, 75, 115, 150, 250, 350, 500},
        {0, 50, 150, 250, 350, 420, 500, 600},
        {0, 5, 10, 35, 60, 90, 120, 150},
    };
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private Aqi() {
    }

    /** IAQI by linear interpolation; above the last breakpoint the top step of that table. */
    static double iaqi(int p, double c) {
        double[] bp = BREAKPOINTS[p];
        if (c <= 0) {
            return 0;
        }
        for (int i = 1; i < bp.length; i++) {
            if (c <= bp[i]) {
                return (STEPS[i] - STEPS[i - 1]) / (bp[i] - bp[i - 1]) * (c - bp[i - 1]) + STEPS[i - 1];
            }
        }
        // For SO2 above 800 µg/m3 this gives 200, while HJ 633-2012 stops using the 1-hour SO2
        // value there and takes the 24-hour value instead.
        return STEPS[bp.length - 1];
    }

    /** An IAQI rounded up to an integer (a tiny tolerance keeps 50.0000001 at 50). */
    static int up(double iaqi) {
        return (int) Math.ceil(iaqi - 1e-9);
    }

    /** AQI = the largest IAQI, rounded up. */
    static int aqi(double[] c) {
        int max = 0;
        for (int p = 0; p < CODES.length; p++) {
            max = Math.max(max, up(iaqi(p, c[p])));
        }
        return max;
    }

    static String level(int aqi) {
        int[] tops = {50, 100, 150, 200, 300};
        for (int i = 0; i < tops.length; i++) {
            if (aqi <= tops[i]) {
                return LEVELS[i];
            }
        }
        return LEVELS[5];
    }

    /** The factors whose IAQI makes the AQI, comma separated; empty when the AQI is 50 or less. */
    static String chief(double[] c) {
        int aqi = aqi(c);
        StringBuilder b = new StringBuilder();
        for (int p = 0; aqi > 50 && p < CODES.length; p++) {
            if (up(iaqi(p, c[p])) == aqi) {
                b.append(b.length() == 0 ? "" : ",").append(CODES[p]);
            }
        }
        return b.toString();
    }

    /** A concentration as measured: CO with one decimal, the others as whole µg/m3. */
    static double round(int p, double v) {
        return p == CO ? Math.round(v * 10) / 10.0 : Math.round(v);
    }

    static String format(int p, double v) {
        return p == CO ? String.format(Locale.ROOT, "%.1f", v) : String.valueOf(Math.round(v));
    }
}
