/*
 * Handles each /zekraneh/ request under one lock. The body is read as JSON, and the four create
 * endpoints need a session-id header naming a session that login issued. Rows are appended to the
 * seeded tables with the next free id, and replies are "1", "0" or a whole table as JSON. Sessions
 * are held only by this instance, so after restart earlier session ids no longer count as logged
 * in.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for Zekraneh's REST server, which can't be had: the endpoints the app posts to under
 * /zekraneh/, with users, entries, comments, replies and contest answers kept in memory, seeded
 * from seed.json beside this file. It also answers the Parse SDK under /parse/ (a plain stand-in
 * for that hosted service) and serves placeholder Quran page images under /quran/.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.ZekranehServer
 */
public class ZekranehServer {

    public static final int PORT = 8080;
    /** The date format the app's receivers parse. */
    private static final Gson OUT = new GsonBuilder().setDateFormat("MMM d, yyyy").create();
    /** The app's default Gson, for what it sends (offline comments). */
    private static final Gson IN = new Gson();

    private final JsonObject store;
    private final Set<String> sessions = new HashSet<String>();
    /** The paths the Parse SDK called, in order. */
    public final List<String> parseCalls = new CopyOnWriteArrayList<String>();
    private HttpServer server;

    public ZekranehServer(String seedFile) throws IOException {
        try (Reader r = new FileReader(seedFile, StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        new ZekranehServer("stubs/server/seed.json").start(PORT);
        System.out.println("Zekraneh stand-in server on http://127.0.0.1:" + PORT + "/");
    }

    public ZekranehServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/zekraneh/", this::handleApi);
        // Every Parse call, whatever its method or body, gets 200 with an empty JSON object,
        // whereas the hosted Parse service answers a save with the object's fields such as
        // objectId and createdAt.
        server.createContext("/parse/", ex -> {
            parseCalls.add(ex.getRequestURI().getPath());
            reply(ex, 200, "{}", "application/json");
        });
        server.createContext("/quran/", this::handlePage);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public JsonArray table(String name) {
        return store.getAsJsonArray(name);
    }

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring("/zekraneh/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String session = ex.getRequestHeaders().getFirst("session-id");
        boolean loggedIn = session != null && sessions.contains(session);
        String answer;
        switch (endpoint) {
            case "login": answer = login(JsonParser.parseString(body).getAsJsonObject()); break;
            case "createCommentV2": answer = loggedIn ? addComment(JsonParser.parseString(body).getAsJsonObject(), new Date()) : "0"; break;
            case "offLineCreateComment": answer = loggedIn ? addOffLineComments(JsonParser.parseString(body).getAsJsonArray()) : "0"; break;
            case "createAnswerComment": answer = loggedIn ? addAnswerComment(JsonParser.parseString(body).getAsJsonObject()) : "0"; break;
            case "createRightelAnswer": answer = loggedIn ? addRightelAnswer(JsonParser.parseString(body).getAsJsonObject()) : "0"; break;
            case "updateSiagh": answer = like("siagh", JsonParser.parseString(body).getAsJsonObject(), "siaghId"); break;
            case "updateComment": answer = like("comment", JsonParser.parseString(body).getAsJsonObject(), "commentId"); break;
            case "allSiagh": answer = table("siagh").toString(); break;
            case "allComment": answer = table("comment").toString(); break;
            case "allRightelAnswers": answer = table("rightelAnswer").toString(); break;
            case "allAnswerComment":
                int known = JsonParser.parseString(body).getAsJsonObject().get("lastAnswerListSize").getAsInt();
                answer = table("answerComment").size() > known ? table("answerComment").toString() : "0";
                break;
            default: reply(ex, 404, "", "text/plain"); return;
        }
        reply(ex, 200, answer, "application/json; charset=utf-8");
    }

    private String login(JsonObject user) {
        for (JsonElement u : table("user")) {
            JsonObject known = u.getAsJsonObject();
            if (known.get("username").equals(user.get("username")) && known.get("password").equals(user.get("password"))) {
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                return session;
            }
        }
        return "0";
    }

    private long nextId(String table) {
        long id = 0;
        for (JsonElement row : table(table)) id = Math.max(id, row.getAsJsonObject().get("id").getAsLong());
        return id + 1;
    }

    private String date(Date date) {
        return OUT.toJson(date).replace("\"", "");
    }

    private String addComment(JsonObject c, Date date) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("comment"));
        row.add("authorId", c.get("authorId"));
        row.addProperty("commentDate", date(date));
        row.addProperty("likeNumber", c.has("likeNumber") ? c.get("likeNumber").getAsInt() : 0);
        row.add("commentText", c.get("commentText"));
        row.add("siaghId", c.get("siaghId"));
        table("comment").add(row);
        return "1";
    }

    private String addOffLineComments(JsonArray comments) {
        for (JsonElement c : comments) {
            JsonElement sent = c.getAsJsonObject().get("commentDate");
            addComment(c.getAsJsonObject(), sent == null ? new Date() : IN.fromJson(sent, Date.class));
        }
        return "1";
    }

    private String addAnswerComment(JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("answerComment"));
        row.add("answerCommentText", a.get("answerCommentText"));
        row.add("authorId", a.get("authorId"));
        row.addProperty("answerCommentDate", date(new Date()));
        row.add("commentId", a.get("commentId"));
        row.add("siaghId", a.get("siaghId"));
        table("answerComment").add(row);
        return "1";
    }

    private String addRightelAnswer(JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("rightelAnswer"));
        row.add("answerText", a.get("answerText"));
        row.add("authorId", a.get("authorId"));
        row.addProperty("date", date(new Date()));
        row.add("siaghId", a.get("siaghId"));
        row.addProperty("isCorrect", false);
        table("rightelAnswer").add(row);
        return "1";
    }

    /** A like (isFavorite true) adds one to the row's count, an unlike takes one off. */
    private String like(String table, JsonObject update, String idKey) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("id").getAsLong() == update.get(idKey).getAsLong()) {
                int likes = row.get("likeNumber").getAsInt();
                row.addProperty("likeNumber", update.get("isFavorite").getAsBoolean() ? likes + 1 : Math.max(0, likes - 1));
                return "1";
            }
        }
        return "0";
    }

    /** A placeholder image for pageNNN.png: the page number on a pale page. */
    private void handlePage(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("page(\\d{3})\\.png").matcher(ex.getRequestURI().getPath());
        int page = m.find() ? Integer.parseInt(m.group(1)) : 0;
        if (page < 1 || page > 604) {
            reply(ex, 404, "", "text/plain");
            return;
        }
        BufferedImage image = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF8E1));
        g.fillRect(0, 0, 120, 180);
        g.setColor(new Color(0x1B5E20));
        g.drawRect(4, 4, 111, 171);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        String text = Integer.toString(page);
        g.drawString(text, (120 - g.getFontMetrics().stringWidth(text)) / 2, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void reply(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
