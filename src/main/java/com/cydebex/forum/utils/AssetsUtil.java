/*
 * Reads an asset file into a String: openFile opens it, inputStream2String copies it, and finally
 * closes the stream; an IOException gives null.
 */
package com.cydebex.forum.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    /*
     * 读取文件为String*/
    public static String getStringAssets  (Context context, String string) {
        InputStream open = null;

        try {
            open = openFile(context ,string);
            return inputStream2String(open);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(open);
        }
    }
    /*打开assets中的文件*/
    public static InputStream openFile(Context context , String file) throws IOException {
        return context.getAssets().open(file);
    }
    /*读取输入流中的数据*/
    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1; toString then decodes with the platform
        // default charset.
        for (int i = -1; (i = in.read()) != -1; ) {
            out.write(i);
        }
        return out.toString();
    }
}
