// Stand-in for the shop server that the app talks to: the HTTP server (JDK HttpServer), the
// request parsing (form-urlencoded and multipart/form-data, UTF-8), the endpoints and a tiny JSON writer.
// JSON "status": 0 ok, 1 wrong login, 2 not found / not allowed / bad input, 1000 no token, -1 unknown token.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import shopserver.Store.Comment;
import shopserver.Store.Goods;
import shopserver.Store.GoodsClass;
import shopserver.Store.Order;
import shopserver.Store.Seller;

public class ShopServer {

    private static final String LOGIN = "/SellerLogin/login";

    private interface Api {
        Map<String, Object> call(Req r, Seller me);
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Api> routes = new HashMap<String, Api>();

    private ShopServer(Store store, HttpServer server) {
        this.store = store;
        this.server = server;
        routes.put(LOGIN, (r, me) -> login(r));
        routes.put("/Seller/logout", (r, me) -> logout(r));
        routes.put("/Order/getOrderList", this::orderList);
        routes.put("/Order/acceptOrder", (r, me) -> changeOrder(r, me, 2));
        routes.put("/Order/rejectOrder", (r, me) -> changeOrder(r, me, 3));
        routes.put("/Order/getOrderDetail", this::orderDetail);
        routes.put("/Article/getClassList", this::classList);
        routes.put("/Article/setClass", this::setClass);
        routes.put("/Article/delClass", this::delClass);
        routes.put("/Article/getMyArticleList", this::articleList);
        routes.put("/Article/setArticle", this::setArticle);
        routes.put("/Article/uploadImg", this::uploadArticleImg);
        routes.put("/Article/delArticle", this::delArticle);
        routes.put("/Seller/getComments", this::comments);
        routes.put("/Seller/getStatistics", this::statistics);
        routes.put("/Seller/setMyInfo", this::setMyInfo);
        routes.put("/Seller/uploadImg", this::uploadSellerImg);
        routes.put("/User", this::feedback);
    }

    /** Starts a server on host:port (0 = any free port) with a store loaded from the seed file. */
    public static ShopServer start(String host, int port, File seed) throws IOException {
        Store store = Store.load(seed);
        ShopServer s = new ShopServer(store, HttpServer.create(new InetSocketAddress(host, port), 0));
        s.server.createContext("/", s::handle);
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/shopserver/seed.txt");
        ShopServer s = start("127.0.0.1", port, seed);
        System.out.println("shop server on http://127.0.0.1:" + s.port());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] img;
                synchronized (store) {
                    img = store.images.get(path.substring(5));
                }
                if (img == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "image/jpeg", img);
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req r = new Req(ex);
            Map<String, Object> out;
            synchronized (store) {
                out = call(path, api, r);
            }
            StringBuilder sb = new StringBuilder();
            json(sb, out);
            send(ex, 200, "application/json; charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(String path, Api api, Req r) {
        Seller me = null;
        if (!path.equals(LOGIN)) {
            String token = r.s("token");
            if (token.isEmpty()) return status(1000);
            me = store.sellerByToken(token);
            if (me == null) return status(-1);
        }
        try {
            return api.call(r, me);
        } catch (NumberFormatException e) {
            return status(2);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- endpoints ----

    private Map<String, Object> login(Req r) {
        String token = store.login(r.s("username"), r.s("password"), r.s("uuid"));
        if (token == null) return status(1);
        Seller s = store.sellerByToken(token);
        return obj("status", 0, "token", token, "user", sellerJson(s));
    }

    private Map<String, Object> logout(Req r) {
        store.tokens.remove(r.s("token"));
        return status(0);
    }

    private Map<String, Object> orderList(Req r, Seller me) {
        int status = r.i("order_status");
        int earliest = r.i("earliest_id", 0);
        int num = r.i("num", r.i("nums", 10));
        List<Order> found = new ArrayList<Order>();
        for (Order o : store.orders) {
            if (o.sellerId == me.id && o.status == status && (earliest <= 0 || o.id < earliest)) found.add(o);
        }
        found.sort((a, b) -> Integer.compare(b.id, a.id));
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < found.size() && i < num; i++) list.add(orderJson(found.get(i)));
        return obj("status", 0, "order_list", list);
    }

    private Map<String, Object> changeOrder(Req r, Seller me, int newStatus) {
        Order o = store.orderOf(me, r.i("order_id"));
        if (o == null || o.status != 1) return status(2);
        o.status = newStatus;
        return status(0);
    }

    private Map<String, Object> orderDetail(Req r, Seller me) {
        Order o = store.orderOf(me, r.i("order_id"));
        if (o == null) return status(2);
        Map<String, Object> m = orderJson(o);
        m.put("status", 0);
        return m;
    }

    private Map<String, Object> classList(Req r, Seller me) {
        List<GoodsClass> mine = new ArrayList<GoodsClass>();
        for (GoodsClass c : store.classes) if (c.sellerId == me.id) mine.add(c);
        mine.sort((a, b) -> Integer.compare(a.id, b.id));
        List<Object> list = new ArrayList<Object>();
        for (GoodsClass c : mine) list.add(obj("id", c.id, "name", c.name));
        return obj("status", 0, "data", list);
    }

    private Map<String, Object> setClass(Req r, Seller me) {
        if (r.s("name").trim().isEmpty()) return status(2);
        GoodsClass c = new GoodsClass();
        c.id = store.nextClassId();
        c.sellerId = me.id;
        c.name = r.s("name");
        store.classes.add(c);
        return status(0);
    }

    private Map<String, Object> delClass(Req r, Seller me) {
        GoodsClass c = store.classOf(me, r.i("id"));
        if (c == null) return status(2);
        store.classes.remove(c);
        for (int i = store.goodsList.size() - 1; i >= 0; i--) {
            if (store.goodsList.get(i).classId == c.id) store.goodsList.remove(i);
        }
        return status(0);
    }

    private Map<String, Object> articleList(Req r, Seller me) {
        int classId = r.i("class_id");
        int page = Math.max(1, r.i("page", 1));
        int nums = r.i("nums", 10);
        List<Goods> found = new ArrayList<Goods>();
        if (store.classOf(me, classId) != null) {
            for (Goods g : store.goodsList) if (g.classId == classId) found.add(g);
        }
        found.sort((a, b) -> Integer.compare(a.id, b.id));
        List<Object> list = new ArrayList<Object>();
        for (int i = (page - 1) * nums; i >= 0 && i < found.size() && i < page * nums; i++) {
            list.add(goodsJson(found.get(i)));
        }
        return obj("status", 0, "data", list);
    }

    private Map<String, Object> setArticle(Req r, Seller me) {
        int id = r.i("id", 0);
        int classId = r.i("class_id");
        int price = r.i("unit_price");
        int repo = r.i("repo_status", 1);
        if (store.classOf(me, classId) == null) return status(2);
        Goods g;
        if (id == 0) {
            g = new Goods();
            g.id = store.nextGoodsId();
            g.imgUrl = "";
            store.goodsList.add(g);
        } else {
            g = store.goodsOf(me, id);
            if (g == null) return status(2);
        }
        g.name = r.s("name");
        g.classId = classId;
        g.unitPrice = price;
        g.repoStatus = repo;
        return obj("status", 0, "id", g.id);
    }

    private Map<String, Object> uploadArticleImg(Req r, Seller me) {
        Goods g = store.goodsOf(me, r.i("id"));
        byte[] img = r.files.get("img");
        if (g == null || img == null) return status(2);
        g.imgUrl = imageUrl(r, store.putImage("goods_" + g.id, img));
        return obj("status", 0, "img_url", g.imgUrl);
    }

    private Map<String, Object> delArticle(Req r, Seller me) {
        Goods g = store.goodsOf(me, r.i("id"));
        if (g == null) return status(2);
        store.goodsList.remove(g);
        return status(0);
    }

    private Map<String, Object> comments(Req r, Seller me) {
        List<Object> list = new ArrayList<Object>();
        for (Comment c : store.comments) {
            if (c.sellerId == me.id) {
                list.add(obj("customer_name", c.customerName, "comment_time", c.commentTime,
                        "rank", c.rank, "comments", c.comments));
            }
        }
        return list.isEmpty() ? status(0) : obj("status", 0, "data", list);
    }

    /** Accepted orders per day ("yyyy-MM-dd" sorts as text), the most recent nums days, ascending. */
    private Map<String, Object> statistics(Req r, Seller me) {
        int nums = r.i("nums", 10);
        TreeMap<String, int[]> days = new TreeMap<String, int[]>();
        for (Order o : store.orders) {
            if (o.sellerId != me.id || o.status != 2) continue;
            String day = o.orderTime.substring(0, 10);
            int[] d = days.get(day);
            if (d == null) days.put(day, d = new int[2]);
            d[0]++;
            d[1] += o.total;
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<Map.Entry<String, int[]>>(days.entrySet());
        rows = rows.subList(Math.max(0, rows.size() - nums), rows.size());
        List<Object> list = new ArrayList<Object>();
        int[] prev = null;
        for (Map.Entry<String, int[]> e : rows) {
            int[] d = e.getValue();
            list.add(obj("time_year", e.getKey().substring(0, 4), "time_day", e.getKey().substring(5),
                    "count", d[0], "income", d[1],
                    "cmp_count", prev == null ? 0 : d[0] - prev[0], "cmp_ncome", prev == null ? 0 : d[1] - prev[1]));
            prev = d;
        }
        return obj("status", 0, "data", list);
    }

    private Map<String, Object> setMyInfo(Req r, Seller me) {
        boolean any = false;
        if (r.p.containsKey("start_send_prices")) {
            me.startSendPrices = r.i("start_send_prices");
            any = true;
        }
        if (r.p.containsKey("delivery_fee")) {
            me.deliveryFee = r.i("delivery_fee");
            any = true;
        }
        if (r.p.containsKey("name")) {
            me.name = r.s("name");
            any = true;
        }
        if (r.p.containsKey("desc")) {
            me.desc = r.s("desc");
            any = true;
        }
        if (r.p.containsKey("tel")) {
            me.tel = r.s("tel");
            any = true;
        }
        if (r.files.containsKey("img")) {
            me.imgUrl = imageUrl(r, store.putImage("seller_" + me.id, r.files.get("img")));
            any = true;
        }
        return status(any ? 0 : 2);
    }

    private Map<String, Object> uploadSellerImg(Req r, Seller me) {
        byte[] img = r.files.get("img");
        if (img == null) return status(2);
        me.imgUrl = imageUrl(r, store.putImage("seller_" + me.id, img));
        return obj("status", 0, "img_url", me.imgUrl);
    }

    private Map<String, Object> feedback(Req r, Seller me) {
        if (r.s("feedback").trim().isEmpty()) return status(2);
        store.feedback.add(r.s("feedback"));
        return status(0);
    }

    private String imageUrl(Req r, String name) {
        String host = r.host != null ? r.host : "127.0.0.1:" + port();
        return "http://" + host + "/img/" + name;
    }

    // ---- JSON ----

    private static Map<String, Object> sellerJson(Seller s) {
        return obj("id", s.id, "username", s.username, "name", s.name, "address", s.address, "tel", s.tel,
                "img_url", s.imgUrl, "seller_status", s.sellerStatus, "start_send_prices", s.startSendPrices,
                "delivery_fee", s.deliveryFee, "rank", s.rank, "rank_count", s.rankCount, "month_sale", s.monthSale,
                "income", s.income, "income_all", s.incomeAll, "desc", s.desc);
    }

    private static Map<String, Object> goodsJson(Goods g) {
        return obj("id", g.id, "name", g.name, "class_id", g.classId, "unit_price", g.unitPrice,
                "repo_status", g.repoStatus, "img_url", g.imgUrl);
    }

    private static Map<String, Object> orderJson(Order o) {
        return obj("id", o.id, "order_time", o.orderTime, "customer_name", o.customerName,
                "customer_address", o.customerAddress, "name", o.name, "article_count", o.articleCount,
                "order_status", o.status, "total", o.total);
    }

    private static Map<String, Object> status(int status) {
        return obj("status", status);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Writes maps, lists, strings, numbers, booleans and null. */
    static void json(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            String s = (String) v;
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                json(sb, e.getKey().toString());
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                sb.append(sep);
                json(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append(v); // Number or Boolean
        }
    }

    // ---- request parsing ----

    /** The request's fields: text values in p, every multipart part's bytes in files. */
    static final class Req {
        final Map<String, String> p = new HashMap<String, String>();
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final String host;

        private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        }

        /** The text value, "" when absent. */
        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** A number (float text is rounded); NumberFormatException when absent or bad. */
        int i(String key) {
            return (int) Math.round(Double.parseDouble(s(key).trim()));
        }

        int i(String key, int def) {
            return s(key).trim().isEmpty() ? def : i(key);
        }

        private static String boundary(String type) {
            String b = type.substring(type.indexOf("boundary=") + 9);
            if (b.indexOf(';') >= 0) b = b.substring(0, b.indexOf(';'));
            b = b.trim();
            if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
            return b;
        }

        /** Parts are "--boundary CRLF headers CRLF CRLF data CRLF", the last delimiter ends with "--". */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
            while (pos >= 0) {
                int start = pos + delim.length - 2;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, crlf2, start);
                if (headEnd < 0) break;
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    files.put(name.group(1), data);
                    if (!FILENAME.matcher(headers).find()) p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
