/*
 * Stands in for the revenue service's PHP web service (GET dgrhu_ws/statut.php and POST
 * dgrhu_ws/api/services/S<...>.php, dispatched on the form field PAGE_REQUEST), which is not in
 * this repo. It answers in the shape the app's callers parse and works
 * on its own in-memory data, seeded from /webservice/seed.json: it checks passwords, filters by
 * DATE_CREATE, stores what is posted and hands out ids. One store per instance.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebServiceStub {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SERVICE = Pattern.compile("/dgrhu_ws/api/services/S(\\w+)\\.php");
    /** Person upload names (add_physique, add_morale) and the keys the app reads back. */
    private static final String[][] PERSON_KEYS = {{"TYPE", "PERSON_TYPE"}, {"SIGLE", "ACRONYM"},
            {"SITEWEB", "WEBSITE"}, {"NUM_IMPOT", "IMPOT_NUMBER"}, {"PAYS", "COUNTRY_ID"}, {"VILLE", "VILLE_ID"},
            {"COMMUNE", "COMMUNE_ID"}, {"QUARTIER", "QUARTIER_ID"}, {"AVENUE", "STREET"}, {"NUMERO", "NUMBER"},
            {"GENRE", "SEXE"}, {"TITRE", "TITLE"}, {"PROFESSION", "PROFESSION_ID"}};

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private WebServiceStub(int port) throws IOException {
        try (InputStream in = WebServiceStub.class.getResourceAsStream("/webservice/seed.json")) {
            if (in == null) throw new IOException("/webservice/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(table.getKey(), rows);
            }
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webservice-stub");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a fresh copy of the seed. */
    public static WebServiceStub start(int port) throws IOException {
        return new WebServiceStub(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * Adds a row to a table (e.g. "acte", "personne", "taux"; the seed's table names) and returns
     * the stored copy. ID: the row's own when it has one (replacing the row that holds it), else a
     * new one. DATE_CREATE is always now, so the row comes after every earlier watermark.
     */
    public synchronized JsonObject addRow(String table, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("DATE_CREATE");
        return store(table, copy).deepCopy();
    }

    public JsonObject addRow(String table, Map<String, ?> row) {
        return addRow(table, GSON.toJsonTree(row).getAsJsonObject());
    }

    /** Removes a table, as a database that lacks it: its pages then answer 404. */
    public synchronized void drop(String table) {
        tables.remove(table);
    }

    /** Copies of the rows a table holds, in the order they were stored. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, new ArrayList<>())) copies.add(row.deepCopy());
        return copies;
    }

    public static void main(String[] args) throws IOException {
        WebServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("WebServiceStub listening on http://127.0.0.1:" + stub.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            Map<String, String> form = new LinkedHashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), form);
            readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            String path = exchange.getRequestURI().getPath();
            Matcher service = SERVICE.matcher(path);
            if (path.equals("/dgrhu_ws/statut.php")) {
                body = "ttl";
            } else if (service.matches()) {
                body = answer(service.group(1), form.getOrDefault("PAGE_REQUEST", ""), form);
            } else {
                body = result(404).toString();
            }
        } catch (RuntimeException e) {
            body = result(201).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Always HTTP 200 (the app never reads a 4xx/5xx body), JSON in UTF-8, never cached.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String service, String page, Map<String, String> form) {
        String table = service.replaceAll("(?<=[a-z])(?=[A-Z])", "_").toLowerCase();
        String uid = form.getOrDefault("CREATE_UID", "").trim();
        LocalDateTime after = date(form.get("DATE_INF"));
        switch (service + "/" + page) {
            case "Login/checkusercompte": return login(form.get("pseudo"), form.get("motpass"));
            case "Personne/download_redevable":
                return list(select("personne", r -> !uid.equals(text(r, "CREATE_UID")) && isAfter(r, after)));
            case "Taxation/getNumTaxByUserID": return lastTaxation(uid);
            case "IrConfigParameter/get": return rate();
            case "IrConfigParameter/get_year": return list(last(select("exercice", r -> true)));
            case "Personne/add_physique": return addPerson(form, "person");
            case "Personne/add_morale": return addPerson(form, "company");
            case "Taxation/add": return addTaxation(form);
            case "Tbugs/add": return addBug(form.get("bug"));
            default:
        }
        if (page.equals("getAll") && tables.containsKey(table)) return list(select(table, r -> isAfter(r, after)));
        if (page.startsWith("get_my_") && tables.containsKey(table)) {
            return list(select(table, r -> uid.equals(text(r, "CREATE_UID"))));
        }
        if (service.equals("Recensement") && page.matches("add_recensement_(vehicule|propriete|concession|autre)")) {
            return addRecensement(form, page.substring("add_recensement_".length()));
        }
        return result(404).toString();
    }

    private String login(String pseudo, String password) {
        for (JsonObject user : tables.getOrDefault("user", new ArrayList<>())) {
            if (pseudo != null && pseudo.equals(text(user, "pseudo")) && password != null
                    && password.equals(text(user, "password"))) {
                JsonObject row = user.deepCopy();
                row.remove("password");
                // Only agents sign in on the mobile app: another type of account gets 201 and its type.
                JsonObject out = result("agent".equals(text(user, "TYPE_USER")) ? 200 : 201);
                out.addProperty("type_user", text(user, "TYPE_USER"));
                out.addProperty("data", GSON.toJson(List.of(row)));
                return GSON.toJson(out);
            }
        }
        return "false";
    }

    private String lastTaxation(String uid) {
        JsonObject last = null;
        for (JsonObject row : tables.getOrDefault("taxation", new ArrayList<>())) {
            if (uid.equals(text(row, "CREATE_UID")) && (last == null || number(row, "ID") > number(last, "ID"))) {
                last = row;
            }
        }
        JsonObject out = result(last == null ? 201 : 200);
        out.addProperty("name", last == null ? "" : text(last, "name"));
        return GSON.toJson(out);
    }

    private String rate() {
        List<JsonObject> rows = last(select("taux", r -> true));
        for (JsonObject row : rows) row.addProperty("TODAY", LocalDateTime.now().format(FORMAT));
        return list(rows);
    }

    private String addPerson(Map<String, String> form, String personType) {
        JsonObject row = posted(form);
        for (String[] key : PERSON_KEYS) {
            if (row.has(key[0])) row.add(key[1], row.remove(key[0]));
        }
        if (text(row, "NAME").isEmpty()) return result(201).toString();
        if (text(row, "PERSON_TYPE").isEmpty()) row.addProperty("PERSON_TYPE", personType);
        for (String key : new String[]{"PRENOM", "POSTNOM"}) {
            if (!row.has(key)) row.addProperty(key, "");
        }
        row.addProperty("CRITERIA_ELIGIBLE", false);
        return list(List.of(store("personne", row)));
    }

    private String addRecensement(Map<String, String> form, String optique) {
        JsonObject row = posted(form);
        String name = text(row, "NAME");
        if (name.isEmpty()) return result(201).toString();
        if (text(row, "OPTIQUE").isEmpty()) row.addProperty("OPTIQUE", optique);
        // The NAME of a census record is unique: a record sent again gets its stored row back.
        List<JsonObject> held = select("recensement", r -> name.equals(text(r, "NAME"))
                && text(row, "CREATE_UID").equals(text(r, "CREATE_UID")));
        return list(held.isEmpty() ? List.of(store("recensement", row)) : held);
    }

    private String addTaxation(Map<String, String> form) {
        JsonObject taxe;
        try {
            taxe = JsonParser.parseString(form.getOrDefault("TAXE", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return result(201).toString();
        }
        String name = text(taxe, "name");
        if (name.isEmpty()) return result(201).toString();
        JsonObject echo = taxe.deepCopy();
        JsonArray details = echo.has("detailTaxation") && echo.get("detailTaxation").isJsonArray()
                ? echo.getAsJsonArray("detailTaxation") : new JsonArray();
        echo.add("detailTaxation", details);
        List<JsonObject> held = select("taxation", r -> name.equals(text(r, "name")));
        int code = held.isEmpty() ? 200 : 210;
        List<JsonObject> storedDetails;
        if (held.isEmpty()) {
            String uid = form.containsKey("UID") ? form.get("UID") : text(taxe, "user_id");
            JsonObject row = taxe.deepCopy();
            row.remove("id");
            row.remove("detailTaxation");
            row.entrySet().removeIf(field -> field.getValue().isJsonNull());
            row.addProperty("CREATE_UID", uid);
            String date = text(taxe, "date_taxe").isEmpty() ? text(taxe, "date_create") : text(taxe, "date_taxe");
            row.addProperty("date_create", date.isEmpty() ? LocalDateTime.now().format(FORMAT) : date);
            held.add(store("taxation", row));
            row.addProperty("id_native", number(row, "ID"));
            storedDetails = new ArrayList<>();
            for (JsonElement element : details) {
                JsonObject detail = element.getAsJsonObject().deepCopy();
                detail.remove("id");
                detail.entrySet().removeIf(field -> field.getValue().isJsonNull());
                detail.addProperty("taxation_id", "" + number(row, "ID"));
                detail.addProperty("CREATE_UID", uid);
                if (text(detail, "date_create").isEmpty()) detail.add("date_create", row.get("date_create"));
                storedDetails.add(store("detail_taxation", detail));
                detail.addProperty("id_native", number(detail, "ID"));
            }
        } else {
            String taxationId = "" + number(held.get(0), "ID");
            storedDetails = select("detail_taxation", r -> taxationId.equals(text(r, "taxation_id")));
        }
        echo.addProperty("id_native", number(held.get(0), "ID"));
        for (int i = 0; i < details.size() && i < storedDetails.size(); i++) {
            details.get(i).getAsJsonObject().addProperty("id_native", number(storedDetails.get(i), "ID"));
        }
        JsonObject out = result(code);
        for (Map.Entry<String, JsonElement> field : echo.entrySet()) out.add(field.getKey(), field.getValue());
        out.add("taxe", echo);
        return GSON.toJson(out);
    }

    private String addBug(String posted) {
        JsonObject bug;
        try {
            bug = JsonParser.parseString(posted == null ? "" : posted).getAsJsonObject();
        } catch (RuntimeException e) {
            return result(201).toString();
        }
        store("bug", bug.deepCopy());
        JsonObject out = result(200);
        for (Map.Entry<String, JsonElement> field : bug.entrySet()) out.add(field.getKey(), field.getValue());
        return GSON.toJson(out);
    }

    /** Stamps ID (kept if the row has one, else the table's highest + 1) and DATE_CREATE (now). */
    private JsonObject store(String table, JsonObject row) {
        List<JsonObject> rows = tables.computeIfAbsent(table, k -> new ArrayList<>());
        long id = number(row, "ID");
        if (id <= 0) {
            for (JsonObject held : rows) id = Math.max(id, number(held, "ID"));
            id++;
        }
        long key = id;
        rows.removeIf(held -> number(held, "ID") == key);
        row.addProperty("ID", id);
        if (text(row, "DATE_CREATE").isEmpty()) row.addProperty("DATE_CREATE", LocalDateTime.now().format(FORMAT));
        rows.add(row);
        return row;
    }

    /** The posted form as a row, without the page name and without any ID or DATE_CREATE. */
    private static JsonObject posted(Map<String, String> form) {
        JsonObject row = new JsonObject();
        form.forEach(row::addProperty);
        for (String key : new String[]{"PAGE_REQUEST", "ID", "DATE_CREATE"}) row.remove(key);
        return row;
    }

    /** Copies of the matching rows, oldest DATE_CREATE first (ties keep their stored order). */
    private List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, new ArrayList<>())) {
            if (test.test(row)) out.add(row.deepCopy());
        }
        out.sort(Comparator.comparing(row -> {
            LocalDateTime created = date(text(row, "DATE_CREATE"));
            return created == null ? LocalDateTime.MIN : created;
        }));
        return out;
    }

    private static List<JsonObject> last(List<JsonObject> rows) {
        return rows.isEmpty() ? rows : new ArrayList<>(rows.subList(rows.size() - 1, rows.size()));
    }

    private static boolean isAfter(JsonObject row, LocalDateTime bound) {
        LocalDateTime created = date(text(row, "DATE_CREATE"));
        return bound == null || (created != null && created.isAfter(bound));
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; anything else (empty, "0", "null") is no date. */
    private static LocalDateTime date(String text) {
        if (text == null) return null;
        try {
            return LocalDateTime.parse(text.trim(), FORMAT);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text.trim()).atStartOfDay();
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    private static String list(List<JsonObject> rows) {
        JsonObject out = result(200);
        out.addProperty("data", GSON.toJson(rows));
        return GSON.toJson(out);
    }

    private static JsonObject result(int code) {
        JsonObject out = new JsonObject();
        out.addProperty("result", code);
        return out;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static long number(JsonObject row, String key) {
        try {
            return (long) Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void readForm(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
