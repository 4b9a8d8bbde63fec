package com.cydebex.forum.utils;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringCodingUtils {
    public static byte[] getBytes(String s, Charset charset) {
        // Old API levels use the overload that takes the name; if that name is not supported, the
        // method prints the stack trace and returns null.
        if (Build.VERSION.SDK_INT < 9) {
            try {
                return s.getBytes(charset.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return s.getBytes(charset);
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);
        // x is advanced inside the body because an escape consumes two or six characters.
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                if (x >= len)
                    throw new IllegalArgumentException(
                            "Malformed escape at end of string.");
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    if (x + 4 > len)
                        throw new IllegalArgumentException(
                                "Malformed   \\uxxxx   encoding.");
                    // Read the xxxx
                    int value = 0;
                    // Builds the value one hex digit at a time, most significant first: "4e2d"
                    // gives 0x4, 0x4e, 0x4e2, then 0x4e2d.
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // A backslash before any other character keeps that character, so "\\" yields
                    // one backslash.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
}
