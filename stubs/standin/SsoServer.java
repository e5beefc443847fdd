// Stand-in for the sign-in service (com.valnedor.mobilesso's server): a loopback HTTP server that keeps its users, checks passwords and issues tokens.
// Start it with `new SsoServer().start()`, give it users (addUser) and social accounts (addSocialAccount),
// then point the library at it with System.setProperty(SsoServer.SETTING, server.getUrl()) before the app starts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each request, whatever its HTTP method, goes through handle, which strips a leading /api/api/v2/
 * or /api/api/v3/ from the path and uses the rest to pick the task. The parameters come from the
 * query string, with any body that is a JSON object laid over them, so a body key wins over a
 * query key of the same name. Successful sign-ins, sign-ups, social connects and renewals all
 * answer through session, which mints a random token mapped to the email and returns it with the
 * stored profile. renewtoken removes the token it is given, so each token renews only once, while
 * autosignin leaves it in place. A social connect for an unknown user stores a registration under
 * a fresh token, and connectregistration removes it on use and creates the user with a random
 * password. A body that begins with { but does not parse, or a missing required field, gets a 400.
 */
public class SsoServer {
    /** The setting (a system property) that replaces the library's production domain. */
    public static final String SETTING = "mcmobilesso.domainProduction";

    private final Map<String, JSONObject> profiles = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** Social account by provider and the token (Facebook, Apple) or code (Google) that provider hands out. */
    private final Map<String, JSONObject> socialAccounts = new HashMap<>();
    /** Email by session token, and social account by the token of a registration not yet done. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JSONObject> registrations = new HashMap<>();
    /** The calls received (their task, e.g. "signin") and the addresses password-reset mails went to, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<String> resetMails = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public SsoServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addUser(String ssoId, String email, String password, String firstName, String lastName) throws JSONException {
        profiles.put(email, new JSONObject().put("sso_id", ssoId).put("email", email).put("username", email)
                .put("first_name", firstName).put("last_name", lastName));
        passwords.put(email, password);
    }

    public void addSocialAccount(String provider, String token, String email, String firstName, String lastName) throws JSONException {
        socialAccounts.put(provider + " " + token, new JSONObject().put("provider", provider).put("email", email)
                .put("first_name", firstName).put("last_name", lastName));
    }

    public boolean hasUser(String email) {
        return profiles.containsKey(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject params = params(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
            String task = exchange.getRequestURI().getPath().replaceFirst("^/api/api/v[23]/", "");
            calls.add(task);
            answer(exchange, task, params, bearer);
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"Bad request\"}");
        }
    }

    private void answer(HttpExchange exchange, String task, JSONObject params, String bearer) throws IOException, JSONException {
        String username = params.optString("username");
        switch (task) {
            case "signin":
                if (hasUser(username) && passwords.get(username).equals(params.optString("password"))) {
                    send(exchange, 200, session(username, "meconnect"));
                } else {
                    error(exchange, 401, "Invalid email or password");
                }
                return;
            case "signup":
                if (hasUser(username)) {
                    error(exchange, 409, "User already exists");
                    return;
                }
                addUser("user-" + UUID.randomUUID(), username, params.getString("password"), params.optString("first_name"), params.optString("last_name"));
                profiles.get(username).put("gender", params.optString("gender")).put("dob", params.optString("dob"));
                send(exchange, 200, session(username, "meconnect"));
                return;
            case "userexist":
                send(exchange, 200, new JSONObject().put("response", hasUser(username)).toString());
                return;
            case "profile/forgot_password":
                if (hasUser(params.optString("email"))) {
                    resetMails.add(params.getString("email"));
                    send(exchange, 200, "{\"status\":200}");
                } else {
                    error(exchange, 404, "User does not exist");
                }
                return;
            case "connect":
                connect(exchange, params, bearer);
                return;
            case "connectregistration":
                JSONObject account = registrations.remove(bearer);
                if (account == null) {
                    error(exchange, 401, "Invalid token");
                    return;
                }
                String email = account.getString("email");
                addUser("user-" + UUID.randomUUID(), email, UUID.randomUUID().toString(),
                        params.optString("first_name", account.getString("first_name")), params.optString("last_name", account.getString("last_name")));
                send(exchange, 200, session(email, account.getString("provider")));
                return;
            case "renewtoken":
                String user = sessions.remove(bearer);
                if (user == null) {
                    error(exchange, 401, "Invalid token");
                } else {
                    send(exchange, 200, session(user, "meconnect"));
                }
                return;
            case "autosignin":
                if (sessions.containsKey(bearer)) {
                    send(exchange, 200, new JSONObject().put("url", getUrl() + "/account?token=" + bearer).toString());
                } else {
                    error(exchange, 401, "Invalid token");
                }
                return;
            default:
                error(exchange, 404, "Unknown call");
        }
    }

    /**
     * A known social account of a registered user signs in. One not registered yet gets 401 "User does
     * not exist" with a registration token and its names, which connectregistration takes.
     */
    private void connect(HttpExchange exchange, JSONObject params, String bearer) throws IOException, JSONException {
        String provider = params.optString("provider");
        JSONObject account = socialAccounts.get(provider + " " + ("google".equals(provider) ? params.optString("code") : bearer));
        if (account == null) {
            error(exchange, 401, "Invalid " + provider + " sign-in");
        } else if (hasUser(account.getString("email"))) {
            send(exchange, 200, session(account.getString("email"), provider));
        } else {
            String token = UUID.randomUUID().toString();
            registrations.put(token, new JSONObject(account.toString())
                    .put("first_name", params.optString("first_name", account.getString("first_name")))
                    .put("last_name", params.optString("last_name", account.getString("last_name"))));
            send(exchange, 401, new JSONObject().put("error", "User does not exist").put("token", token).put("provider", provider)
                    .put("profile", new JSONObject().put("email", account.getString("email"))
                            .put("first_name", account.getString("first_name")).put("last_name", account.getString("last_name"))).toString());
        }
    }

    /** A new session token for the user, with the profile, as the library parses it. */
    private String session(String email, String provider) throws JSONException {
        String token = UUID.randomUUID().toString();
        sessions.put(token, email);
        return new JSONObject().put("status", 200).put("token", token).put("provider", provider)
                .put("registered_by", provider).put("profile", profiles.get(email)).toString();
    }

    /** The query's parameters with those of a JSON body on top. */
    private static JSONObject params(HttpExchange exchange) throws IOException, JSONException {
        String raw = exchange.getRequestURI().getRawQuery();
        JSONObject params = new JSONObject();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String text = body.toString("UTF-8").trim();
        if (text.startsWith("{")) {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        }
        return params;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException, JSONException {
        send(exchange, status, new JSONObject().put("error", message).toString());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
