package com.selvovan.powersdk.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small FTP client (RFC 959): log in, binary passive STOR of one file, quit. Used for firmware
 * uploads to the base station and the air unit.
 */
public class FtpUploader {
    private static final int TIMEOUT = 5000;
    private static final Pattern PASV = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)");

    public interface Progress {
        void onProgress(int percent);
    }

    private Socket mControl;
    private BufferedReader mReader;
    private Writer mWriter;

    public void open(String host, String user, String password) throws IOException {
        mControl = new Socket();
        mControl.connect(new InetSocketAddress(host, 21), TIMEOUT);
        mControl.setSoTimeout(TIMEOUT);
        mReader = new BufferedReader(new InputStreamReader(mControl.getInputStream(), "UTF-8"));
        mWriter = new OutputStreamWriter(mControl.getOutputStream(), "UTF-8");
        expect(reply(), 220);
        int code = command("USER " + user);
        if (code == 331) {
            code = command("PASS " + password);
        }
        expect(code, 230);
        expect(command("TYPE I"), 200);
    }

    public void store(String localPath, String remotePath, Progress progress) throws IOException {
        File file = new File(localPath);
        String pasv = commandLine("PASV");
        Matcher m = PASV.matcher(pasv);
        if (!pasv.startsWith("227") || !m.find()) {
            throw new IOException("PASV: " + pasv);
        }
        String host = m.group(1) + "." + m.group(2) + "." + m.group(3) + "." + m.group(4);
        int port = Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6));
        Socket data = new Socket();
        data.connect(new InetSocketAddress(host, port), TIMEOUT);
        try {
            int code = command("STOR " + remotePath);
            if (code != 150 && code != 125) {
                throw new IOException("STOR answered " + code);
            }
            OutputStream out = data.getOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int last = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sent += len;
                    int percent = file.length() == 0 ? 100 : (int) (sent * 100 / file.length());
                    if (percent != last) {
                        last = percent;
                        progress.onProgress(percent);
                    }
                }
                out.flush();
            } finally {
                in.close();
            }
        } finally {
            data.close();
        }
        expect(reply(), 226);
    }

    public void close() {
        if (mControl == null) {
            return;
        }
        try {
            command("QUIT");
        } catch (IOException ignored) {
        }
        try {
            mControl.close();
        } catch (IOException ignored) {
        }
    }

    private int command(String line) throws IOException {
        return code(commandLine(line));
    }

    private String commandLine(String line) throws IOException {
        mWriter.write(line + "\r\n");
        mWriter.flush();
        return replyLine();
    }

    private int reply() throws IOException {
        return code(replyLine());
    }

    /**
     * Reads one reply, skipping the lines of a multi-line one ("123-...").
     */
    private String replyLine() throws IOException {
        String line = mReader.readLine();
        if (line != null && line.length() > 3 && line.charAt(3) == '-') {
            String code = line.substring(0, 3);
            do {
                line = mReader.readLine();
            } while (line != null && !(line.startsWith(code + " ") || line.equals(code)));
        }
        if (line == null) {
            throw new IOException("ftp server closed the connection");
        }
        return line;
    }

    private static int code(String line) throws IOException {
        try {
            return Integer.parseInt(line.substring(0, 3));
        } catch (RuntimeException e) {
            throw new IOException("bad ftp reply: " + line);
        }
    }

    private static void expect(int code, int wanted) throws IOException {
        if (code != wanted) {
            throw new IOException("ftp answered " + code + ", expected " + wanted);
        }
    }
}
