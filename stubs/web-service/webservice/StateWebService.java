// Stand-in for the state's web service (.../Uidreport/RestServiceImpl.svc/...), which can't be reached here.
// It keeps in memory, per centre (its five codes), what the app sends, and answers from that; the children
// come from a JSON file, {"district/project/circle/panchayat/awc": [child, ...]}. Only the path after the
// host counts, so the app's URLs stay as written and reach it through the HTTP proxy setting.
// Start: StateWebService <port> <children.json>
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StateWebService implements HttpHandler {
    private static final String SERVICE = "/Uidreport/RestServiceImpl.svc/";
    private static final String[] CODES = {"DistrictCode", "ProjectCode", "CircleCode", "PanchayatCode"};
    private static final String[] RECORD = {"DistrictCode", "ProjectCode", "CircleCode", "PanchayatCode", "AWCCode",
            "Aadhaar_No", "Caption1", "Caption2", "Caption3", "GEO_Lat", "GEO_Long", "AWCName", "Image1", "Image2", "Image3"};

    private final Map<String, JSONObject> centres = new HashMap<>();
    private final JSONObject children;
    private final HttpServer server;

    public StateWebService(int port, String childrenFile) throws IOException, JSONException {
        children = new JSONObject(new String(Files.readAllBytes(Paths.get(childrenFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        new StateWebService(Integer.parseInt(args[0]), args[1]);
        System.out.println("State web service stand-in listening on 127.0.0.1:" + args[0]);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.startsWith(SERVICE) ? path.substring(SERVICE.length()) : "";
        String[] parts = call.split("/");
        boolean get = exchange.getRequestMethod().equals("GET");
        JSONObject answer = null;
        int status = 200;
        try {
            if (!get && call.equals("AwwSaveDetails")) {
                answer = save(body(exchange).getJSONObject("AwDetails"));
            } else if (!get && call.equals("GetImage")) {
                answer = image(body(exchange).getJSONObject("ImageDetails"));
            } else if (get && parts.length == 6 && parts[0].equals("GetAWCInfo")) {
                JSONObject record = centres.get(call.substring("GetAWCInfo/".length()));
                answer = new JSONObject().put("ReturnAWCInforResult", record != null ? record : emptyRecord());
            } else if (get && parts.length == 6 && parts[0].equals("GetChildInfo")) {
                JSONArray list = children.optJSONArray(call.substring("GetChildInfo/".length()));
                answer = new JSONObject().put("ReturnChildInfoResult", list != null ? list : new JSONArray());
            }
            if (answer == null) {
                status = 404;
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = (answer != null ? answer.toString() : "{\"error\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    //AwwSaveDetails: keeps the centre's record, replacing one held before
    private JSONObject save(JSONObject details) throws JSONException {
        JSONObject record = new JSONObject();
        for (String name : RECORD) {
            record.put(name, details.getString(name));
        }
        JSONObject before = centres.put(key(details, "AWCCode"), record);
        return new JSONObject().put("InsertdataResult", before == null ? "Data saved successfully" : "Data updated successfully");
    }

    //GetImage: ImageType 001, 002 or 003 becomes Image1, Image2 or Image3 of a centre held
    private JSONObject image(JSONObject details) throws JSONException {
        JSONObject record = centres.get(key(details, "AwcCode"));
        String type = details.getString("ImageType");
        if (!type.matches("00[123]")) {
            throw new JSONException("ImageType " + type);
        }
        if (record == null) {
            return null;
        }
        record.put("Image" + type.charAt(2), details.getString("ImageInfo"));
        return new JSONObject().put("GetImageResult", "Image saved");
    }

    private static String key(JSONObject details, String awcCode) throws JSONException {
        StringBuilder key = new StringBuilder();
        for (String code : CODES) {
            key.append(details.getString(code)).append('/');
        }
        return key.append(details.getString(awcCode)).toString();
    }

    private static JSONObject emptyRecord() throws JSONException {
        JSONObject record = new JSONObject();
        for (String name : RECORD) {
            record.put(name, "");
        }
        return record;
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}
