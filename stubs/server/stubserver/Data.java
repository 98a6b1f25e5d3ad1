// Part of the stand-in for the app's backend server (stubs/server): the data files and the series computed from them.
package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data files of stubs/data, read once at start, and the hourly series computed from them.
 * Every series ends at the start hour (the current time truncated to the hour, in the JVM's time
 * zone), so the data is always current. An hourly value is a pure function of the station's base
 * value and the hour: a daily cycle, a seasonal cycle, a slow yearly trend, a day-to-day "weather"
 * factor shared by the stations of a city, and a small hourly variation, all deterministic.
 */
final class Data {
    static final long HOUR = 3600000L;
    static final String ZHEJIANG = "浙江省";

    /** A prefecture city, a district/county or a monitoring station (cities.json, stations.json). */
    static final class Place {
        String id, name, cityId, countyId, province;
        double lat, lon;
        boolean hot;
        /** Stations: base concentrations in {@link Aqi#CODES} order (µg/m3, CO mg/m3). */
        double[] base;
        /** "城市", "区县" or "站点". */
        transient String kind;
        /** The prefecture city (itself for a city). */
        transient Place city;

        boolean zhejiang() {
            return ZHEJIANG.equals(city.province);
        }
    }

    /** A clean-air site (cleanair.json): base negative oxygen ions (ions/cm3), O3, PM2.5, and its current weather. */
    static final class Site {
        String id, name, cityId, weather;
        double lat, lon, fylz, o3, pm25, temp;
    }

    /** A city's current weather and its 8 days (index 0 = yesterday): {weather, highTemp, lowerTemp, aqiType}. */
    static final class Weather {
        String cityId, weather, wd, ws;
        String[][] days;
    }

    static final class Warning {
        String cityId, warningLevel, content;
    }

    static final class User {
        String id, userName, password, nickName, phone, email, iconId;
    }

    /** A pushed message, dated daysAgo days before the start day at time (HH:mm). */
    static final class Message {
        String id, title, time, content;
        int daysAgo;
    }

    static final class Ad {
        String type, fileId, url, name;
    }

    /** A survey open from startDays to endDays, both counted in days from the start day. */
    static final class Survey {
        String id, title, type;
        int startDays, endDays;
        Question[] questions;
    }

    static final class Question {
        String text;
        String[] options;
    }

    /** The time features of one hour, shared by every series. */
    static final class Hour {
        final long ms, epochHour, day;
        final int hourOfDay, dayOfYear;
        final double yearsFromStart;

        Hour(long ms, ZoneId zone, long startDay) {
            ZonedDateTime z = Instant.ofEpochMilli(ms).atZone(zone);
            this.ms = ms;
            epochHour = Math.floorDiv(ms, HOUR);
            day = z.toLocalDate().toEpochDay();
            hourOfDay = z.getHour();
            dayOfYear = z.getDayOfYear();
            yearsFromStart = (day - startDay) / 365.25;
        }
    }

    private static final class CitiesFile {
        List<Place> cities, counties;
    }

    private static final class StationsFile {
        List<Place> stations;
    }

    private static final class WeatherFile {
        List<Weather> weather;
        List<Warning> warnings;
    }

    private static final class SitesFile {
        List<Site> sites;
    }

    private static final class ContentFile {
        List<User> users;
        List<Message> messages;
        List<Ad> ads;
        List<Survey> surveys;
    }

    final File dir;
    final ZoneId zone = ZoneId.systemDefault();
    /** The start hour: the newest hour of every series. */
    final ZonedDateTime start = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS);
    final long startMs = start.toInstant().toEpochMilli();
    final LocalDate today = start.toLocalDate();

    final List<Place> cities, counties, stations;
    /** Computed means by period, factor and stations (the data never changes after start). */
    private final Map<String, double[]> memo = new ConcurrentHashMap<String, double[]>();
    final Map<String, Place> places = new LinkedHashMap<String, Place>();
    final Map<String, Weather> weather = new LinkedHashMap<String, Weather>();
    final Map<String, Warning> warnings = new LinkedHashMap<String, Warning>();
    final List<Site> sites;
    final List<User> users;
    final List<Message> messages;
    final List<Ad> ads;
    final List<Survey> surveys;

    Data(File dir) throws IOException {
        this.dir = dir;
        CitiesFile cf = read("cities.json", CitiesFile.class);
        cities = cf.cities;
        counties = cf.counties;
        stations = read("stations.json", StationsFile.class).stations;
        for (Place c : cities) {
            add(c, "城市", c);
        }
        for (Place c : counties) {
            add(c, "区县", parent(c.cityId, c));
        }
        for (Place s : stations) {
            add(s, "站点", parent(s.cityId, s));
            if (s.base == null || s.base.length != Aqi.CODES.length) {
                throw new IOException("stations.json: " + s.id + " needs 6 base values");
            }
        }
        WeatherFile wf = read("weather.json", WeatherFile.class);
        for (Weather w : wf.weather) {
            if (w.days == null || w.days.length != 8) {
                throw new IOException("weather.json: " + w.cityId + " needs 8 days");
            }
            weather.put(w.cityId, w);
        }
        for (Warning w : wf.warnings) {
            warnings.put(w.cityId, w);
        }
        sites = read("cleanair.json", SitesFile.class).sites;
        ContentFile content = read("content.json", ContentFile.class);
        users = content.users;
        messages = content.messages;
        ads = content.ads;
        surveys = content.surveys;
    }

    private <T> T read(String name, Class<T> type) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8);
        try {
            return new Gson().fromJson(r, type);
        } finally {
            r.close();
        }
    }

    private void add(Place p, String kind, Place city) {
        p.kind = kind;
        p.city = city;
        places.put(p.id, p);
    }

    private Place parent(String cityId, Place child) throws IOException {
        Place c = places.get(cityId);
        if (c == null || c.city != c) {
            throw new IOException("unknown city " + cityId + " for " + child.id);
        }
        return c;
    }

    List<Place> zhejiangCities() {
        List<Place> out = new ArrayList<Place>();
        for (Place c : cities) {
            if (c.zhejiang()) {
                out.add(c);
            }
        }
        return out;
    }

    /** The counties of a city, in file order. */
    List<Place> countiesOf(Place city) {
        List<Place> out = new ArrayList<Place>();
        for (Place c : counties) {
            if (c.city == city) {
                out.add(c);
            }
        }
        return out;
    }

    /** The stations whose values make an area's: a station itself; a county's own, else its city's; a city's. */
    List<Place> stationsOf(Place a) {
        if ("站点".equals(a.kind)) {
            return Collections.singletonList(a);
        }
        List<Place> own = new ArrayList<Place>();
        for (Place s : stations) {
            if (a.kind.equals("城市") ? s.city == a : a.id.equals(s.countyId)) {
                own.add(s);
            }
        }
        return own.isEmpty() && a.kind.equals("区县") ? stationsOf(a.city) : own;
    }

    Hour hour(long ms) {
        return new Hour(ms, zone, today.toEpochDay());
    }

    long dayStart(LocalDate d) {
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** The last hour of a day that has data (the start hour for today). */
    long dayEnd(LocalDate d) {
        return Math.min(dayStart(d.plusDays(1)) - HOUR, startMs);
    }

    /** Deterministic pseudo-random number in [0,1) for a key and a step (splitmix64). */
    static double rnd(String key, long n) {
        long x = key.hashCode() * 0x9E3779B97F4A7C15L + n;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        x ^= x >>> 31;
        return (x >>> 11) * 0x1.0p-53;
    }

    /** The unrounded value of factor p for the series named key (in city cityId) with base value base. */
    static double conc(String key, String cityId, double base, int p, Hour h) {
        double w = 2 * Math.PI / 24, y = 2 * Math.PI / 365.25, daily, season;
        switch (p) {
            case Aqi.O3:
                daily = 1 + 0.55 * Math.cos(w * (h.hourOfDay - 15));
                break;
            case Aqi.NO2:
            case Aqi.CO:
                daily = 1 + 0.3 * Math.cos(2 * w * (h.hourOfDay - 8));
                break;
            case Aqi.SO2:
                daily = 1 + 0.15 * Math.cos(w * (h.hourOfDay - 10));
                break;
            default:
                daily = 1 + 0.2 * Math.cos(w * (h.hourOfDay - 21));
        }
        season = p == Aqi.O3 ? 1 + 0.3 * Math.cos(y * (h.dayOfYear - 170)) : 1 + 0.35 * Math.cos(y * (h.dayOfYear - 15));
        double trend = Math.pow(p == Aqi.O3 ? 1.01 : 0.96, h.yearsFromStart);
        double weather = 0.75 + 0.5 * (0.6 * rnd(cityId, h.day) + 0.4 * rnd(cityId, h.day - 1));
        double noise = 0.9 + 0.2 * rnd(key + p, h.epochHour);
        return base * daily * season * trend * weather * noise;
    }

    /** A station's measured hourly value (rounded as measured). */
    static double stationValue(Place s, int p, Hour h) {
        return Aqi.round(p, Math.max(p == Aqi.CO ? 0.1 : 1, conc(s.id, s.cityId, s.base[p], p, h)));
    }

    /**
     * The mean of the stations' hourly values over the hours from..to (inclusive), unrounded; only
     * factor {@code only} is computed unless it is -1. Null without stations or hours.
     */
    double[] meanRaw(List<Place> sts, long from, long to, int only) {
        StringBuilder key = new StringBuilder().append(from).append('-').append(to).append(':').append(only);
        for (Place s : sts) {
            key.append(',').append(s.id);
        }
        double[] m = memo.get(key.toString());
        if (m == null) {
            m = computeMean(sts, from, to, only);
            if (m != null) {
                memo.put(key.toString(), m);
            }
        }
        return m == null ? null : m.clone();
    }

    private double[] computeMean(List<Place> sts, long from, long to, int only) {
        double[] sum = new double[Aqi.CODES.length];
        int n = 0;
        for (long t = from; t <= to && t <= startMs; t += HOUR) {
            Hour h = hour(t);
            for (Place s : sts) {
                for (int p = 0; p < sum.length; p++) {
                    if (only < 0 || p == only) {
                        sum[p] += stationValue(s, p, h);
                    }
                }
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        for (int p = 0; p < sum.length; p++) {
            sum[p] /= n;
        }
        return sum;
    }

    /** The same mean, rounded as measured values are (the AQI is computed from these). */
    double[] mean(List<Place> sts, long from, long to) {
        double[] m = meanRaw(sts, from, to, -1);
        if (m != null) {
            for (int p = 0; p < m.length; p++) {
                m[p] = Aqi.round(p, m[p]);
            }
        }
        return m;
    }

    /** A clean-air site's values at an hour: {negative oxygen ions, O3, PM2.5}, rounded. */
    static double[] siteValues(Site s, Hour h) {
        double ions = s.fylz * (1 + 0.25 * Math.cos(2 * Math.PI / 24 * (h.hourOfDay - 6)))
            * (0.8 + 0.4 * rnd(s.id + "ions", h.day)) * (0.95 + 0.1 * rnd(s.id + "ions", h.epochHour));
        return new double[] {Math.round(ions), Math.round(conc(s.id, s.cityId, s.o3, Aqi.O3, h)),
            Math.round(conc(s.id, s.cityId, s.pm25, Aqi.PM25, h))};
    }

    /** The mean of sites' values over the hours from..to (inclusive), rounded; null without hours. */
    double[] siteMean(List<Site> ss, long from, long to) {
        double[] sum = new double[3];
        int n = 0;
        for (long t = from; t <= to && t <= startMs; t += HOUR) {
            Hour h = hour(t);
            for (Site s : ss) {
                double[] v = siteValues(s, h);
                for (int i = 0; i < 3; i++) {
                    sum[i] += v[i];
                }
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            sum[i] = Math.round(sum[i] / n);
        }
        return sum;
    }
}
