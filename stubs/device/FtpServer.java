/*
 * Part of the device stand-in (see DeviceStandIn): the FTP servers of the base station (.2) and
 * of the Ray's air unit (.100), where the app uploads firmware (PowerSDKBaseStation.storfileFtp).
 * Plain RFC 959 subset: USER, PASS (root / the password the app sends), TYPE, PASV, STOR, SIZE,
 * QUIT. Stored files are kept in memory.
 */
package device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FtpServer implements DeviceStandIn.Service {
    static final String USER = "root";
    static final String PASSWORD = "<ftp-password>";

    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    FtpServer(DeviceStandIn standIn) {
    }

    @Override
    public void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        reply(out, "220 stand-in FTP ready");
        String user = null;
        boolean loggedIn = false;
        ServerSocket passive = null;
        try {
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String verb = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String arg = space < 0 ? "" : line.substring(space + 1).trim();
                if (!loggedIn && !verb.equals("USER") && !verb.equals("PASS") && !verb.equals("QUIT")) {
                    reply(out, "530 Not logged in");
                    continue;
                }
                switch (verb) {
                    case "USER":
                        user = arg;
                        reply(out, "331 Password required");
                        break;
                    case "PASS":
                        loggedIn = USER.equals(user) && PASSWORD.equals(arg);
                        reply(out, loggedIn ? "230 Logged in" : "530 Login incorrect");
                        break;
                    case "TYPE":
                        reply(out, "200 Type set to " + arg);
                        break;
                    case "PASV": {
                        if (passive != null) {
                            passive.close();
                        }
                        InetAddress local = socket.getLocalAddress();
                        passive = new ServerSocket();
                        passive.bind(new InetSocketAddress(local, 0));
                        int port = passive.getLocalPort();
                        reply(out, "227 Entering Passive Mode (" + local.getHostAddress().replace('.', ',') + ","
                                + (port / 256) + "," + (port % 256) + ")");
                        break;
                    }
                    case "STOR": {
                        if (passive == null) {
                            reply(out, "425 Use PASV first");
                            break;
                        }
                        reply(out, "150 Opening data connection");
                        Socket data = passive.accept();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        InputStream dataIn = data.getInputStream();
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = dataIn.read(buffer)) != -1) {
                            bytes.write(buffer, 0, len);
                        }
                        data.close();
                        passive.close();
                        passive = null;
                        files.put(arg, bytes.toByteArray());
                        reply(out, "226 Transfer complete");
                        break;
                    }
                    case "SIZE": {
                        byte[] file = files.get(arg);
                        reply(out, file == null ? "550 No such file" : "213 " + file.length);
                        break;
                    }
                    case "QUIT":
                        reply(out, "221 Bye");
                        return;
                    default:
                        reply(out, "502 Not implemented");
                        break;
                }
            }
        } finally {
            if (passive != null) {
                passive.close();
            }
        }
    }

    private static void reply(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
