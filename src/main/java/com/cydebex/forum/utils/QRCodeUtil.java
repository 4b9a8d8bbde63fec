/*
 * Builds and reads QR codes with ZXing on Android bitmaps. Writing goes through encode, which
 * turns a BitMatrix into a black-and-white bitmap, then drawLogo and a PNG write, or draws a small
 * code onto a caller's picture. Reading runs readBytes, then decodeSampled to bound the bitmap
 * size, then decode, which tries two binarizers; intermediate bitmaps are recycled where they were
 * made.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeUtil {

    /** Larger pictures are subsampled before the search for a code. */
    private static final int MAX_DECODE_EDGE = 1280;

    private QRCodeUtil() {
    }

    /**
     * Writes a QR code of the content as a PNG of width x height to the file, with the logo (may
     * be null) in its middle. False when the content is empty or encoding or writing fails.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0 || TextUtils.isEmpty(filePath)) {
            return false;
        }
        Bitmap bitmap = null;
        OutputStream out = null;
        try {
            // A logo hides part of the code, so the highest error correction is used then.
            bitmap = encode(content, width, height, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M, 1);
            if (logo != null) {
                drawLogo(bitmap, logo);
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            // A parent directory that cannot be created returns false before any stream is opened.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (WriterException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed and the code bitmap recycled on every path, early return and
            // exceptions included; the caller's logo is not touched.
            IOUtils.closeQuietly(out);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Draws a QR code of the url onto the bottom-right corner of the picture (width x height are
     * its size), below the text line of a footer strip. Returns the same bitmap.
     */
    public static Bitmap addQRCodeLogo(Bitmap target, String url, int width, int height) {
        // An immutable bitmap cannot back a Canvas, so it is returned unchanged, as is a null
        // target or an empty url.
        if (target == null || TextUtils.isEmpty(url) || !target.isMutable()) {
            return target;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Sizes are dp scaled by density: at density 3 the margin is 18 px and the code at most
        // 150 px, or a third of the shorter side if smaller, e.g. 100 px on a 300x600 picture.
        int margin = (int) (6 * density);
        int size = Math.min((int) (50 * density), Math.min(width, height) / 3);
        // A shorter side under 3 px gives size 0, so nothing is drawn.
        if (size <= 0) {
            return target;
        }
        try {
            // A zero quiet zone lets the modules fill the whole size x size square.
            Bitmap code = encode(url, size, size, ErrorCorrectionLevel.M, 0);
            Canvas canvas = new Canvas(target);
            // Positions use the given width and height, not the bitmap's own: at density 3 on
            // 300x600, left = 300 - 100 - 18 = 182 and top = 600 - 100 - 12 = 488.
            int left = width - size - margin;
            int top = height - size - (int) (4 * density);
            canvas.drawBitmap(code, left, top, null);
            code.recycle();
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Looks for a QR code in a picture given by http(s) URL, data: URI, content:// or file:// URI,
     * or plain file path. Blocks (network, decoding): call it off the main thread. Null when there
     * is no picture or no code.
     */
    public static Result parseQRcode(Context context, String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            byte[] data = readBytes(context, urlOrPath);
            if (data == null) {
                return null;
            }
            bitmap = decodeSampled(data);
            return bitmap == null ? null : decode(bitmap);
        } catch (IOException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    private static Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level, int margin)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Each module becomes an opaque black or white pixel at index y * w + x; e.g. x = 3, y = 2
        // in a 200-wide matrix lands at 403.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** The logo fills a fifth of the code's width, centred, on a thin white frame. */
    private static void drawLogo(Bitmap code, Bitmap logo) {
        int w = code.getWidth();
        int h = code.getHeight();
        int lw = logo.getWidth();
        int lh = logo.getHeight();
        if (lw <= 0 || lh <= 0) {
            return;
        }
        // The logo keeps its aspect ratio: a 400-wide code with a 100x60 logo gives scale 0.8 and
        // an 80x48 logo.
        float scale = w / 5f / lw;
        int dw = Math.round(lw * scale);
        int dh = Math.round(lh * scale);
        // For that example on a square code, left = (400 - 80) / 2 = 160 and top = (400 - 48) / 2
        // = 176.
        int left = (w - dw) / 2;
        int top = (h - dh) / 2;
        Canvas canvas = new Canvas(code);
        // The white frame is a twentieth of the logo width but at least 2 px, here max(2, 4) = 4.
        int frame = Math.max(2, dw / 20);
        // Clipping limits drawColor to the framed rectangle, so only that area turns white before
        // the logo is scaled into it.
        canvas.clipRect(left - frame, top - frame, left + dw + frame, top + dh + frame);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + dw, top + dh), null);
    }

    private static Result decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // HybridBinarizer goes first; on NotFoundException, reset clears the reader's state
            // and the global binarizer gets a second try, with null when neither finds a code.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            reader.reset();
        }
        try {
            // The global binarizer does better on some low-contrast pictures.
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static Bitmap decodeSampled(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only reads the dimensions without allocating pixels; unreadable data leaves
        // them non-positive and yields null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the halved longer edge still reaches 1280: for 4000x3000, 4000
        // / 2 = 2000 doubles it, 4000 / 4 = 1000 stops, so about 2000x1500 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_DECODE_EDGE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readBytes(Context context, String urlOrPath) throws IOException {
        // The lowercased copy serves only the scheme tests; the original string is used for the
        // URI, URL and payload so their case is kept.
        String lower = urlOrPath.toLowerCase();
        if (lower.startsWith("data:")) {
            int comma = urlOrPath.indexOf(',');
            // Only base64 data URIs are read, e.g. "data:image/png;base64,..."; malformed base64
            // throws IllegalArgumentException, which parseQRcode catches.
            if (comma < 0 || !lower.substring(0, comma).endsWith(";base64")) {
                return null;
            }
            return Base64.decode(urlOrPath.substring(comma + 1), Base64.DEFAULT);
        }
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(urlOrPath).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                // Any non-2xx status, e.g. 404 or 304, returns null instead of reading a response
                // body.
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                in = connection.getInputStream();
            } else if (lower.startsWith("content://") || lower.startsWith("file://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(urlOrPath));
            } else {
                File file = new File(urlOrPath);
                if (!file.isFile()) {
                    return null;
                }
                in = new FileInputStream(file);
            }
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copied in 8 KiB chunks until end of stream, so the whole image is held in memory.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            IOUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
