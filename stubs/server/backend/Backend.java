// Stand-in for the app's own server: a JDK HTTP server on loopback answering the app's
// requests from data.json beside it, keeping users and reported clients in memory.
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public class Backend {
  static final String DIR = "stubs/server/backend/", HOST = HttpConstants.HOST;
  static Backend running;
  public final JsonObject data;
  public final List<Map<String, String>> clients = new Vector<>();
  final HttpServer server;

  public static synchronized Backend start() {
    try {
      return running != null ? running : (running = new Backend());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  Backend() throws IOException {
    // "/..." values become addresses on this server
    data = JsonParser.parseString(Files.readString(Path.of(DIR + "data.json"))
        .replaceAll("(\"\\s*:\\s*\")/", "$1" + HOST.replaceAll("/$", "") + "/")).getAsJsonObject();
    URI u = URI.create(HOST);
    server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public void stop() {
    server.stop(0);
    running = null;
  }

  void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
    Path f = Path.of(DIR + path);
    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
    // passwords are taken from a form body only, never from a URL
    q.keySet().removeAll(List.of("pwd", "newpwd"));
    q.putAll(query(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
    JsonObject r = answer(path, q);
    byte[] b = r == null ? null : r.toString().getBytes(UTF_8);
    if (path.matches("/pic/[\\w-]+\\.png") && Files.isRegularFile(f)) {
      type = "image/png";
      b = Files.readAllBytes(f);
    } else if (path.startsWith("/page/")) {
      type = "text/html; charset=utf-8";
      b = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
    if (b != null) ex.getResponseBody().write(b);
    ex.close();
  }

  synchronized JsonObject answer(String path, Map<String, String> q) {
    JsonObject r = new JsonObject(), v = new JsonObject();
    JsonObject n = data.getAsJsonObject(path.equals("/update") ? "version" : "notice");
    String err = null, msg = "ok", t = p(q, "title"), pr = p(q, "province");
    var areas = data.getAsJsonObject("consult").entrySet();
    var hit = areas.stream().filter(e -> p(q, "city").startsWith(e.getKey())).toList();
    boolean re = path.equals("/rename");
    JsonArray a = new JsonArray(), u = pick(data.getAsJsonArray("users"), o -> s(o, "telphone").equals(p(q, "telphone"))
        && (re || s(o, "pwd").equals(p(q, "pwd"))));
    switch (path) {
      case "/notice" -> {
        msg = s(n, "msg");
        v.add("notice", n.get("text"));
        v.add("address", n.get("link"));
      }
      case "/category", "/contactus" -> v.add(path.substring(1), data.get(path.substring(1)));
      case "/listpic" -> v.add("shuffling", data.get("shuffling"));
      case "/selswt" -> err = put(v, "selswt", hit.isEmpty() ? null : hit.get(0).getValue(), "暂无该地区咨询");
      case "/onecaseswt" -> v.add("onecaseswt", new Gson().toJsonTree((hit.isEmpty() ? areas : hit).stream()
          .map(e -> Map.of("name", e.getKey(), "link", e.getValue().getAsString())).toList()));
      case "/articlec" -> {
        a = pick(data.getAsJsonArray("articles"), o -> (s(o, "column").equals(t) || !t.isEmpty()
            && s(o, "title").contains(t)) && (pr.isEmpty() || pr.startsWith(s(o, "area"))));
        v.add("categorya", a);
        v.add("articlec", a);
      }
      case "/categoryd" -> {
        JsonArray all = pick(data.getAsJsonArray("experts"), o -> s(o, "column").equals(t));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int from = Math.max(0, Integer.parseInt(q.getOrDefault("pageNo", "1")) - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) a.add(all.get(i));
        err = put(v, "categoryd", a.isEmpty() ? null : a, "没有更多数据");
      }
      case "/Add_ClientS" -> {
        clients.add(q);
        System.out.println("client: " + q);
      }
      case "/login" -> err = put(v, "user", u.isEmpty() ? null : u.get(0), "手机号或密码错误");
      case "/rename", "/ChangePassword" -> {
        if (u.isEmpty()) err = re ? "用户不存在" : "原密码错误";
        else u.get(0).getAsJsonObject().addProperty(re ? "username" : "pwd", p(q, re ? "username" : "newpwd"));
        msg = "修改成功";
      }
      case "/update" -> {
        v.addProperty("version", n.get("code").getAsInt());
        v.add("url", n.get("url"));
      }
      default -> { return null; }
    }
    r.addProperty("resultcode", err == null ? "200" : "201");
    r.addProperty("resultmsg", err == null ? msg : err);
    r.add("resultvalue", v);
    return r;
  }

  static String put(JsonObject v, String k, JsonElement e, String err) {
    if (e != null) v.add(k, e);
    return e == null ? err : null;
  }

  static JsonArray pick(JsonArray src, Predicate<JsonObject> f) {
    JsonArray a = new JsonArray();
    for (JsonElement e : src) if (f.test(e.getAsJsonObject())) a.add(e);
    return a;
  }

  static String s(JsonObject o, String k) {
    return o.get(k).getAsString();
  }

  static String p(Map<String, String> q, String k) {
    return q.getOrDefault(k, "");
  }

  static Map<String, String> query(String raw) {
    Map<String, String> m = new LinkedHashMap<>();
    for (String kv : (raw == null ? "" : raw).split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
    }
    return m;
  }
}
