// Stands in for a Novatek dashcam: HTTP commands GET /?custom=1&cmd=N[&par=P][&str=S] answered in <Function> XML, the files on its card, the push port 3333 and an MJPEG live view on 8192.
package com.garsavex.camstand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

/**
 * Every command gets {@code <Function><Cmd>N</Cmd><Status>0</Status></Function>}; the ones the
 * detection and the first preview read get their fields too (CameraUtils.parse, DomParseUtils,
 * NovatekRepository): 3024 card present, 2016 not recording, 3029 SSID/PASSPHRASE (the SSID passes
 * CameraUtils.checkSsid), 8567 an eight-field identity, 3012 a version, 2019 the live-view links,
 * 3031 a one-item menu and 3014 its state. Port 3333 keeps the connection open and pushes nothing.
 * The card (its section below) holds a few files of each kind: 3015 lists them, a GET of a file's
 * path serves it (Range too), 4001 on that path gives its thumbnail and 4003 deletes it.
 */
public class NovatekStandIn extends CameraStandIn {
    public String ssid = "NVT_camstand";
    public String passphrase = "12345678";

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, httpPort, this::serveHttp);
        tcp(address, 3333, (socket, in, out) -> {
            log("PUSH 3333");
            while (in.read() != -1) {
                // The app's urgent bytes and anything else are dropped.
            }
        });
        mjpeg(address, 8192);
    }

    private String answer(String path, Map<String, String> query) {
        String cmd = query.get("cmd");
        if (!"/".equals(path) || !"1".equals(query.get("custom")) || cmd == null) return null;
        String fields = "";
        switch (cmd) {
            case "3024":
                fields = "<Value>1</Value>";
                break;
            case "2016":
                fields = "<Value>0</Value>";
                break;
            case "3029":
                fields = "<SSID>" + ssid + "</SSID><PASSPHRASE>" + passphrase + "</PASSPHRASE>";
                break;
            case "8567":
                fields = "<String>camstand;0;DEFAULT;" + factory + ";0;CS-NVT;0;V1.0.0</String>";
                break;
            case "3012":
                fields = "<String>CS-NVT V1.0.0</String>";
                break;
            case "2019":
                String live = "http://" + host + ":8192";
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><MovieLiveViewLink>" + live
                        + "</MovieLiveViewLink><PhotoLiveViewLink>" + live + "</PhotoLiveViewLink></LIST>";
            case "3031":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><Item><Name>SPEED_UNIT</Name><Cmd>9057</Cmd>"
                        + "<MenuList><Option><Index>0</Index><Id>km/h</Id></Option><Option><Index>1</Index><Id>mph</Id></Option>"
                        + "</MenuList></Item></LIST>";
            case "3014":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><Cmd>9057</Cmd><Status>0</Status></LIST>";
            case "3015":
                return fileList();
            case "4003":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>4003</Cmd><Status>"
                        + (deleteFile(query.get("str")) ? "0" : "-1") + "</Status></Function>";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>" + cmd + "</Cmd><Status>0</Status>"
                + fields + "</Function>";
    }

    // ---- HTTP, read by hand: 4003 names a file by its FPATH with raw backslashes, which the JDK's server refuses ----

    /** One request a connection: a card file's path (with ?custom=1&cmd=4001, its thumbnail), else a command. */
    private void serveHttp(Socket socket, InputStream in, OutputStream out) throws IOException {
        String[] request = line(in).split(" ");
        String range = null;
        for (String header; !(header = line(in)).isEmpty(); ) {
            if (header.regionMatches(true, 0, "Range:", 0, 6)) range = header.substring(6).trim();
        }
        String target = request.length > 1 ? request[1] : "/";
        log(request[0] + " " + target + (range == null ? "" : " Range: " + range));
        int q = target.indexOf('?');
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
        CardFile file;
        synchronized (card) {
            file = card.get("A:" + path.replace('/', '\\'));
        }
        if (file != null && "4001".equals(query.get("cmd"))) {
            reply(out, "200 OK", "image/jpeg", file.thumbnail.length, null);
            out.write(file.thumbnail);
        } else if (file != null) {
            serveFile(out, file, range);
        } else {
            String body = answer(path, query);
            byte[] bytes = (body == null ? "Not Found" : body).getBytes(StandardCharsets.UTF_8);
            reply(out, body == null ? "404 Not Found" : "200 OK", "text/xml", bytes.length, null);
            out.write(bytes);
        }
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    private static void reply(OutputStream out, String status, String type, long length, String extra) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + (extra == null ? "" : "\r\n" + extra) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** The file, or the part that a "bytes=FROM-[TO]" range asks for (206), in eighths {@link #pace} ms apart. */
    private void serveFile(OutputStream out, CardFile file, String range) throws IOException {
        int from = 0;
        int to = file.data.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            from = Integer.parseInt(fromTo[0].trim());
            if (fromTo.length > 1 && !fromTo[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(fromTo[1].trim()));
        }
        String type = file.fpath.endsWith(".JPG") ? "image/jpeg" : "video/mp2t";
        if (from > to) {
            reply(out, "416 Range Not Satisfiable", type, 0, "Content-Range: bytes */" + file.data.length);
            return;
        }
        if (from > 0) System.out.println("  camera: " + file.fpath + " resumed from byte " + from);
        reply(out, range == null ? "200 OK" : "206 Partial Content", type, to - from + 1,
                range == null ? null : "Content-Range: bytes " + from + "-" + to + "/" + file.data.length);
        int chunk = Math.max(256, file.data.length / 8);
        for (int at = from; at <= to; at += chunk) {
            out.write(file.data, at, Math.min(chunk, to + 1 - at));
            out.flush();
            try {
                Thread.sleep(pace);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ---- The card: the table that 3015, the file GETs, 4001 and 4003 read ----

    /** A file on the card, as the 3015 list gives it. */
    private static final class CardFile {
        final String fpath;
        final LocalDateTime time;
        final int attr;
        final byte[] data;
        final byte[] thumbnail;

        CardFile(String fpath, LocalDateTime time, int attr, byte[] data, byte[] thumbnail) {
            this.fpath = fpath;
            this.time = time;
            this.attr = attr;
            this.data = data;
            this.thumbnail = thumbnail;
        }
    }

    /** A 2 s H.264 clip, 160x90, in MPEG-TS (zlib, then Base64): each clip on the card is made from it. */
    private static final String CLIP = "eNrVV2lUE1kWrrBFUJpN4Ch6LAa1RSGpJCyCFrui4gIIqGAbK5WCxKwkwRBwAUQURUFa0CiyiCyyCSiCLdqIbGq7oLSCqOACI9ICaouCSOaFnhm7/82Z"
            + "Mz+G+vFy33333vfd9+5XdePtZmQIeQzNg0jXIEhFUkGksZjpK4xJOsuXC8REmO56QrKdixMITb7D86bq/+vxdoMMIahcfwI7RBqCFlZoVaomx+PtC7Br"
            + "lBtPYH8ODUEW6sH0ypqgSYDdHULIvhAUPW2X+ty7ISimTo8G6R+LNYLI7ZhapzukHsPYkF5Jh8ehEcQIgjQhknrQMjCel65e5PR3v6q0AYKOtkp19smy"
            + "viu9HSuq023a4Q6rgcFIuoMdbAvjIgkB04AoYSBO9jALIwg7BAELKyjAgLrGd5m3rR3sHuQJLNkEDhY8RWIFnwiVwXQEYdjSETodKDkymdiZSpXL5d4k"
            + "yIiyncsmRHxMSBFJwqjqnSgcmYAP7ERiGVcklDrDOMbCcJQGS4hQlAGzCRZfhPNQmjPijMCYEOMrpASKRDKckUgajQELCJRDRMLSCBaQHGGxVAFcwciU"
            + "sFEaBQFOYIAF3EiCzVRHpAEPpgQThhEozQHGORKRAGMCVxoskxB8PlcKpMWRi9m4DAh4uABFAASMDbAbR4mEBEqn2dBocCgmlTHFUh5XrLb6I0i4mCkK"
            + "DZUSMtSWDss4EuAlBQnwRSIexgET5r90NFjKB7z+pkBgoWRiH5wrwGRqLFyhjJDwMWAE9Cx+hARTMHGRQIzJwBwHxySTYFwhCAEMJZjaJlSCCQj1fiym"
            + "WAFkLhulAxljY2KA3USdDYvJ4mLq3dhcCTGRn5zghnFkLCCJxISQGSYSg9U/lGLgziMUID5Kt0f+KTIFXCHQS3FCSOARMtQOgScAqE9WQkg5wFuCM/+d"
            + "sXpdgqO4JBQWsMDxqjMDE6CmIHC4Oh8UoTgAUayOO/GLRaIOTkCQyggxagdzAfbpYnBfoDbAdYJ4WDgoBfXFQjGgfon98ZCpavzdkyHrE13Rt8Nj47q1"
            + "L4zXtSfnP/HIclm2u/wm3+HZWEl7TBE+OyHF9/daf2Lmw3NzD16pUGmgobu/BAY+lifuFSCGkVmboqh6h1TJuSN+HV18fsVbTzacVDXWq7Dpyclpsz6a"
            + "xx44ML++b6Q5M/hN0dSbFgscKQXIZRPjQHblroN+H1fhGgfvFmfVvoJJxcLWgRt3KRR3gN3U/gFvsP5mR0Riu3JTyjqR6+pnj9jyEuduX9vWnYyx/imO"
            + "ZcP3Ojsatwnf39r8amvOh+rBhVfXj6wS/5QTX6JZq0+pMI5WWCbpxW+8KBcNP3isQQncFtuh/aFcSrojol5u3bQ+ZaONlaPP4bTohx7O9Y2a7V7Wbsd3"
            + "nwtuCvn0sgjv2zXLY+WhwoRZ5OelI4s86gwPZMx8Ln3mRc13yd4gEJZuvFgWHHzg6TNXHaLi7DUtsn/aui6nNZ1Dt8wBdrNcv9S9Kn+/Mstj7PcNg51n"
            + "1lXqInR88wJWqP/Pw/czM8pCG1bF/JrTnG5pDdfqFhZ+iKq//3GEEWf49tn55fsitt/g+uH3sl2bfbpfvaDZ7+Pa9n96m8dTwl3zqs8N9rfohxyf6jX1"
            + "xYb6mGLlKZV9JF15XFeDfPLHuJqwDo9++dVT6y8V0V41pYqOrCXEm1NenhLT59M/Yl4nT/dcb6vMDX6tnVufUf+G0lPSm3EUulR9OWUxQ9P/y0wUYDe/"
            + "c7Cj7Ez+idfWVoLovJV3lPNjtyk7UC2/UpcjOuNDeTYlo0dLamoM9BIL4L1lI2Mfs1f+4HX6SKbjjdICvSoD6uK3IV9ttzf/TVpsI0pp39I5J+Dkw5vJ"
            + "4Xq3+J9NCt0u1rBPiO1KOzdHpsjH/fVml1QiaZcbSqnZLbQ3jqLo9ASzp9Q51dgLy8aArrjHBadPcr63TIix9fJw1xW8Fs4PSMt4YLZydqriyief/Mey"
            + "7tU+X6x+T4uPHXdZYAuwL14G/S++FArl9p+qRk4ryLUJRPp4UfoMs13j3sg0A2p8/FjYzPApOx0jqnJ7eElO+QN6L+lVrv2/vOM1oSKeqG/aWGO0MqOL"
            + "tG84oHxeXcilWmWFQ+qXezn1q6tiOUJBSKvzpgHPHUmo1Op27qMyZe5icuK5r0Y+17zdjIwmcT9jNIn7GaNJ3M84kUEneX/oL/2M6UWaETTV8d23fsb9"
            + "hBXfnUrKg0h3l8ysffHIfI8lRFrAysyqblPNTVEqhhs/NSduup7Gs3h6u8h0bXFLqGGD3ao2vLME6pv7+fRTF+vmCyVbWuuKXB/ha+OiGBkhdyLeLcUq"
            + "dfk7ZyV9bbFsYPfj8+IysH4S+di+GXtqpuzCyKkH2la9T4K25sTfv9D368CN3PCdrWEOC618aFrtjCVNgKvOjP+Cq32LtH3dzsNrNAvmfHwc/Ruv+Hp1"
            + "6iaN31zc+3zGssejv6KUYw17TwXp2X83tt9srsWPziHDngY9r0co7vq8NwfksRU5b8zvFDxkLA26xGgaNQmMeqk3uq7lu++L6KM719hGd2ar0N4Bplkb"
            + "uVzHTGWXElTQtf9y9DkDibl+xZTWoC1Df99cJQZcNZ7EXDWexFw1nsRcXQK4SlrY9heuGnwCr33wB+RPXM10j4zbvWqF6dLPVlN1XlywqFomfpnCSIA1"
            + "I9r7N1SHcFzNe3MKzw+eu32ncc/Ghb/Uz3Yq++yu4lTk9Uwx/2q4f5FOT7Jiq9Z5TVna2TEXWS25Cdecrpwn3ppBwbun/bB6+Ms02PNLD2988JDFrCWI"
            + "osi2JuvMjLuHUfeoq9UDt1UHdzx6kXXYeev8pnWa3Bs1mM9qJ1DvJpO43k0mcb2bTOJ6X0oF9R5Xs+s/fsv/iRcmQTlGanJ84wUpk7XNnWoW8ns3yX6K"
            + "hS4H18arz8+pf/x+x897e/kVevQtJf7aEY8CD8/STfe5GDC6z5BxeLT8dUvHUF3loeRTQ2nvS2/Js/I9+xz4yVdHukz9VYmFB5YFXPCquh8eHWoUfMPJ"
            + "omVnEjY3sKr7H8HLKCw=";

    /** The card by FPATH (A:\\CARDV\\MOVIE\\Front\\2024_0101_120000_001A.TS), oldest first. */
    private final Map<String, CardFile> card = new LinkedHashMap<>();
    /** Files recorded so far: they number the names and set the times, a minute apart. */
    private int recorded;
    /** Milliseconds between the eighths of a file that a GET sends, so that a download can be stopped half-way. */
    public int pace = 150;

    public NovatekStandIn() {
        record("MOVIE", "Front", true);
        addFile("MOVIE", "Rear");
        addFile("MOVIE", "B");
        addFile("EMR", "Front");
        addFile("PARK", "Front");
        addFile("PHOTO", "Front");
        addFile("PHOTO", "Front");
        addFile("PHOTO", "Rear");
    }

    /**
     * Records a file onto the card, as a snapshot or a recording does, and gives its FPATH. folder:
     * MOVIE (normal), EMR (urgent, ATTR 33), PARK (time-lapse) or PHOTO (a picture); side: Front or
     * Rear as a folder of its own, or A (front) or B (rear) as the last letter of the name alone.
     */
    public String addFile(String folder, String side) {
        return record(folder, side, false);
    }

    private synchronized String record(String folder, String side, boolean gps) {
        int n = ++recorded;
        LocalDateTime time = LocalDateTime.of(2024, 1, 1, 12, 0).plusMinutes(n - 1);
        boolean photo = "PHOTO".equals(folder);
        boolean front = "Front".equals(side) || "A".equals(side);
        String name = time.format(DateTimeFormatter.ofPattern("yyyy_MMdd_HHmmss")) + String.format("_%03d", n)
                + (front ? "A" : "B") + (photo ? ".JPG" : ".TS");
        String fpath = "A:\\CARDV\\" + folder + "\\" + (side.length() > 1 ? side + "\\" : "") + name;
        Color color = Color.getHSBColor(n / 9f, 0.6f, 0.8f);
        CardFile file = new CardFile(fpath, time, "EMR".equals(folder) ? 33 : 32,
                photo ? jpeg(640, 360, color, false) : clip(time, n, gps), jpeg(160, 90, color, !photo));
        synchronized (card) {
            card.put(fpath, file);
        }
        return fpath;
    }

    /** The base clip, n null packets longer so that sizes differ; with gps, a fix a second in packets of their own (PID 0x301). */
    private static byte[] clip(LocalDateTime time, int n, boolean gps) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(CLIP)))) {
            byte[] packet = new byte[188];
            for (int i = 0; in.readNBytes(packet, 0, 188) == 188; i++) {
                ts.write(packet);
                if (gps && i % 8 == 0) {
                    byte[] record = String.format("gps:%s N:22.5%02d E:113.9%02d 60.5 90",
                            time.plusSeconds(i / 8).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")), i, i)
                            .getBytes(StandardCharsets.US_ASCII);
                    byte[] data = new byte[188];
                    Arrays.fill(data, (byte) 0xFF);
                    data[0] = 0x47;
                    data[1] = 0x43; // payload start, PID 0x301
                    data[2] = 0x01;
                    data[3] = (byte) (0x10 | i / 8 & 0x0F);
                    System.arraycopy(record, 0, data, 4, record.length);
                    data[4 + record.length] = 0;
                    ts.write(data);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] nul = new byte[188];
        nul[0] = 0x47;
        nul[1] = 0x1F;
        nul[2] = (byte) 0xFF;
        nul[3] = 0x10;
        for (int i = 0; i < n; i++) ts.write(nul, 0, 188);
        return ts.toByteArray();
    }

    /** A picture of one colour with a white disc, or a white "play" triangle for a clip's thumbnail. */
    private static byte[] jpeg(int width, int height, Color color, boolean play) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        int d = height / 2;
        if (play) g.fillPolygon(new int[]{width / 2 - d / 3, width / 2 - d / 3, width / 2 + d / 2},
                new int[]{height / 2 - d / 2, height / 2 + d / 2, height / 2}, 3);
        else g.fillOval(width / 2 - d / 2, height / 2 - d / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Whether the card holds that FPATH. */
    public boolean holds(String fpath) {
        synchronized (card) {
            return card.containsKey(fpath);
        }
    }

    /** The bytes that a GET of that FPATH serves, or null. */
    public byte[] data(String fpath) {
        synchronized (card) {
            CardFile file = card.get(fpath);
            return file == null ? null : file.data.clone();
        }
    }

    /** 3015: one File a file, as CameraUtils.getFileList reads it. */
    private String fileList() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>");
        List<CardFile> files;
        synchronized (card) {
            files = new ArrayList<>(card.values());
        }
        for (CardFile f : files) {
            xml.append("<ALLFile><File><NAME>").append(f.fpath.substring(f.fpath.lastIndexOf('\\') + 1))
                    .append("</NAME><FPATH>").append(f.fpath).append("</FPATH><SIZE>").append(f.data.length)
                    .append("</SIZE><TIMECODE>").append(f.time.toEpochSecond(ZoneOffset.UTC))
                    .append("</TIMECODE><TIME>").append(f.time.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")))
                    .append("</TIME><ATTR>").append(f.attr).append("</ATTR></File></ALLFile>");
        }
        return xml.append("</LIST>").toString();
    }

    /** 4003: true when the card held the file. */
    private boolean deleteFile(String fpath) {
        synchronized (card) {
            return fpath != null && card.remove(fpath) != null;
        }
    }
}
