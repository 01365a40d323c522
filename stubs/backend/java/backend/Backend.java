/*
 * Stand-in for the app's server (not available here): a small HTTP server on this machine, at the
 * address of the app's setting (src/main/res/values/config.xml, api_host). It answers the app's API
 * calls from data.json beside it, keeps what the app sends (the chosen subject group, answers,
 * praises) and serves files/<name> for download. Answers carry their payload at rt.d.data; an
 * unknown order, paper or file answers 404.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request's path, less its leading slash, picks the answer, and its body is read as JSON,
 * with an empty body taken as an empty object. A null answer gives status 404 with rt.s 0. Paths
 * under files/ return the stored text as it is. Other answers are wrapped as rt.s 1 with
 * rt.d.data, and a plain acknowledgement gives null data. A paper's notes cover every question in
 * data. A praise shifts the note's count by the new praised flag minus the old one, so a repeated
 * praise does not add twice.
 */
public class Backend {
    /** Notes by others come in pages of this size; the paper brings page 0. */
    public static final int NOTES_PAGE = 2;
    private static final Object OK = "ok";
    public final JSONObject data;
    public final JSONObject answers = new JSONObject();
    public final String address;
    private final HttpServer server;

    public Backend() throws IOException {
        data = JSON.parseObject(read("stubs/backend/data.json"), Feature.OrderedField);
        Matcher setting = Pattern.compile("name=\"api_host\"[^>]*>([^<]+)<").matcher(read("src/main/res/values/config.xml"));
        setting.find();
        address = setting.group(1);
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring(1);
        JSONObject params = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object payload;
        synchronized (this) {
            payload = answer(api, params == null ? new JSONObject() : params);
        }
        byte[] body;
        if (payload == null) {
            body = JSON.toJSONString(new JSONObject().fluentPut("rt", new JSONObject().fluentPut("s", 0).fluentPut("msg", "not found: " + api))).getBytes(StandardCharsets.UTF_8);
        } else if (api.startsWith("files/")) {
            body = payload.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            JSONObject d = new JSONObject().fluentPut("data", payload == OK ? null : payload);
            body = JSON.toJSONString(new JSONObject().fluentPut("rt", new JSONObject().fluentPut("s", 1).fluentPut("d", d))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(payload == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String api, JSONObject params) {
        if (api.startsWith("files/")) {
            return data.getJSONObject("files").get(api.substring("files/".length()));
        }
        switch (api) {
            case "app/data":
                return data.get("app");
            case "subjectgroup/submit":
                data.getJSONObject("app").getJSONObject("p").getJSONObject("user").getJSONObject("profile").put("subjectgroup", params.getString("sg_key"));
                return OK;
            case "user_order/detail":
                return data.getJSONObject("orders").get(params.getString("id"));
            case "do_exercises/paper":
                return paper(params.getString("id"));
            case "do_exercises/notes":
                return notesPage(params.getString("id"), params.getIntValue("page"));
            case "do_exercises/praise":
                for (Object question : data.getJSONObject("notes").values()) {
                    for (Object each : ((JSONObject) question).getJSONArray("other")) {
                        JSONObject note = (JSONObject) each;
                        if (note.getString("id").equals(params.getString("id"))) {
                            note.put("praise", note.getIntValue("praise") + params.getIntValue("praised") - note.getIntValue("_praised"));
                            note.put("_praised", params.getIntValue("praised"));
                        }
                    }
                }
                return OK;
            case "do_exercises/submit":
                for (Object answer : params.getJSONArray("answers")) {
                    answers.put(((JSONObject) answer).getString("id"), ((JSONObject) answer).getString("answer"));
                }
                return OK;
            default:
                return null;
        }
    }

    /** The paper with its notes: the user's own and the first page of others' for each question. */
    private Object paper(String id) {
        JSONObject paper = data.getJSONObject("papers").getJSONObject(id);
        if (paper == null) return null;
        JSONObject self = new JSONObject(), other = new JSONObject();
        for (String question : data.getJSONObject("notes").keySet()) {
            self.put(question, data.getJSONObject("notes").getJSONObject(question).get("self"));
            other.put(question, notesPage(question, 0));
        }
        return ((JSONObject) paper.clone()).fluentPut("notes", new JSONObject().fluentPut("self", self).fluentPut("other", other));
    }

    private JSONArray notesPage(String question, int page) {
        JSONArray all = data.getJSONObject("notes").getJSONObject(question).getJSONArray("other");
        return new JSONArray(all.subList(Math.min(all.size(), page * NOTES_PAGE), Math.min(all.size(), (page + 1) * NOTES_PAGE)));
    }
}
