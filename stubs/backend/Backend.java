// Stand-in for the app's server, which can't be had: serves the APIInterface paths under
// /public/api/ from a seed data file (stubs/backend/data.json), keeping its state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Handles each POST under the lock that reset, otp and data share, passing the path after the base
 * to its handler; a non-POST gets HTTP 405 and an unknown path 404, while handler replies and
 * runtime errors (status 400) go out as HTTP 200 with their code only in the JSON status field. A
 * login or resend stores a random four-digit OTP per phone, which verification consumes and
 * replaces with a session, keyed by executive id, holding the FCM token the session check
 * compares. Completion checks that every listed stop exists and has started before changing any,
 * and reset reloads the seed and drops OTPs and sessions.
 */
public class Backend {
    private static final String BASE = "/public/api/";
    private static final String NOT_STARTED = "Not Started", STARTED = "Started", COMPLETED = "Completed";
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final String dataFile;
    private final Random random = new SecureRandom();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private JsonObject data;

    private Backend(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("http://127.0.0.1:" + backend.port() + BASE);
    }

    public static Backend start(int port, String dataFile) {
        try {
            return new Backend(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            data = GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        otps.clear();
        sessions.clear();
    }

    public synchronized String otp(String phone) {
        return otps.get(phone);
    }

    public synchronized JsonObject data() {
        return data;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isBlank() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
            out = "POST".equals(exchange.getRequestMethod())
                    ? route(exchange.getRequestURI().getPath().substring(BASE.length()), in)
                    : reply(code = 405, "Method not allowed");
            if (out == null) {
                out = reply(code = 404, "Not found");
            }
        } catch (RuntimeException e) {
            out = reply(400, "Invalid request");
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject route(String path, JsonObject in) {
        switch (path) {
            case "deliverylogin": return sendOtp(in, "OTP sent to your mobile number");
            case "deliveryresendotp": return sendOtp(in, "OTP resent to your mobile number");
            case "deliveryverifyotp": return verifyOtp(in);
            case "fcm_sessioncheck": return sessionCheck(in);
            case "fcm_deliverylogout": return logout(in);
            case "today_delivery": return todayDelivery(in);
            case "today_delivery/status_update": return statusUpdate(in);
            case "delivery/completed": return completed(in);
            case "invoice_list_exec": return invoiceList(in);
            case "deliveryupdateaddress": return updateAddress(in);
            case "delivery/location": return location(in);
            default: return null;
        }
    }

    private JsonObject sendOtp(JsonObject in, String msg) {
        String phone = str(in, "phone_number");
        if (find("executives", "phone", phone) == null) {
            return reply(404, "Mobile number is not registered");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(phone, otp);
        System.out.println("OTP for " + phone + ": " + otp);
        return reply(200, msg);
    }

    private JsonObject verifyOtp(JsonObject in) {
        String phone = str(in, "phone_number");
        JsonObject exec = find("executives", "phone", phone);
        if (exec == null || !str(in, "otp").equals(otps.get(phone))) {
            return reply(400, "Invalid OTP");
        }
        otps.remove(phone);
        sessions.put(str(exec, "user_id"), str(in, "fcm_token"));
        JsonObject user = new JsonObject();
        for (String key : new String[]{"user_id", "fullname", "phone", "location", "emailaddress", "deliveryimage"}) {
            user.addProperty(key, str(exec, key));
        }
        JsonObject out = reply(200, "OTP verified");
        out.add("userdetails", user);
        return out;
    }

    private JsonObject sessionCheck(JsonObject in) {
        String token = sessions.get(str(in, "delivery_executive_id"));
        return token != null && token.equals(str(in, "fcm_token"))
                ? reply(200, "Session active") : reply(401, "Your session has ended, please log in again");
    }

    private JsonObject logout(JsonObject in) {
        sessions.remove(str(in, "delivery_executive_id"));
        return reply(200, "Logged out");
    }

    private JsonObject todayDelivery(JsonObject in) {
        String execId = str(in, "delivery_executive_id");
        JsonObject exec = find("executives", "user_id", execId);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (!str(stop, "delivery_executive_id").equals(execId)) {
                continue;
            }
            JsonObject customer = find("customers", "user_id", str(stop, "user_id"));
            JsonObject d = customer.deepCopy();
            d.addProperty("delivery_executive_id", execId);
            d.addProperty("delivery_executive_name", str(exec, "fullname"));
            d.addProperty("delivery_session", str(stop, "delivery_session"));
            d.addProperty("payable_amount", str(stop, "payable_amount"));
            d.addProperty("is_invoice_avail", unpaidInvoices(str(stop, "user_id")).size() > 0 ? 1 : 0);
            JsonArray items = stop.getAsJsonArray("product_items").deepCopy();
            for (JsonElement item : items) {
                JsonObject p = item.getAsJsonObject();
                p.add("delivery_id", stop.get("delivery_id"));
                p.addProperty("delivery_status", str(stop, "delivery_status"));
                p.addProperty("delivery_session", str(stop, "delivery_session"));
            }
            d.add("product_items", items);
            list.add(d);
        }
        JsonObject out = reply(200, "Today's deliveries");
        out.add("data", list);
        return out;
    }

    private JsonObject statusUpdate(JsonObject in) {
        String execId = str(in, "delivery_executive_id");
        if (find("executives", "user_id", execId) == null) {
            return reply(404, "Delivery executive not found");
        }
        if (!STARTED.equals(str(in, "status"))) {
            return reply(400, "Invalid status");
        }
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (str(stop, "delivery_executive_id").equals(execId) && NOT_STARTED.equals(str(stop, "delivery_status"))) {
                stop.addProperty("delivery_status", STARTED);
            }
        }
        return reply(200, "Delivery started");
    }

    private JsonObject completed(JsonObject in) {
        JsonArray deliveries = in.getAsJsonArray("completed_deliveries");
        if (deliveries == null || deliveries.size() == 0) {
            return reply(400, "No delivery sent");
        }
        for (JsonElement e : deliveries) {
            JsonObject stop = find("stops", "delivery_id", str(e.getAsJsonObject(), "delivery_id"));
            if (stop == null) {
                return reply(404, "Delivery not found");
            }
            if (!STARTED.equals(str(stop, "delivery_status"))) {
                return reply(400, NOT_STARTED.equals(str(stop, "delivery_status"))
                        ? "Delivery not started" : "Delivery already completed");
            }
        }
        for (JsonElement e : deliveries) {
            JsonObject d = e.getAsJsonObject();
            JsonObject stop = find("stops", "delivery_id", str(d, "delivery_id"));
            String userId = str(stop, "user_id");
            JsonObject customer = find("customers", "user_id", userId);
            JsonArray collected = d.getAsJsonArray("collected_pending_containers_details");
            for (JsonElement c : collected == null ? new JsonArray() : collected) {
                takeContainers(customer.getAsJsonArray("pending_containers_details"), c.getAsJsonObject());
            }
            for (String id : str(d, "invoice_id").split(",")) {
                JsonObject invoice = find("invoices", "invoice_id", id.trim());
                if (invoice != null && str(invoice, "user_id").equals(userId)) {
                    invoice.addProperty("payment_status", "Paid");
                }
            }
            String amount = str(d, "collected_amount").isEmpty() ? "0" : str(d, "collected_amount");
            customer.addProperty("pending_amount", new BigDecimal(str(customer, "pending_amount"))
                    .subtract(new BigDecimal(amount)).stripTrailingZeros().toPlainString());
            stop.addProperty("delivery_status", COMPLETED);
            stop.addProperty("collected_payment_type", str(d, "payment_type"));
            stop.addProperty("collected_invoice_ids", str(d, "invoice_id"));
            stop.addProperty("collected_amount", amount);
        }
        return reply(200, "Delivery completed");
    }

    private static void takeContainers(JsonArray pending, JsonObject collected) {
        String unitKey = "pending_container_delivered_unit";
        for (Iterator<JsonElement> it = pending.iterator(); it.hasNext(); ) {
            JsonObject p = it.next().getAsJsonObject();
            if (str(p, "pending_container_delivered_qrcode").equals(str(collected, "pending_container_collected_qrcode"))) {
                int left = Integer.parseInt(str(p, unitKey).trim())
                        - Integer.parseInt(str(collected, "pending_container_collected_unit").trim());
                if (left > 0) {
                    p.addProperty(unitKey, String.valueOf(left));
                } else {
                    it.remove();
                }
                return;
            }
        }
    }

    private JsonObject invoiceList(JsonObject in) {
        JsonArray list = new JsonArray();
        for (JsonElement e : unpaidInvoices(str(in, "user_id"))) {
            JsonObject invoice = e.getAsJsonObject().deepCopy();
            invoice.remove("user_id");
            list.add(invoice);
        }
        JsonObject out = reply(200, "Invoice list");
        out.add("data", list);
        return out;
    }

    private JsonArray unpaidInvoices(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            if (str(invoice, "user_id").equals(userId) && !"Paid".equals(str(invoice, "payment_status"))) {
                list.add(invoice);
            }
        }
        return list;
    }

    private JsonObject updateAddress(JsonObject in) {
        JsonObject customer = find("customers", "user_id", str(in, "user_id"));
        if (customer == null) {
            return reply(404, "Customer not found");
        }
        customer.addProperty("latitude", str(in, "latitude"));
        customer.addProperty("longtitiude", str(in, "longitude"));
        return reply(200, "Customer location updated");
    }

    private JsonObject location(JsonObject in) {
        JsonObject exec = find("executives", "user_id", str(in, "delivery_executive_id"));
        if (exec == null) {
            return reply(404, "Delivery executive not found");
        }
        exec.addProperty("latitude", str(in, "latitude"));
        exec.addProperty("longitude", str(in, "longitude"));
        return reply(200, "Location updated");
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject reply(int status, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        return out;
    }
}
