/*
 * Stand-in for the railway stations API server, which can't be had here: a small JDK-only HTTP
 * server, run as `java stubs/StationServer.java PORT`. It starts from the countries and stations
 * in stubs/stations.txt (photos in stubs/photos/) and keeps everything else in memory: profiles
 * with credentials, uploads waiting for review, problem reports, their states and the ranking.
 * Clients send their values as query parameters (an upload's photo as the body) and get JSON.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class StationServer {
  record Station(String country, String id, String title, String lat, String lon) {}

  /** An upload (photo set) or a problem report (type set), with its sender and state. */
  static class Entry {
    long id;
    String email, country, stationId, comment, type, state = "REVIEW";
    byte[] photo;
  }

  static final Map<String, String> countries = new LinkedHashMap<>();
  static final Map<String, Station> stations = new LinkedHashMap<>();
  static final Map<String, byte[]> photos = new HashMap<>();
  static final Map<String, String> photographers = new HashMap<>();
  /** email to {password, nickname, license}. */
  static final Map<String, String[]> users = new HashMap<>();
  static final List<Entry> entries = new ArrayList<>();

  public static void main(String[] args) throws Exception {
    Path dir = Path.of("stubs");
    for (String line : Files.readAllLines(dir.resolve("stations.txt"))) {
      String[] f = line.split(";");
      if (f[0].equals("country")) {
        countries.put(f[1], f[2]);
      } else if (f[0].equals("station")) {
        stations.put(f[1] + "/" + f[2], new Station(f[1], f[2], f[3], f[4], f[5]));
        if (f.length > 6) {
          photographers.put(f[1] + "/" + f[2], f[6]);
          photos.put(f[1] + "/" + f[2], Files.readAllBytes(dir.resolve("photos/" + f[7])));
        }
      }
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost",
        Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } catch (Exception e) {
        reply(exchange, 500, e.toString());
      }
    });
    server.start();
  }

  static void handle(HttpExchange ex) throws Exception {
    String path = ex.getRequestURI().getPath();
    Map<String, String> q = new HashMap<>();
    String query = ex.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      String[] kv = pair.split("=", 2);
      q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    String[] auth = credentials(ex);
    String[] user = auth == null ? null : users.get(auth[0]);
    boolean known = user != null && user[0].equals(auth[1]);
    switch (path) {
      case "/countries" -> reply(ex, 200, countries.entrySet().stream()
          .map(c -> json("code", c.getKey(), "name", c.getValue())).collect(list()));
      case "/stations" -> reply(ex, 200, stations.entrySet().stream()
          .filter(s -> List.of(q.getOrDefault("countries", "").split(","))
              .contains(s.getValue().country()))
          .map(s -> json("country", s.getValue().country(), "id", s.getValue().id(),
              "title", s.getValue().title(), "lat", s.getValue().lat(), "lon", s.getValue().lon(),
              "photographer", photographers.get(s.getKey()),
              "photoUrl", photos.containsKey(s.getKey()) ? "photos/" + s.getKey() : null))
          .collect(list()));
      case "/myProfile" -> {
        if (auth == null || user != null && !known) {
          reply(ex, 401, json("error", "credentials refused"));
        } else {
          users.put(auth[0], new String[] {auth[1], q.get("nickname"), q.get("license")});
          reply(ex, user == null ? 201 : 200, json("nickname", q.get("nickname")));
        }
      }
      case "/photoUpload", "/reportProblem" -> {
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean upload = path.equals("/photoUpload");
        String checksum = q.get("checksum");
        if (!known) {
          reply(ex, 401, json("error", "credentials refused"));
        } else if (!stations.containsKey(q.get("country") + "/" + q.get("stationId"))) {
          reply(ex, 404, json("error", "no such station"));
        } else if (upload ? body.length == 0 : q.getOrDefault("comment", "").isEmpty()) {
          reply(ex, 400, json("error", upload ? "no photo" : "no comment"));
        } else if (upload && checksum != null && !checksum.equals(HexFormat.of()
            .formatHex(MessageDigest.getInstance("MD5").digest(body)))) {
          reply(ex, 400, json("error", "checksum mismatch"));
        } else {
          Entry e = new Entry();
          e.id = entries.size() + 1;
          e.email = auth[0];
          e.country = q.get("country");
          e.stationId = q.get("stationId");
          e.comment = q.get("comment");
          e.type = q.get("type");
          e.photo = upload ? body : null;
          entries.add(e);
          reply(ex, 202, json("id", e.id, "state", e.state));
        }
      }
      case "/inbox" -> reply(ex, 200, entries.stream()
          .filter(e -> e.photo != null && e.state.equals("REVIEW"))
          .map(e -> json("id", e.id, "country", e.country, "stationId", e.stationId,
              "title", stations.get(e.country + "/" + e.stationId).title()))
          .collect(list()));
      case "/userInbox" -> {
        List<String> ids = List.of(q.getOrDefault("ids", "").split(","));
        reply(ex, known ? 200 : 401, known ? entries.stream()
            .filter(e -> e.email.equals(auth[0]) && ids.contains(String.valueOf(e.id)))
            .map(e -> json("id", e.id, "state", e.state)).collect(list())
            : json("error", "credentials refused"));
      }
      case "/review" -> {
        Entry e = entries.get(Integer.parseInt(q.get("id")) - 1);
        e.state = Boolean.parseBoolean(q.get("accept")) ? "ACCEPTED" : "REJECTED";
        if (e.photo != null && e.state.equals("ACCEPTED")) {
          photos.put(e.country + "/" + e.stationId, e.photo);
          photographers.put(e.country + "/" + e.stationId, users.get(e.email)[1]);
        }
        reply(ex, 200, json("id", e.id, "state", e.state));
      }
      case "/highscore" -> {
        Map<String, Long> counts = new TreeMap<>(photographers.entrySet().stream()
            .filter(p -> p.getKey().startsWith(q.get("country") + "/"))
            .collect(Collectors.groupingBy(Map.Entry::getValue, Collectors.counting())));
        reply(ex, 200, counts.entrySet().stream()
            .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
            .map(c -> json("name", c.getKey(), "photos", c.getValue())).collect(list()));
      }
      default -> {
        byte[] photo = path.startsWith("/photos/") ? photos.get(path.substring(8)) : null;
        if (photo == null) {
          reply(ex, 404, json("error", "not found"));
        } else {
          ex.sendResponseHeaders(200, photo.length);
          ex.getResponseBody().write(photo);
          ex.close();
        }
      }
    }
  }

  /** {email, password} from a Basic Authorization header, or null. */
  static String[] credentials(HttpExchange ex) {
    String header = ex.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("Basic ")) {
      return null;
    }
    String[] pair = new String(Base64.getDecoder().decode(header.substring(6)),
        StandardCharsets.UTF_8).split(":", 2);
    return pair.length == 2 && !pair[0].isEmpty() ? pair : null;
  }

  static java.util.stream.Collector<CharSequence, ?, String> list() {
    return Collectors.joining(",", "[", "]");
  }

  static String json(Object... kv) {
    StringBuilder s = new StringBuilder("{");
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      s.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":").append(
          v == null || v instanceof Number ? v
              : '"' + v.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"');
    }
    return s.append('}').toString();
  }

  static void reply(HttpExchange ex, int status, String body) throws java.io.IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json");
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }
}
