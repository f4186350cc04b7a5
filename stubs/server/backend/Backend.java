// Stand-in for the app's web backend (a WordPress JSON-API style site): one small HTTP server on
// 127.0.0.1 that serves the catalogue from its data file, issues and checks nonces, answers ride
// searches from the catalogue's vehicles, keeps reservations and unavailabilities in memory, and
// answers the payment merchant's calls unpaid unless a test's own call accepts them.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

    /** Average speed of a ride, km/h, and the road distance over the straight line. */
    private static final double SPEED_KMH = 40;
    private static final double ROAD_FACTOR = 1.3;

    private final JSONObject catalogue;
    private final HttpServer server;
    private final Set<String> nonces = new HashSet<String>();
    /** Reservations by id: provisional ones, then definitive. */
    private final Map<String, Map<String, String>> reservations = new LinkedHashMap<String, Map<String, String>>();
    /** Unavailabilities: vehicle id, start and end. */
    private final List<Map<String, String>> unavailabilities = new ArrayList<Map<String, String>>();
    private int lastId = 1000;
    private boolean acceptPayments;

    public Backend(File dataFile, int port) throws IOException, JSONException {
        catalogue = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The scheme and host the app is to use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the merchant accepts the next payments. */
    public void acceptPayments(boolean accept) {
        acceptPayments = accept;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JSONObject reply;
        try {
            reply = answer(path, query);
        } catch (JSONException | ParseException | RuntimeException e) {
            reply = error(e.toString());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> query) throws JSONException, ParseException {
        if (path.startsWith("/api/extraction/extraction_get_category_index")) {
            return ok().put("chauffeur", catalogue.getString("chauffeur")).put("categories", catalogue.getJSONArray("categories"));
        }
        if (path.startsWith("/api/get_nonce")) {
            // Each nonce is random, never expires, and passes every later call whatever the
            // request names, where WordPress nonces are tied to one action and lapse after about a
            // day.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            nonces.add(nonce);
            return ok().put("nonce", nonce);
        }
        if (path.startsWith("/api/braintree/client_token")) {
            // The token is a random UUID rather than one issued by the Braintree gateway, so a
            // Braintree client SDK that parses client tokens cannot use it.
            return new JSONObject().put("success", 1).put("client_token", UUID.randomUUID().toString());
        }
        if (path.startsWith("/api/braintree/transaction")) {
            if (!acceptPayments) {
                return new JSONObject().put("success", 0).put("message", "Paiement refusé");
            }
            Map<String, String> paid = reservations.get(query.get("idreservationprovisoire"));
            if (paid != null) {
                paid.put("payonboard", "B");
            }
            return new JSONObject().put("success", 1).put("message", "Paiement accepté : " + query.get("amount"))
                    .put("customerid", "client-" + Math.abs(query.get("email").hashCode()));
        }
        if (!nonces.contains(query.get("nonce"))) {
            return error("Invalid nonce");
        }
        if (path.startsWith("/api/calcul_planning/calc_planning")) {
            return search(query);
        }
        if (path.startsWith("/api/vtc_reservation_provisoire/app_vtc_reservation")) {
            return reserve(query);
        }
        if (path.startsWith("/api/vtc_reservation_provisoire/delete_vtc_reservation")) {
            Map<String, String> resa = reservations.get(query.get("idreservationprovisoire"));
            if (resa == null || !"provisoire".equals(resa.get("status"))) {
                return error("Réservation inconnue");
            }
            reservations.remove(query.get("idreservationprovisoire"));
            return ok();
        }
        if (path.startsWith("/api/vtc_reservation_definitive/vendor_vtc_reservation_def")) {
            Map<String, String> resa = reservations.get(query.get("idreservationprovisoire"));
            if (resa == null) {
                return error("Réservation inconnue");
            }
            resa.put("status", "definitive");
            JSONObject stored = new JSONObject();
            for (String key : new String[] {"planningid", "dateresa", "status", "lastname", "firstname", "address",
                    "zipcode", "city", "country", "email", "telephone", "numclient", "vehiculeid", "vehiculename",
                    "vehiculedriver", "datedepart", "datearrivee", "originelat", "originelong", "destlat", "destlong",
                    "distance", "nbpers", "unitkmprice", "prixcourse", "modified", "couponcode", "coupontype",
                    "couponmontant", "originetext", "desttext", "priseencharge", "duree", "payonboard", "acptepercent",
                    "extrafield1", "extrafield2", "extrafield3", "extrafield4", "extrafield5"}) {
                stored.put(key, resa.containsKey(key) ? resa.get(key) : "");
            }
            return ok().put("idreservationdefinitive", stored);
        }
        if (path.startsWith("/api/vtc_histochauffeur/")) {
            return driverHistory(query.get("dateselect"));
        }
        if (path.startsWith("/api/vtc_indispo/vendor_indispo")) {
            Map<String, String> unavailability = new HashMap<String, String>();
            unavailability.put("vehiculeid", query.get("vehiculeid"));
            unavailability.put("start", query.get("datedebindispo"));
            unavailability.put("end", query.get("datefinindispo"));
            if (time(unavailability.get("end")) <= time(unavailability.get("start"))) {
                return error("La fin doit suivre le début");
            }
            unavailabilities.add(unavailability);
            return ok().put("messretour", "Indisponibilité enregistrée du " + query.get("datedebindispo") + " au "
                    + query.get("datefinindispo"));
        }
        return error("Unknown call " + path);
    }

    /** The vehicles of the requested type that are free for the ride, priced from their own rate. */
    private JSONObject search(Map<String, String> query) throws JSONException, ParseException {
        String type = query.get("typevehicule");
        double km = distanceKm(query);
        long seconds = Math.round(km / SPEED_KMH * 3600);
        long start = time(query.get("datedep"));
        JSONArray categories = new JSONArray();
        List<String> possibleHours = new ArrayList<String>();
        int count = 0;
        for (JSONObject category : vehicleCategories()) {
            if (!"999-all".equals(type) && !category.getString("slug").equals(type)) {
                continue;
            }
            JSONArray free = new JSONArray();
            for (int i = 0; i < category.getJSONArray("posts").length(); i++) {
                JSONObject vehicle = category.getJSONArray("posts").getJSONObject(i);
                long busyUntil = busyUntil(vehicle.getInt("id"), start, start + seconds * 1000);
                if (busyUntil > 0) {
                    possibleHours.add(new SimpleDateFormat("HH:mm", Locale.FRANCE).format(new Date(busyUntil)));
                    continue;
                }
                JSONObject fields = vehicle.getJSONObject("custom_fields");
                double price = Double.parseDouble(fields.getString("priseencharge"))
                        + Double.parseDouble(fields.getString("prixkm")) * km;
                free.put(new JSONObject(vehicle.toString())
                        .put("prixcourse", String.format(Locale.US, "%.2f", price))
                        .put("distancecourse", String.format(Locale.US, "%.2f", km))
                        .put("dureecourse", String.valueOf(seconds))
                        .put("datedep", format(start))
                        .put("datearr", format(start + seconds * 1000)));
            }
            count += free.length();
            categories.put(new JSONObject(category.toString()).put("posts", free).put("post_count", free.length()));
        }
        JSONObject reply = ok().put("count", String.valueOf(count)).put("categories", categories);
        if (count == 0) {
            JSONArray hours = new JSONArray();
            for (String hour : possibleHours) {
                hours.put(new JSONObject().put("heurepossible", hour));
            }
            reply.put("heurespossibles", hours);
        }
        return reply;
    }

    private JSONObject reserve(Map<String, String> query) throws JSONException, ParseException {
        JSONObject vehicle = vehicle(Integer.parseInt(query.get("idvehicule")));
        double km = distanceKm(query);
        long seconds = Math.round(km / SPEED_KMH * 3600);
        long start = time(query.get("datedep"));
        if (vehicle == null || busyUntil(vehicle.getInt("id"), start, start + seconds * 1000) > 0) {
            return ok().put("idreservation", "").put("nbreservation", "0");
        }
        JSONObject fields = vehicle.getJSONObject("custom_fields");
        String id = String.valueOf(++lastId);
        Map<String, String> resa = new HashMap<String, String>(query);
        resa.remove("nonce");
        resa.put("planningid", id);
        resa.put("status", "provisoire");
        resa.put("dateresa", format(System.currentTimeMillis()));
        resa.put("modified", resa.get("dateresa"));
        resa.put("vehiculeid", String.valueOf(vehicle.getInt("id")));
        resa.put("vehiculename", vehicle.getString("title"));
        resa.put("vehiculedriver", fields.getString("vehiculedriver"));
        resa.put("datedepart", format(start));
        resa.put("datearrivee", format(start + seconds * 1000));
        resa.put("originelat", query.get("latdep"));
        resa.put("originelong", query.get("longdep"));
        resa.put("destlat", query.get("latarr"));
        resa.put("destlong", query.get("longarr"));
        resa.put("distance", String.format(Locale.US, "%.2f", km));
        resa.put("duree", String.valueOf(seconds));
        resa.put("unitkmprice", fields.getString("prixkm"));
        resa.put("priseencharge", fields.getString("priseencharge"));
        resa.put("prixcourse", String.format(Locale.US, "%.2f", Double.parseDouble(fields.getString("priseencharge"))
                + Double.parseDouble(fields.getString("prixkm")) * km));
        resa.put("originetext", query.get("textdep"));
        resa.put("desttext", query.get("textdest"));
        reservations.put(id, resa);
        return ok().put("idreservation", id);
    }

    /** The driver's definitive reservations of that day, and the driver's vehicles. */
    private JSONObject driverHistory(String day) throws JSONException {
        JSONArray history = new JSONArray();
        for (Map<String, String> resa : reservations.values()) {
            if (!"definitive".equals(resa.get("status")) || !resa.get("datedepart").startsWith(day)) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : new String[] {"devicetoken", "planningid", "dateresa", "status", "lastname", "firstname",
                    "address", "zipcode", "city", "country", "email", "telephone", "numclient", "vehiculeid",
                    "vehiculename", "vehiculedriver", "datefinvalidite", "datedepart", "datearrivee", "originelat",
                    "originelong", "destlat", "destlong", "distance", "nbpers", "unitkmprice", "prixcourse",
                    "couponcode", "coupontype", "couponmontant", "originetext", "desttext", "priseencharge", "duree",
                    "payonboard", "acptepercent", "slucat", "libcat", "statusvalidation", "purchaselogid",
                    "statuspaiement", "commentaire", "android"}) {
                row.put(key, resa.containsKey(key) ? resa.get(key) : "");
            }
            history.put(row.put("planningid", Integer.parseInt(resa.get("planningid")))
                    .put("vehiculeid", Integer.parseInt(resa.get("vehiculeid")))
                    .put("nbpers", Integer.parseInt(resa.containsKey("nbpers") ? resa.get("nbpers") : "1")));
        }
        JSONArray vehicles = new JSONArray();
        for (JSONObject category : vehicleCategories()) {
            for (int i = 0; i < category.getJSONArray("posts").length(); i++) {
                JSONObject vehicle = category.getJSONArray("posts").getJSONObject(i);
                vehicles.put(new JSONObject().put("vehiculeid", vehicle.getInt("id"))
                        .put("vehiculename", vehicle.getString("title")).put("autoriseannul", "x").put("autoriseindispo", "x"));
            }
        }
        return ok().put("histochauffeur", history.length() == 0 ? "**||nocommande||**" : history).put("vehicules", vehicles);
    }

    /** The end of what holds the vehicle during [start, end], or 0 when it is free. */
    private long busyUntil(int vehicleId, long start, long end) throws ParseException {
        long until = 0;
        for (Map<String, String> resa : reservations.values()) {
            if (resa.get("vehiculeid").equals(String.valueOf(vehicleId))
                    && time(resa.get("datedepart")) <= end && time(resa.get("datearrivee")) > start) {
                until = Math.max(until, time(resa.get("datearrivee")));
            }
        }
        for (Map<String, String> unavailability : unavailabilities) {
            if (unavailability.get("vehiculeid").equals(String.valueOf(vehicleId))
                    && time(unavailability.get("start")) <= end && time(unavailability.get("end")) > start) {
                until = Math.max(until, time(unavailability.get("end")));
            }
        }
        return until;
    }

    /** The categories named as vehicle types by the admin category's labels ("titles|slugs|min|max"). */
    private List<JSONObject> vehicleCategories() throws JSONException {
        JSONArray categories = catalogue.getJSONArray("categories");
        List<String> slugs = new ArrayList<String>();
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getString("slug").equals("90-admin")) {
                for (String slug : categories.getJSONObject(i).getString("description").split("\\|")[1].split(",")) {
                    slugs.add(slug);
                }
            }
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < categories.length(); i++) {
            if (slugs.contains(categories.getJSONObject(i).getString("slug"))) {
                found.add(categories.getJSONObject(i));
            }
        }
        return found;
    }

    private JSONObject vehicle(int id) throws JSONException {
        for (JSONObject category : vehicleCategories()) {
            for (int i = 0; i < category.getJSONArray("posts").length(); i++) {
                if (category.getJSONArray("posts").getJSONObject(i).getInt("id") == id) {
                    return category.getJSONArray("posts").getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Road distance between the request's two points: great-circle distance times a road factor. */
    private static double distanceKm(Map<String, String> query) {
        double lat1 = Math.toRadians(Double.parseDouble(query.get("latdep")));
        double lat2 = Math.toRadians(Double.parseDouble(query.get("latarr")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(query.get("longarr")) - Double.parseDouble(query.get("longdep")));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * ROAD_FACTOR;
    }

    private static long time(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).parse(dateTime).getTime();
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date(millis));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "ok");
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("status", "error").put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
