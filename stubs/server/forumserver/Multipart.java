// Stand-in server: reads a multipart/form-data request body into its parts, as the app's Retrofit
// @PartMap uploads send them (a part name may carry its own filename attribute).
package forumserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** One part: a form field (filename null) or a file. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The parts of the request, or none when it is not multipart. The request body is left unread. */
    static List<Part> parts(RecordedRequest request) {
        List<Part> parts = new ArrayList<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/"))
            return parts;
        Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundaryMatch.find())
            return parts;
        byte[] body = request.getBody().clone().readByteArray();
        byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0)
                break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, contentType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find())
                        name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find())
                        filename = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            parts.add(new Part(name, filename, contentType, data));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
