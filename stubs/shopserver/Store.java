// Stand-in for the shop server that the app talks to: the in-memory store, loaded from a seed file
// (format described in seed.txt). Every method is synchronized; the server also holds the store's
// lock while it handles a request, so callers may read the public fields under synchronized (store).
package shopserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class Seller {
        public int id;
        public String username, password, name, desc, address, tel, imgUrl, uuid;
        public int sellerStatus, startSendPrices, deliveryFee, rank, rankCount, monthSale, income, incomeAll;
    }

    public static class GoodsClass {
        public int id, sellerId;
        public String name;
    }

    /** A goods item belongs to the seller that owns its class. Prices in hundredths. */
    public static class Goods {
        public int id, classId, unitPrice, repoStatus;
        public String name, imgUrl;
    }

    /** status: 1 new, 2 accepted, 3 rejected. orderTime "yyyy-MM-dd HH:mm", total in whole yuan. */
    public static class Order {
        public int id, sellerId, status, articleCount, total;
        public String orderTime, customerName, customerAddress, name;
    }

    public static class Comment {
        public int sellerId, rank;
        public String customerName, commentTime, comments;
    }

    public final List<Seller> sellers = new ArrayList<Seller>();
    public final List<GoodsClass> classes = new ArrayList<GoodsClass>();
    public final List<Goods> goodsList = new ArrayList<Goods>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<Comment> comments = new ArrayList<Comment>();
    public final List<String> feedback = new ArrayList<String>();
    public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    /** login token -> seller id */
    public final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private int imageCount;

    public synchronized Seller seller(int id) {
        for (Seller s : sellers) if (s.id == id) return s;
        return null;
    }

    public synchronized Seller sellerByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : seller(id);
    }

    public synchronized GoodsClass goodsClass(int id) {
        for (GoodsClass c : classes) if (c.id == id) return c;
        return null;
    }

    public synchronized Goods goods(int id) {
        for (Goods g : goodsList) if (g.id == id) return g;
        return null;
    }

    public synchronized Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    /** The class with this id if it belongs to the seller, else null. */
    public synchronized GoodsClass classOf(Seller s, int classId) {
        GoodsClass c = goodsClass(classId);
        return c != null && c.sellerId == s.id ? c : null;
    }

    /** The goods with this id if its class belongs to the seller, else null. */
    public synchronized Goods goodsOf(Seller s, int goodsId) {
        Goods g = goods(goodsId);
        return g != null && classOf(s, g.classId) != null ? g : null;
    }

    /** The order with this id if it belongs to the seller, else null. */
    public synchronized Order orderOf(Seller s, int orderId) {
        Order o = order(orderId);
        return o != null && o.sellerId == s.id ? o : null;
    }

    /** Username + password match: a new token for the seller; else null. */
    public synchronized String login(String username, String password, String uuid) {
        for (Seller s : sellers) {
            if (s.username.equals(username) && s.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, s.id);
                s.uuid = uuid;
                return token;
            }
        }
        return null;
    }

    public synchronized int nextClassId() {
        int max = 0;
        for (GoodsClass c : classes) max = Math.max(max, c.id);
        return max + 1;
    }

    public synchronized int nextGoodsId() {
        int max = 0;
        for (Goods g : goodsList) max = Math.max(max, g.id);
        return max + 1;
    }

    /** Stores the bytes as "<prefix>_<n>.jpg" and returns that name. */
    public synchronized String putImage(String prefix, byte[] data) {
        String name = prefix + "_" + (++imageCount) + ".jpg";
        images.put(name, data);
        return name;
    }

    public static Store load(File seed) throws IOException {
        Store st = new Store();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8));
        try {
            String line;
            int n = 0;
            while ((line = in.readLine()) != null) {
                n++;
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                try {
                    st.add(line.split("\t", -1));
                } catch (RuntimeException e) {
                    throw new IOException(seed + ":" + n + ": bad line: " + e, e);
                }
            }
        } finally {
            in.close();
        }
        return st;
    }

    private void add(String[] f) {
        for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = "";
        if (f[0].equals("seller")) {
            Seller s = new Seller();
            s.id = num(f[1]);
            s.username = f[2];
            s.password = f[3];
            s.name = f[4];
            s.desc = f[5];
            s.address = f[6];
            s.tel = f[7];
            s.imgUrl = f[8];
            s.sellerStatus = num(f[9]);
            s.startSendPrices = num(f[10]);
            s.deliveryFee = num(f[11]);
            s.rank = num(f[12]);
            s.rankCount = num(f[13]);
            s.monthSale = num(f[14]);
            s.income = num(f[15]);
            s.incomeAll = num(f[16]);
            sellers.add(s);
        } else if (f[0].equals("class")) {
            GoodsClass c = new GoodsClass();
            c.id = num(f[1]);
            c.sellerId = num(f[2]);
            c.name = f[3];
            classes.add(c);
        } else if (f[0].equals("goods")) {
            Goods g = new Goods();
            g.id = num(f[1]);
            g.classId = num(f[2]);
            g.name = f[3];
            g.unitPrice = num(f[4]);
            g.repoStatus = num(f[5]);
            g.imgUrl = f[6];
            goodsList.add(g);
        } else if (f[0].equals("order")) {
            Order o = new Order();
            o.id = num(f[1]);
            o.sellerId = num(f[2]);
            o.status = num(f[3]);
            o.orderTime = f[4];
            o.customerName = f[5];
            o.customerAddress = f[6];
            o.name = f[7];
            o.articleCount = num(f[8]);
            o.total = num(f[9]);
            orders.add(o);
        } else if (f[0].equals("comment")) {
            Comment c = new Comment();
            c.sellerId = num(f[1]);
            c.customerName = f[2];
            c.commentTime = f[3];
            c.rank = num(f[4]);
            c.comments = f[5];
            comments.add(c);
        } else {
            throw new IllegalArgumentException("unknown kind " + f[0]);
        }
    }

    private static int num(String s) {
        return Integer.parseInt(s.trim());
    }
}
