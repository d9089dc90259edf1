/*
 * Part of the device stand-in (see DeviceStandIn): one connection speaking one JSON object per
 * line, the framing shared with the app's own device SDK (com.selvovan.powersdk.sdk.DeviceLink).
 */
package device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class LineConn {
    private final Socket socket;
    private final BufferedReader reader;
    private final Writer writer;

    LineConn(Socket socket) throws IOException {
        this.socket = socket;
        socket.setTcpNoDelay(true);
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    /** The next object, or null when the app closed the connection. */
    JsonObject read() throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            try {
                JsonElement element = JsonParser.parseString(line);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                System.err.println("device stand-in: bad line " + line);
            }
        }
        return null;
    }

    /** False once the connection is gone. */
    synchronized boolean send(JsonObject msg) {
        try {
            writer.write(msg.toString());
            writer.write('\n');
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** {"msg": name, k1: v1, ...}; values are numbers, strings, booleans or JsonElements. */
    static JsonObject msg(String name, Object... keyValues) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", name);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            msg.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return msg;
    }

    static JsonElement json(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    static double num(JsonObject o, String key, double def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : def;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
