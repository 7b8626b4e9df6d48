/* Stand-in for the app's backend server (/imMall/api/... and /auth/account/...): in memory, on loopback. */
package com.jm.backend;

import com.jm.zanliao.http.api.BaseCloudApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers form POSTs with {code, desc, data}; code 0 is success. Each area's endpoints come from its
 * Module; every path but those registered with open() needs a signed-in "token" header.
 */
public final class Backend {

    public static final String API = "/imMall/api/";
    public static final String AUTH = "/auth/account/";

    /** One endpoint. Returns the reply's data (a JSON value, or a Reply for its own desc), or throws Refused. */
    public interface Api {
        Object call(Call call) throws Exception;
    }

    /** A request: its form and query parameters and the signed-in user (null on open paths). */
    public static class Call {
        public final Map<String, String> params;
        public final User user;

        Call(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String key) {
            return params.get(key);
        }
    }

    public static class Reply {
        final Object data;
        final String desc;

        public Reply(Object data, String desc) {
            this.data = data;
            this.desc = desc;
        }
    }

    /** A refused request: code 1 unless given, desc as the message. */
    public static class Refused extends Exception {
        final int code;

        public Refused(String desc) {
            this(1, desc);
        }

        public Refused(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static HttpServer http;
    private static volatile Backend current;

    public final Store store;
    public final SmsGateway sms = new SmsGateway();
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();

    private Backend(Store store) {
        this.store = store;
    }

    /**
     * Starts the server once per process (its port stays), then loads fresh seed data and modules, points
     * the server-host setting at it and refreshes the app's bases. Returns the base URL.
     */
    public static synchronized String start() {
        try {
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange exchange) throws IOException {
                        current.serve(exchange);
                    }
                });
                http.start();
            }
            Backend backend = new Backend(Store.load(Backend.class.getResourceAsStream("seed.json")));
            Module[] modules = {new UserModule(), new FansModule(), new GroupModule(), new BankModule(),
                    new WalletModule(), new TransferModule(), new RedModule(), new AddressModule(), new QrModule(),
                    new SettingModule()};
            for (Module module : modules) {
                module.install(backend);
            }
            current = backend;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty(BaseCloudApi.SERVER_SETTING, base);
        BaseCloudApi.refreshIP(null);
        return base;
    }

    public static Backend get() {
        return current;
    }

    /** Registers an endpoint that needs a signed-in user. */
    public void post(String path, Api api) {
        routes.put(path, api);
    }

    /** Registers an endpoint open without a token. */
    public void open(String path, Api api) {
        routes.put(path, api);
        openPaths.add(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject body = new JSONObject();
        try {
            try {
                String path = exchange.getRequestURI().getPath();
                Api api = routes.get(path);
                if (api == null) throw new Refused(404, "接口不存在");
                User user = store.session(exchange.getRequestHeaders().getFirst("token"));
                if (user == null && !openPaths.contains(path)) throw new Refused(401, "登录已失效，请重新登录");
                Map<String, String> params = new HashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                parse(read(exchange.getRequestBody()), params);
                Object data = api.call(new Call(params, user));
                String desc = "成功";
                if (data instanceof Reply) {
                    desc = ((Reply) data).desc;
                    data = ((Reply) data).data;
                }
                body.put("code", 0).put("desc", desc).putOpt("data", data);
            } catch (Refused refused) {
                body.put("code", refused.code).put("desc", refused.getMessage());
            } catch (Exception e) {
                body.put("code", 500).put("desc", "服务器错误: " + e);
            }
        } catch (Exception ignored) {
        }
        byte[] out = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
