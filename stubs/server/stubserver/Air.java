// Part of the stand-in for the app's backend server (stubs/server): the air-quality answers, computed from Data.
package stubserver;

import stubserver.Data.Place;
import stubserver.Data.Site;
import stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Builds the JSON payloads (maps and lists for Gson) of the city, AQI, weather, ranking, map and clean-air endpoints. */
final class Air {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] SITE_FACTORS = {"fylz", "o3", "pm25"};

    private final Data d;

    Air(Data d) {
        this.d = d;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    String startTime() {
        return d.start.format(DATE_TIME);
    }

    Place place(String id) throws Fail {
        Place p = id == null ? null : d.places.get(id.trim());
        if (p == null) {
            throw new Fail("未找到该城市或站点");
        }
        return p;
    }

    // ---- city lists ----

    static Map<String, Object> cityInfo(Place p) {
        return map("cityId", p.id, "cityName", p.name, "latitude", num(p.lat), "longitude", num(p.lon));
    }

    private static List<Object> infos(List<Place> ps) {
        List<Object> out = new ArrayList<Object>();
        for (Place p : ps) {
            out.add(cityInfo(p));
        }
        return out;
    }

    List<Object> hotCities() {
        List<Place> hot = new ArrayList<Place>();
        for (Place c : d.cities) {
            if (c.hot) {
                hot.add(c);
            }
        }
        return infos(hot);
    }

    /** Cities and counties whose name contains the typed text. */
    List<Object> search(String text) {
        List<Place> found = new ArrayList<Place>();
        String t = text == null ? "" : text.trim();
        for (Place p : d.places.values()) {
            if (!t.isEmpty() && !"站点".equals(p.kind) && p.name.contains(t)) {
                found.add(p);
            }
        }
        return infos(found);
    }

    /** "" → the Zhejiang prefecture cities; a city id → its counties (CityCountyAdd puts the city itself first). */
    List<Object> children(String cityId) throws Fail {
        if (cityId == null || cityId.trim().isEmpty()) {
            return infos(d.zhejiangCities());
        }
        Place c = place(cityId);
        List<Place> out = new ArrayList<Place>();
        if ("城市".equals(c.kind)) {
            out.addAll(d.countiesOf(c));
        }
        return infos(out);
    }

    /** The Zhejiang prefecture city nearest to a coordinate, within 150 km; the name when there is no coordinate. */
    Map<String, Object> nearest(String lon, String lat, String name) throws Fail {
        double x, y;
        try {
            x = Double.parseDouble(lon.trim());
            y = Double.parseDouble(lat.trim());
        } catch (RuntimeException e) {
            for (Place c : d.zhejiangCities()) {
                if (name != null && !name.isEmpty() && c.name.startsWith(name.replace("市", ""))) {
                    return cityInfo(c);
                }
            }
            throw new Fail("经纬度参数错误");
        }
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place c : d.zhejiangCities()) {
            double km = km(y, x, c.lat, c.lon);
            if (km < bestKm) {
                best = c;
                bestKm = km;
            }
        }
        if (best == null || bestKm > 150) {
            throw new Fail("当前位置不在浙江省内");
        }
        return cityInfo(best);
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLon = (lon2 - lon1) * r;
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- current values ----

    /** The area's values of the start hour. */
    double[] now(Place a) {
        return d.mean(d.stationsOf(a), d.startMs, d.startMs);
    }

    double[] dayMean(Place a, LocalDate day) {
        return d.mean(d.stationsOf(a), d.dayStart(day), d.dayEnd(day));
    }

    /** AQIBase fields of an area with values c. */
    static Map<String, Object> aqiBase(Place a, double[] c) {
        int aqi = c == null ? 0 : Aqi.aqi(c);
        return map("id", a.id, "name", a.name, "latitude", num(a.lat), "longitude", num(a.lon),
            "aqiValue", c == null ? "" : String.valueOf(aqi), "chiefPollutants", c == null ? "" : Aqi.chief(c),
            "aqiType", c == null ? "" : Aqi.level(aqi), "isUS", false, "siteType", a.kind);
    }

    /** AQICurrentDto of an area: AQIBase fields, the six factors, times and (for Zhejiang cities) the rank by AQI. */
    Map<String, Object> current(Place a) {
        double[] c = now(a);
        Map<String, Object> m = aqiBase(a, c);
        Map<String, String> datas = new LinkedHashMap<String, String>();
        for (int p = 0; p < Aqi.CODES.length; p++) {
            datas.put(Aqi.CODES[p], c == null ? "" : Aqi.format(p, c[p]));
        }
        String rank = "";
        if ("城市".equals(a.kind) && a.zhejiang() && c != null) {
            int aqi = Aqi.aqi(c), r = 1;
            for (Place o : d.zhejiangCities()) {
                double[] oc = now(o);
                if (o != a && oc != null && Aqi.aqi(oc) < aqi) {
                    r++;
                }
            }
            rank = String.valueOf(r);
        }
        m.put("time", startTime());
        m.put("datas", datas);
        m.put("publishTime", startTime());
        m.put("aqiRank", rank);
        m.put("refreshTime", startTime());
        return m;
    }

    Map<String, Object> warning(Place a) {
        Data.Warning w = d.warnings.get(a.city.id);
        return w == null ? null : map("id", a.id, "warningLevel", w.warningLevel, "content", w.content);
    }

    // ---- weather and forecasts ----

    private Data.Weather weatherData(Place a) throws Fail {
        Data.Weather w = d.weather.get(a.city.id);
        if (w == null) {
            throw new Fail("暂无该城市的天气数据");
        }
        return w;
    }

    /** WeatherCurrentDto; the current temperature follows today's low/high over the day (warmest at 14时). */
    Map<String, Object> weatherNow(Place a) throws Fail {
        Data.Weather w = weatherData(a);
        String[] today = w.days[1];
        double hi = Double.parseDouble(today[1]), lo = Double.parseDouble(today[2]);
        double temp = lo + (hi - lo) * (1 + Math.cos(2 * Math.PI / 24 * (d.start.getHour() - 14))) / 2;
        return map("id", a.id, "name", a.name, "weather", w.weather, "tempCurrent", String.valueOf(Math.round(temp)),
            "lowerTemp", today[2], "highTemp", today[1], "wd", w.wd, "ws", w.ws);
    }

    /** WeatherForcast × 8: index 0 = yesterday, 1 = today. */
    List<Object> weatherDays(Place a) throws Fail {
        Data.Weather w = weatherData(a);
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < 8; i++) {
            out.add(map("id", a.id, "name", a.name, "time", d.today.plusDays(i - 1).format(DATE),
                "weather", w.days[i][0], "highTemp", w.days[i][1], "lowerTemp", w.days[i][2]));
        }
        return out;
    }

    /** AQIForcastDto × 8: index 0 = yesterday's observed daily level, then the forecast levels of the data. */
    List<Object> aqiForecast(Place a) throws Fail {
        Data.Weather w = weatherData(a);
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < 8; i++) {
            String type = w.days[i][3];
            if (i == 0) {
                double[] y = dayMean(a, d.today.minusDays(1));
                type = y == null ? "" : Aqi.level(Aqi.aqi(y));
            }
            out.add(map("id", a.id, "time", d.today.plusDays(i - 1).format(DATE), "aqiType", type));
        }
        return out;
    }

    // ---- history ----

    private static int factor(String f) throws Fail {
        if ("aqi".equals(f)) {
            return -1;
        } else if ("pm25".equals(f)) {
            return Aqi.PM25;
        } else if ("o3".equals(f)) {
            return Aqi.O3;
        }
        throw new Fail("参数错误：factorType");
    }

    private static String value(int p, double[] c) {
        return c == null ? "" : p < 0 ? String.valueOf(Aqi.aqi(c)) : Aqi.format(p, c[p]);
    }

    /** AQIHistoryData in time order: the last 24 hours, or the last 30 complete days. */
    List<Object> history(Place a, String factorType, String dateType) throws Fail {
        int p = factor(factorType);
        List<Place> sts = d.stationsOf(a);
        List<Object> out = new ArrayList<Object>();
        if ("hour".equals(dateType)) {
            for (int k = 23; k >= 0; k--) {
                long t = d.startMs - k * Data.HOUR;
                String label = d.start.minusHours(k).getHour() + "时";
                out.add(map("factorType", factorType, "dateType", dateType, "time", label, "value", value(p, d.mean(sts, t, t))));
            }
        } else if ("day".equals(dateType)) {
            for (int k = 30; k >= 1; k--) {
                LocalDate day = d.today.minusDays(k);
                out.add(map("factorType", factorType, "dateType", dateType, "time", day.format(MONTH_DAY),
                    "value", value(p, d.mean(sts, d.dayStart(day), d.dayEnd(day)))));
            }
        } else {
            throw new Fail("参数错误：dateType");
        }
        return out;
    }

    // ---- city pages ----

    Map<String, Object> cityData(Place a) throws Fail {
        Map<String, Object> m = map("aqiCurrentDto", current(a), "aqiWarningDto", warning(a));
        m.put("aqiForcastDtos", aqiForecast(a));
        m.put("aqiHistoryDatas", history(a, "aqi", "hour"));
        m.put("weatherCurrentDto", weatherNow(a));
        m.put("weatherForcasts", weatherDays(a));
        m.put("refreshDateTime", startTime());
        return m;
    }

    Map<String, Object> cityCurrent(Place a) throws Fail {
        return map("aqiCurrentDto", current(a), "weatherCurrentDto", weatherNow(a));
    }

    /** AQICurrentDto of each station of a city or county (none for a station). */
    List<Object> monitors(Place a) {
        List<Object> out = new ArrayList<Object>();
        if (!"站点".equals(a.kind)) {
            for (Place s : d.stationsOf(a)) {
                out.add(current(s));
            }
        }
        return out;
    }

    // ---- map ----

    /** AQIBase points of a zoom band: 1 all cities, 2 Zhejiang cities, 3 those and counties, 4 stations. */
    List<Object> gis(String area) throws Fail {
        String a = area == null ? "" : area.trim();
        List<Place> ps = new ArrayList<Place>();
        if (a.equals("1") || a.equals("全国")) {
            ps.addAll(d.cities);
        } else if (a.equals("2") || a.equals(Data.ZHEJIANG) || a.equals("浙江")) {
            ps.addAll(d.zhejiangCities());
        } else if (a.equals("3")) {
            ps.addAll(d.zhejiangCities());
            ps.addAll(d.counties);
        } else if (a.equals("4")) {
            ps.addAll(d.stations);
        } else {
            for (Place c : d.cities) {
                if (c.name.equals(a)) {
                    ps.addAll(d.stationsOf(c));
                }
            }
            if (ps.isEmpty()) {
                throw new Fail("参数错误：area");
            }
        }
        List<Object> out = new ArrayList<Object>();
        for (Place p : ps) {
            out.add(aqiBase(p, now(p)));
        }
        return out;
    }

    // ---- ranking ----

    /** RankingDto rows sorted by value ("0" ascending, "1" descending); month mode ends with a 全省 summary row. */
    List<Map<String, Object>> ranking(String factor, String dateType, String area, String order, String district)
        throws Fail {
        List<Place> ps;
        if ("county".equals(district)) {
            ps = d.counties;
        } else if ("china".equals(area)) {
            ps = d.cities;
        } else if ("zhejiang".equals(area)) {
            ps = d.zhejiangCities();
        } else {
            throw new Fail("参数错误：area");
        }
        boolean desc = "1".equals(order);
        boolean month = "month".equals(factor) || "year".equals(factor);
        String dateTime = startTime();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        final Map<Map<String, Object>, Double> keys = new IdentityHashMap<Map<String, Object>, Double>();
        Map<String, Object> summary = null;
        if (month) {
            ZonedDateTime from = "month".equals(factor) ? d.start.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS)
                : d.start.withDayOfYear(1).truncatedTo(ChronoUnit.DAYS);
            for (Place p : ps) {
                double cur = periodPm25(p, from, d.start), prev = periodPm25(p, from.minusYears(1), d.start.minusYears(1));
                Map<String, Object> row = monthRow(p.id, p.name, cur, prev);
                keys.put(row, cur);
                rows.add(row);
            }
            double sumNow = 0, sumBefore = 0;
            List<Place> zj = d.zhejiangCities();
            for (Place c : zj) {
                sumNow += periodPm25(c, from, d.start);
                sumBefore += periodPm25(c, from.minusYears(1), d.start.minusYears(1));
            }
            summary = monthRow("", "全省", sumNow / zj.size(), sumBefore / zj.size());
        } else {
            int p = factor(factor);
            boolean day = "day".equals(dateType);
            if (!day && !"hour".equals(dateType)) {
                throw new Fail("参数错误：dateType");
            }
            if (day) {
                dateTime = d.today.minusDays(1).format(DATE) + " 00:00:00";
            }
            for (Place a : ps) {
                double[] c = day ? dayMean(a, d.today.minusDays(1)) : now(a);
                if (c == null) {
                    continue;
                }
                int aqi = Aqi.aqi(c);
                int shown = p < 0 ? aqi : Aqi.up(Aqi.iaqi(p, c[p]));
                Map<String, Object> row = map("cityId", a.id, "cityName", a.name, "value", value(p, c),
                    "aqiType", Aqi.level(shown), "chiefPollutant", Aqi.chief(c), "rate", "");
                keys.put(row, p < 0 ? aqi : c[p]);
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(keys.get(a), keys.get(b));
            }
        });
        if (desc) {
            Collections.reverse(rows); // equal values too: "1" is "0" read backwards
        }
        if (summary != null) {
            rows.add(summary);
        }
        for (Map<String, Object> row : rows) {
            row.put("dateTime", dateTime);
            row.put("dateType", dateType);
            row.put("district", district);
            row.put("factorType", factor);
        }
        return rows;
    }

    private double periodPm25(Place p, ZonedDateTime from, ZonedDateTime to) {
        double[] m = d.meanRaw(d.stationsOf(p), from.toInstant().toEpochMilli(), to.toInstant().toEpochMilli(), Aqi.PM25);
        return m == null ? 0 : m[Aqi.PM25];
    }

    /** A month/year row: the PM2.5 mean and its change against the same period a year before. */
    private static Map<String, Object> monthRow(String id, String name, double cur, double prev) {
        String rate = prev <= 0 ? "" : String.format(Locale.ROOT, "%.1f%%", (cur - prev) / prev * 100);
        return map("cityId", id, "cityName", name, "value", String.valueOf(Math.round(cur)),
            "aqiType", Aqi.level(Aqi.up(Aqi.iaqi(Aqi.PM25, Math.round(cur)))), "chiefPollutant", "", "rate", rate);
    }

    // ---- clean air ----

    private List<Site> sitesOf(String cityId) {
        List<Site> out = new ArrayList<Site>();
        for (Site s : d.sites) {
            if (cityId == null || cityId.isEmpty() || s.cityId.equals(cityId)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Clean-air grade from negative oxygen ions (ions/cm3): 1 很清新 ≥2000, 2 清新 ≥1000, 3 一般 ≥500, else 4 不清新. */
    static int grade(double ions) {
        return ions >= 2000 ? 1 : ions >= 1000 ? 2 : ions >= 500 ? 3 : 4;
    }

    private static final String[] GRADE_NAMES = {"很清新", "清新", "一般", "不清新"};

    private Map<String, Object> cleanDto(String id, String name, double lat, double lon, double[] v, String temp,
        String weather) {
        int g = grade(v[0]);
        return map("id", id, "name", name, "dateTime", startTime(), "airLevelName", GRADE_NAMES[g - 1],
            "airLevelCode", String.valueOf(g), "oxygenIon_val", num(v[0]), "o3_val", num(v[1]), "pm25_val", num(v[2]),
            "temp", temp, "weather", weather, "latitude", num(lat), "longitude", num(lon));
    }

    Map<String, Object> siteDto(Site s) {
        return cleanDto(s.id, s.name, s.lat, s.lon, Data.siteValues(s, d.hour(d.startMs)), num(s.temp), s.weather);
    }

    /** A city's clean-air entry: the mean of its sites; null without sites. */
    Map<String, Object> cleanCity(Place c) {
        List<Site> ss = sitesOf(c.id);
        if (ss.isEmpty()) {
            return null;
        }
        double temp = 0;
        for (Site s : ss) {
            temp += s.temp;
        }
        Data.Weather w = d.weather.get(c.id);
        return cleanDto(c.id, c.name, c.lat, c.lon, d.siteMean(ss, d.startMs, d.startMs),
            num(Math.round(temp / ss.size() * 10) / 10.0), w == null ? ss.get(0).weather : w.weather);
    }

    List<Object> cleanSorted(String sort, String factorCode, String cityId) throws Fail {
        String f = factorCode == null || factorCode.isEmpty() ? "fylz" : factorCode.toLowerCase(Locale.ROOT);
        int i = 0;
        while (i < SITE_FACTORS.length && !f.startsWith(SITE_FACTORS[i]) && !(i == 0 && f.startsWith("oxygenion"))) {
            i++;
        }
        if (i == SITE_FACTORS.length) {
            throw new Fail("参数错误：factorCode");
        }
        final int k = i;
        final boolean asc = "ASC".equalsIgnoreCase(sort);
        final Data.Hour h = d.hour(d.startMs);
        List<Site> ss = sitesOf(cityId);
        Collections.sort(ss, new Comparator<Site>() {
            public int compare(Site a, Site b) {
                int r = Double.compare(Data.siteValues(a, h)[k], Data.siteValues(b, h)[k]);
                return asc ? r : -r;
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Site s : ss) {
            out.add(siteDto(s));
        }
        return out;
    }

    List<Object> cleanCities() {
        List<Object> out = new ArrayList<Object>();
        for (Place c : d.zhejiangCities()) {
            Map<String, Object> m = cleanCity(c);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** A site id → that site; a city id → the city's mean. */
    Map<String, Object> cleanOne(String id) throws Fail {
        for (Site s : d.sites) {
            if (s.id.equals(id)) {
                return siteDto(s);
            }
        }
        Place c = id == null ? null : d.places.get(id);
        Map<String, Object> m = c != null && "城市".equals(c.kind) ? cleanCity(c) : null;
        if (m == null) {
            throw new Fail("未找到该清新空气站点");
        }
        return m;
    }

    /** The HTML page of a clean-air site (or city): its hourly values of the last 24 hours, or its daily means of 7 days. */
    String cleanPage(String id, String dateType) throws Fail {
        Map<String, Object> head = cleanOne(id);
        List<Site> ss = new ArrayList<Site>();
        for (Site s : d.sites) {
            if (s.id.equals(id)) {
                ss.add(s);
            }
        }
        if (ss.isEmpty()) {
            ss = sitesOf(id);
        }
        boolean day = "day".equals(dateType);
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">")
            .append("<title>").append(StubServer.esc((String) head.get("name"))).append("</title></head><body>\n<h3>")
            .append(StubServer.esc((String) head.get("name"))).append("</h3>\n<p>清新等级：").append(head.get("airLevelCode"))
            .append(" (").append(head.get("airLevelName")).append(")，").append(head.get("weather")).append(" ")
            .append(head.get("temp")).append("℃</p>\n<table border=\"1\">\n<tr><th>").append(day ? "日期" : "时间")
            .append("</th><th>负氧离子(个/cm³)</th><th>O3(μg/m³)</th><th>PM2.5(μg/m³)</th></tr>\n");
        for (int k = day ? 7 : 23; k >= (day ? 1 : 0); k--) {
            String label;
            double[] v;
            if (day) {
                LocalDate dd = d.today.minusDays(k);
                label = dd.format(DATE);
                v = d.siteMean(ss, d.dayStart(dd), d.dayEnd(dd));
            } else {
                long t = d.startMs - k * Data.HOUR;
                label = d.start.minusHours(k).format(DateTimeFormatter.ofPattern("MM-dd HH:00"));
                v = d.siteMean(ss, t, t);
            }
            b.append("<tr><td>").append(label).append("</td><td>").append(num(v[0])).append("</td><td>")
                .append(num(v[1])).append("</td><td>").append(num(v[2])).append("</td></tr>\n");
        }
        return b.append("</table>\n</body></html>\n").toString();
    }
}
