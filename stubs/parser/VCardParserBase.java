// Stand-in for com.android.vcard.VCardParser (AOSP vCard library, not served by Maven): a small working replacement.
package parser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import vcardcore.VCardImportSession;
import vcarderror.VCardParseException;

/**
 * Reads vCards line by line: unfolds continued lines, splits each property into name, parameters
 * and value, decodes quoted-printable and base64 values and hands them to the sessions.
 */
public abstract class VCardParserBase {
    private final List<VCardImportSession> sessions = new ArrayList<>();

    public void addHandler(VCardImportSession session) {
        sessions.add(session);
    }

    /** Turns the version's escape sequences in one value part into plain text. */
    protected abstract String unescape(String value);

    public void parse(InputStream stream) throws IOException, VCardParseException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        for (VCardImportSession session : sessions) {
            session.onStart();
        }
        boolean inCard = false;
        String line = null;
        String next = reader.readLine();
        while (next != null || line != null) {
            // gather one logical line: folded lines start with a space or tab, and a
            // quoted-printable value ending in '=' goes on in the next line
            if (line == null) {
                line = next;
                next = reader.readLine();
                continue;
            }
            if (next != null && !next.isEmpty() && (next.charAt(0) == ' ' || next.charAt(0) == '\t')) {
                line = line + next.substring(1);
                next = reader.readLine();
                continue;
            }
            if (next != null && line.endsWith("=") && line.toUpperCase(Locale.US).contains("QUOTED-PRINTABLE")) {
                line = line.substring(0, line.length() - 1) + next;
                next = reader.readLine();
                continue;
            }
            inCard = handleLine(line.trim(), inCard);
            line = null;
        }
        if (inCard) {
            throw new VCardParseException("vCard ends before END:VCARD");
        }
        for (VCardImportSession session : sessions) {
            session.onEnd();
        }
    }

    /** Returns whether a card is open after the line. */
    private boolean handleLine(String line, boolean inCard) throws VCardParseException {
        if (line.isEmpty()) {
            return inCard;
        }
        int colon = line.indexOf(':');
        if (colon < 0) {
            if (inCard) {
                throw new VCardParseException("Invalid line: " + line);
            }
            return false;
        }
        String[] head = line.substring(0, colon).split(";");
        String name = head[0].substring(head[0].indexOf('.') + 1).toUpperCase(Locale.US);
        String rawValue = line.substring(colon + 1);
        if (name.equals("BEGIN") && rawValue.trim().equalsIgnoreCase("VCARD")) {
            for (VCardImportSession session : sessions) {
                session.onEntryStarted();
            }
            return true;
        }
        if (name.equals("END") && rawValue.trim().equalsIgnoreCase("VCARD")) {
            if (!inCard) {
                throw new VCardParseException("END:VCARD without BEGIN:VCARD");
            }
            for (VCardImportSession session : sessions) {
                session.onEntryEnded();
            }
            return false;
        }
        if (!inCard) {
            return false;
        }
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (int i = 1; i < head.length; i++) {
            int equals = head[i].indexOf('=');
            // vCard 2.1 writes bare types such as TEL;CELL
            String key = equals < 0 ? "TYPE" : head[i].substring(0, equals).toUpperCase(Locale.US);
            String values = equals < 0 ? head[i] : head[i].substring(equals + 1);
            for (String value : values.split(",")) {
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value.replace("\"", ""));
            }
        }
        String encoding = params.containsKey("ENCODING") ? params.get("ENCODING").get(0).toUpperCase(Locale.US) : "";
        byte[] bytes = null;
        String text = rawValue;
        if (encoding.equals("B") || encoding.equals("BASE64")) {
            bytes = Base64.getMimeDecoder().decode(rawValue.replaceAll("\\s", ""));
        } else if (encoding.equals("QUOTED-PRINTABLE")) {
            Charset charset = params.containsKey("CHARSET") ? Charset.forName(params.get("CHARSET").get(0)) : StandardCharsets.UTF_8;
            text = new String(decodeQuotedPrintable(rawValue), charset);
        }
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\\' && i + 1 < text.length()) {
                part.append(ch).append(text.charAt(++i));
            } else if (ch == ';') {
                parts.add(unescape(part.toString()));
                part.setLength(0);
            } else {
                part.append(ch);
            }
        }
        parts.add(unescape(part.toString()));
        for (VCardImportSession session : sessions) {
            session.onProperty(name, params, parts, bytes);
        }
        return true;
    }

    private static byte[] decodeQuotedPrintable(String value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '=' && i + 2 < value.length()) {
                out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(ch);
            }
        }
        return out.toByteArray();
    }
}
