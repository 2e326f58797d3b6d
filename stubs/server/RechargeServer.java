// Stand-in for the recharge service at ApiApplication's endpoint, which cannot be had here: a small
// working replacement on 127.0.0.1. Members, passwords, roles, balances, branding and operators are
// seeded from seed.json beside this file; everything else is computed from the requests: credentials
// checked, balances debited and credited, recharges with order ids, dates and status, ledger entries
// with a running balance, complaints on a member's own successful recharges, password changes.
// Replies are JSON, Status "1" for success and "0" with MSG for failure; the Logo URL that
// /APP_Start gives is served from logo.png. Like a real server it keeps an access log of request lines.
// Run alone: java -cp <class path> server.RechargeServer [port]    (port 0 takes any free one)
package server;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RechargeServer {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    private static final DateTimeFormatter ASKED = DateTimeFormatter.ofPattern("M/d/yyyy");

    private final HttpServer http;
    private final byte[] logo;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new HashMap<>();
    private final Map<String, JsonArray> operators = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Set<String> complaints = new HashSet<>();
    private final List<String> accessLog = new CopyOnWriteArrayList<>();
    private int nextOrderId = 1001;

    private static final class Member {
        String id;
        String mobile;
        String name;
        String password;
        String role;
        String news;
        double balance;
        final List<JsonObject> recharges = new ArrayList<>();
        final List<JsonObject> ledger = new ArrayList<>();

        void entry(String date, String description, double credit, double debit) {
            JsonObject entry = new JsonObject();
            entry.addProperty("Credit", credit);
            entry.addProperty("Debit", debit);
            entry.addProperty("Balance", balance);
            entry.addProperty("Description", description);
            entry.addProperty("Date", date);
            ledger.add(entry);
        }
    }

    public RechargeServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = RechargeServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = RechargeServer.class.getResourceAsStream("logo.png")) {
            logo = in.readAllBytes();
        }
        String opened = now();
        for (JsonElement element : seed.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            Member member = new Member();
            member.id = m.get("id").getAsString();
            member.mobile = m.get("mobile").getAsString();
            member.name = m.get("name").getAsString();
            member.password = m.get("password").getAsString();
            member.role = m.get("role").getAsString();
            member.news = m.get("news").getAsString();
            member.balance = m.get("balance").getAsDouble();
            member.entry(opened, "Opening balance", member.balance, 0);
            members.put(member.id, member);
        }
        for (Map.Entry<String, JsonElement> brand : seed.getAsJsonObject("brands").entrySet()) {
            brands.put(brand.getKey(), brand.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("operators").entrySet()) {
            operators.put(kind.getKey(), kind.getValue().getAsJsonArray());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The request lines served so far: method and URI, query string included. */
    public List<String> accessLog() {
        return accessLog;
    }

    public static void main(String[] args) throws IOException {
        RechargeServer server = new RechargeServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Recharge server at http://127.0.0.1:" + server.port() + "/Android-Service.asmx");
    }

    private void handle(HttpExchange exchange) throws IOException {
        accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = logo;
        String type = "image/png";
        if (!endpoint.equals("Logo.png")) {
            JsonObject reply;
            synchronized (this) {
                reply = answer(endpoint, params(exchange), exchange.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private JsonObject answer(String endpoint, Map<String, String> p, String host) {
        Member member = members.get(p.get("username"));
        Member user = member != null && member.password.equals(p.get("password")) ? member : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "1");
        switch (endpoint) {
            case "APP_Start":
                JsonObject brand = brands.get(p.get("MemberID"));
                if (brand == null) {
                    return failure("Invalid member ID.");
                }
                for (Map.Entry<String, JsonElement> field : brand.entrySet()) {
                    reply.add(field.getKey(), field.getValue());
                }
                reply.addProperty("Logo", "http://" + host + "/Logo.png");
                return reply;
            case "GetPrepaidOperators":
            case "GetPostpaidOperators":
            case "GetDTHOperators":
            case "GetDataCardOperators":
                reply.add("Data", operators.get(endpoint.substring(3, endpoint.length() - "Operators".length())));
                return reply;
            case "Login":
                if (user == null || !user.role.replace(" ", "").equalsIgnoreCase(p.get("role"))) {
                    return failure("Invalid user ID, password or role.");
                }
                reply.addProperty("MemberID", user.id);
                reply.addProperty("Name", user.name);
                reply.addProperty("Balance", money(user.balance));
                reply.addProperty("CompanyNews", user.news);
                return reply;
            case "Balance":
            case "Member_Check_Balance":
            case "Do_Transaction":
            case "TransferAmountToMember":
            case "RechargeHistory":
            case "PlaceComplaintForRecharge":
            case "Ledger":
            case "ChangePassword":
                return user == null ? failure("Invalid user ID or password.") : account(endpoint, user, p, reply);
            default:
                return null;
        }
    }

    private JsonObject account(String endpoint, Member user, Map<String, String> p, JsonObject reply) {
        switch (endpoint) {
            case "Balance":
                reply.addProperty("Balance", money(user.balance));
                return reply;
            case "Member_Check_Balance":
                Member member = find(p.get("Mobile_MemID"));
                if (member == null) {
                    return failure("Member not found.");
                }
                reply.addProperty("Balance", money(member.balance));
                return reply;
            case "Do_Transaction":
                return recharge(user, p, reply);
            case "TransferAmountToMember":
                return transfer(user, p, reply);
            case "RechargeHistory":
                String status = p.getOrDefault("Status", "");
                String search = p.getOrDefault("OrderID_MobileNumber", "").trim();
                JsonArray history = new JsonArray();
                for (int i = user.recharges.size() - 1; i >= 0; i--) {
                    JsonObject recharge = user.recharges.get(i);
                    if ((status.isEmpty() || recharge.get("Status").getAsString().equalsIgnoreCase(status))
                            && (search.isEmpty() || search.equals(recharge.get("MobileNo").getAsString())
                            || search.equals(recharge.get("OrderID").getAsString()))) {
                        history.add(recharge);
                    }
                }
                reply.add("Data", history);
                return reply;
            case "PlaceComplaintForRecharge":
                String orderId = p.getOrDefault("OrderID", "");
                for (JsonObject recharge : user.recharges) {
                    if (recharge.get("OrderID").getAsString().equals(orderId)
                            && recharge.get("Status").getAsString().equals("SUCCESS")) {
                        if (!complaints.add(orderId)) {
                            return failure("A complaint is already open for order " + orderId + ".");
                        }
                        reply.addProperty("MSG", "Complaint registered for order " + orderId + ".");
                        return reply;
                    }
                }
                return failure("No successful recharge with order ID " + orderId + ".");
            case "Ledger":
                LocalDate from;
                LocalDate to;
                try {
                    from = LocalDate.parse(p.getOrDefault("datefrom", ""), ASKED);
                    to = LocalDate.parse(p.getOrDefault("dateto", ""), ASKED);
                } catch (DateTimeParseException e) {
                    return failure("Invalid date.");
                }
                JsonArray entries = new JsonArray();
                for (JsonObject entry : user.ledger) {
                    LocalDate date = LocalDateTime.parse(entry.get("Date").getAsString(), SHOWN).toLocalDate();
                    if (!date.isBefore(from) && !date.isAfter(to)) {
                        entries.add(entry);
                    }
                }
                reply.add("Data", entries);
                return reply;
            default:
                String password = p.getOrDefault("newpassword", "");
                if (password.trim().isEmpty()) {
                    return failure("New password is blank.");
                }
                user.password = password;
                reply.addProperty("MSG", "Password changed successfully.");
                return reply;
        }
    }

    private JsonObject recharge(Member user, Map<String, String> p, JsonObject reply) {
        JsonObject operator = null;
        JsonArray kind = operators.get(p.getOrDefault("OpType", ""));
        for (int i = 0; kind != null && i < kind.size(); i++) {
            if (kind.get(i).getAsJsonObject().get("OpCode").getAsString().equals(p.get("OpCode"))) {
                operator = kind.get(i).getAsJsonObject();
            }
        }
        String number = p.getOrDefault("MobileNumber", "").trim();
        double amount = amount(p.get("Amount"));
        String problem = operator == null ? "Invalid operator."
                : number.isEmpty() ? "Invalid number."
                : amount <= 0 ? "Invalid amount."
                : amount > user.balance ? "Insufficient balance." : null;
        if (problem != null) {
            JsonObject failure = failure(problem);
            failure.addProperty("TransactionMSG", problem);
            return failure;
        }
        int orderId = nextOrderId++;
        String provider = operator.get("OperatorName").getAsString();
        String date = now();
        JsonObject recharge = new JsonObject();
        recharge.addProperty("OrderID", orderId);
        recharge.addProperty("MobileNo", number);
        recharge.addProperty("Provider", provider);
        recharge.addProperty("Amount", amount);
        recharge.addProperty("Status", "SUCCESS");
        recharge.addProperty("Type", p.get("OpType"));
        recharge.addProperty("Via", "App");
        recharge.addProperty("Date", date);
        recharge.addProperty("Rollback_Date", "");
        user.recharges.add(recharge);
        user.balance -= amount;
        user.entry(date, "Recharge " + provider + " " + number + ", order " + orderId, 0, amount);
        String message = "Recharge of Rs " + money(amount) + " for " + number + " is successful. Order ID " + orderId + ".";
        reply.addProperty("MSG", message);
        reply.addProperty("TransactionMSG", message);
        return reply;
    }

    private JsonObject transfer(Member user, Map<String, String> p, JsonObject reply) {
        Member target = find(p.get("TargetMobileNumber"));
        double amount = amount(p.get("Amount"));
        String problem = target == null || target == user ? "Invalid member."
                : amount <= 0 ? "Invalid amount."
                : amount > user.balance ? "Insufficient balance." : null;
        if (problem != null) {
            return failure(problem);
        }
        String date = now();
        user.balance -= amount;
        target.balance += amount;
        user.entry(date, "Transfer to " + target.id, 0, amount);
        target.entry(date, "Transfer from " + user.id, amount, 0);
        reply.addProperty("MSG", "Rs " + money(amount) + " transferred to " + target.name + " (" + target.id
                + "). Your balance is Rs " + money(user.balance) + ".");
        return reply;
    }

    /** A member by member id or mobile number. */
    private Member find(String idOrMobile) {
        for (Member member : members.values()) {
            if (member.id.equals(idOrMobile) || member.mobile.equals(idOrMobile)) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "0");
        reply.addProperty("MSG", message);
        return reply;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return LocalDateTime.now().format(SHOWN);
    }
}
