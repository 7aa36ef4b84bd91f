/*
 * StubServer picks a Source, or a cached PNG wrapped as one, and hands it to serve. serve parses
 * the Range header and sets the status and headers, then pulls the chosen span from the Source in
 * 16 KiB chunks. Sources keep no state, so any request can start at any offset.
 */
package com.vv.jingcai.stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Binary payloads that StubServer generates in code (no binary file is kept in the repository):
 * a WAV tone used as "media", PNG pictures and the bytes of the update file, and serve() to send
 * them with Range support. Every byte depends only on its position and the total size, so a
 * resumed (Range) download fits the part fetched before.
 */
final class Payloads {
    /** Fills buf[0..len) with the bytes starting at pos. */
    interface Source {
        void fill(long pos, byte[] buf, int len);
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Map<String, byte[]> PNG_CACHE = new ConcurrentHashMap<>();

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private Payloads() {
    }

    /** A valid 8 kHz, 8-bit mono PCM WAV file of exactly size bytes (size >= 44) playing a 440 Hz tone. */
    static Source wav(long size) {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (size - 8))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) (size - 44));
        byte[] header = h.array();
        return (pos, buf, len) -> {
            for (int i = 0; i < len; i++) {
                long p = pos + i;
                buf[i] = p < 44 ? header[(int) p]
                        : (byte) (128 + (int) (90 * Math.sin(2 * Math.PI * 440 * (p - 44) / 8000.0)));
            }
        };
    }

    /** Arbitrary but fixed bytes (used for the update file). */
    static Source pattern() {
        return (pos, buf, len) -> {
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) ((pos + i) * 31 + 7);
            }
        };
    }

    /** A small PNG; names ending in "_s" are portrait (180x240), others landscape (320x180). */
    static byte[] png(String name) {
        return PNG_CACHE.computeIfAbsent(name, n -> {
            boolean portrait = n.endsWith("_s");
            int w = portrait ? 180 : 320, hgt = portrait ? 240 : 180;
            BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
            g.fillRect(0, 0, w, hgt);
            g.setColor(Color.WHITE);
            g.fillRect(w / 4, hgt / 4, w / 2, hgt / 2);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** GET/HEAD of a generated payload, honouring "Range: bytes=N-" / "bytes=N-M" (206). */
    static void serve(HttpExchange ex, String type, long size, Source source, int bytesPerSecond)
            throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (!head && !"GET".equals(ex.getRequestMethod())) {
            StubServer.sendBytes(ex, 405, "text/plain", StubServer.bytes("GET only"));
            return;
        }
        long from = 0;
        long to = size - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        // A header that does not match, such as a multi-range one, or a bare "bytes=-", is ignored
        // and the whole body is sent with 200. "bytes=-1000" on size 48000 gives 47000..47999, and
        // "bytes=100-999999" is clipped to 100..47999.
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, size - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from >= size || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                StubServer.sendBytes(ex, 416, "text/plain", StubServer.bytes("range not satisfiable"));
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        long length = to - from + 1;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        byte[] buf = new byte[16 * 1024];
        try (OutputStream out = ex.getResponseBody()) {
            for (long pos = from; pos <= to; ) {
                int n = (int) Math.min(buf.length, to - pos + 1);
                source.fill(pos, buf, n);
                out.write(buf, 0, n);
                pos += n;
                if (bytesPerSecond > 0) {
                    out.flush();
                    // Each chunk is throttled on its own: a full 16384-byte chunk at 8192 bytes
                    // per second sleeps 2000 ms.
                    Thread.sleep(n * 1000L / bytesPerSecond);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
