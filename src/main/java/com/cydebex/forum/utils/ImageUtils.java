/*
 * Static Android image helpers for thumbnails, Glide loading, on-disk resizing, footer watermarks
 * and saving bitmaps or raw bytes to FileUtil.APP_FILE_SAVE_DIR. In the thumbnail path,
 * makeThumbnail derives edge limits from ScreenUtil.screenWidth and hands them to scaleThumbnail.
 * scaleThumbnail reads the source bounds, clamps them with getThumbnailDisplaySize, decodes a
 * sampled bitmap, applies the EXIF rotation and a scale, and compresses the result into the target
 * file. In the watermark path, addWatermarkAndLogo makes a taller canvas with a white band at the
 * bottom. addLogo, QRCodeUtil and addText then draw into that band in that order.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cydebex.forum.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;

@SuppressWarnings("all")
public class ImageUtils
{
    /**
     * 大宽图
     */
    public static final int TYPE_BIG_WIDTH_PIC  = 1;
    /**
     * 大长图
     */
    public static final int TYPE_BIG_HEIGHT_PIC = 2;
    /**
     * 普通图
     */
    public static final int TYPE_NORMAL_PIC     = 3;
    /**
     * 图片宽高比例最大值
     */
    public static final float MAX_IMAGE_RATIO = 5;

    /**
     * @param targetMaxEdge 最长边
     * @param targetMinEdge 最短边
     */
    public static ImageUtils.ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float targetMaxEdge, float targetMinEdge)
    {
        // A non-positive dimension yields a square of the minimum edge, so 0x100 with min 256
        // gives 256x256.
        if (srcWidth <= 0 || srcHeight <= 0)
            return new ImageUtils.ImageSize((int)targetMinEdge, (int)targetMinEdge);
        // Swapping puts the shorter edge in srcWidth, so one set of rules serves portrait and
        // landscape; the swap is undone before returning.
        boolean rotate = srcHeight < srcWidth;
        if (rotate)
        {
            float tmp = srcWidth;
            srcWidth = srcHeight;
            srcHeight = tmp;
        }
        // When the short edge is below the minimum, it is raised to the minimum and the long edge
        // is scaled with it but capped at the maximum, which can change the aspect ratio. Example:
        // 50x200 with min 100 and max 300 gives 100/50*200 = 400, capped to 300, so the result is
        // 100x300.
        if (srcWidth < targetMinEdge)
        {
            srcHeight = targetMinEdge / srcWidth * srcHeight;
            srcHeight = srcHeight > targetMaxEdge ? targetMaxEdge : srcHeight;
            srcWidth = targetMinEdge;
        }
        else if (srcHeight > targetMaxEdge)
        {
            // When the long edge exceeds the maximum, both edges shrink by max/long and the short
            // edge is held at or above the minimum. Example: 200x1000 with max 500 and min 100
            // gives 100x500.
            srcWidth *= targetMaxEdge / srcHeight;
            srcHeight = targetMaxEdge;
            srcWidth = srcWidth < targetMinEdge ? targetMinEdge : srcWidth;
        }
        if (rotate)
        {
            float tmp = srcWidth;
            srcWidth = srcHeight;
            srcHeight = tmp;
        }
        // The float edges are truncated toward zero, so 266.9 becomes 266.
        return new ImageUtils.ImageSize((int)srcWidth, (int)srcHeight);
    }

    /**
     * Mutable width/height pair; scaleThumbnail overwrites its fields in place to reuse it as a
     * crop rectangle.
     */
    public static class ImageSize
    {
        public int width  = 0;
        public int height = 0;

        public ImageSize(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 获取图片的横转向角度
     *
     * @param orientation EXIF相机方向
     * @return 旋转角度
     */
    public static float getImageRotate(int orientation)
    {
        // The EXIF rotate tags map to clockwise degrees for Matrix.postRotate; normal, undefined,
        // flip and transpose orientations all fall through to 0.
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90f;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180f;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270f;
            default:
                break;
        }
        return 0;
    }

    /**
     * 生成缩略图
     *
     * @param src           原图文件
     * @param target        缩略图文件
     * @param targetMaxEdge 最长边
     * @param targetMinEdge 最短边
     * @param format        压缩格式
     * @param quality       压缩质量
     * @return 是否成功
     */
    public static Boolean scaleThumbnail(File src, File target, int targetMaxEdge, int targetMinEdge, Bitmap.CompressFormat format, int quality)
    {
        BufferedOutputStream bos = null;
        Bitmap srcBitmap = null;
        Bitmap targetBitmap = null;
        try
        {
            /*
             * 先测量原始图片的大小，然后根据具体情况
             * 设定一个合理的dest显示范围(其中ImageUtils.getThumbnailDisplaySize做了最大最小阈值的判定工作)
             * ，按此范围获得合适的显示阀值后用于sample解码，这样所得到的原始图片是
             * 为显示而优化过的大小，之后再面对下一步的细化缩放就轻松很多。
             */
            int[] size = BitmapDecoder.decodeBound(src);
            // The first bound is passed as the width and the second as the height, so the display
            // size follows the source orientation.
            ImageUtils.ImageSize displaySize = getThumbnailDisplaySize(size[0], size[1], targetMaxEdge, targetMinEdge);
            srcBitmap = BitmapDecoder.decodeSampled(src.getPath(), displaySize.width, displaySize.height);
            /*
             * 分两步：
             *
             * 1）获取图片旋转角度，因为一些手机拍照后，原图片(未旋转)并不能正确显示(有翻转角angle)
             * ，在显示之前要按角度转回来，否则会失败
             * 2）第二次的缩放阀值判断，实际上是针对ImageUtils
             * .getThumbnailDisplaySize的返回条件特殊情况(srcBitmap在满足最大扇形区间范围内
             * ，直接跳过缩放
             */
            ExifInterface exifInterface = new ExifInterface(src.getAbsolutePath());
            // A file without an orientation tag reads as ORIENTATION_NORMAL and gets angle 0.
            float angle = getImageRotate(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);// 旋转
            float scale;
            /*
             * 判定原图片是否在满足一个屏幕(最长显示)的条件内
             */
            if ((srcBitmap.getWidth() >= targetMinEdge && srcBitmap.getHeight() <= targetMaxEdge && srcBitmap.getHeight() >= targetMinEdge && srcBitmap.getWidth() <= targetMaxEdge)
                || (srcBitmap.getWidth() == displaySize.width && srcBitmap.getHeight() == displaySize.height)) // 各自的高宽等都部和检测
            {
                scale = 1f;
            }
            else
            {
                // The larger of the two display/bitmap ratios becomes the scale. The crop edge on
                // that axis is the full bitmap edge, and the other crop edge is its display edge
                // divided by the same ratio. Because that ratio is the larger one, the derived
                // edge never exceeds the bitmap's own edge. Example: a 400x800 bitmap with a
                // 100x300 display gives ratios 0.25 and 0.375. The crop is then 266x800 from the
                // top-left corner, and scaling it by 0.375 yields about 100x300.
                float scale1 = ((float)displaySize.width) / (srcBitmap.getWidth());
                float scale2 = ((float)displaySize.height) / srcBitmap.getHeight();
                if (scale1 >= scale2)
                {
                    displaySize.width = srcBitmap.getWidth();// 确保高清(最高倍率被高清化了)
                    displaySize.height /= scale1;
                    scale = scale1;
                }
                else
                {
                    displaySize.width /= scale2;
                    // The crop rectangle is measured in bitmap pixels, not display pixels; the
                    // matrix scale below brings it to display size.
                    displaySize.height = (int)(srcBitmap.getHeight());// 确保高清(最高倍率被高清化了)
                    scale = scale2;
                }
            }
            // postScale after postRotate scales the already rotated image, and both apply in the
            // single createBitmap call.
            matrix.postScale(scale, scale);// 最终缩放的比例
            /*
             * 创建含有(按规则)缩放和原图旋转属性的图片后，进一步兼容Glide绘制时的最终裁剪策略(CENTER-CROP靠中裁剪),避免再经过Glide
             * 时不必要的裁剪动作，以达到真正的品质还原。
             */
            if (angle == 0 && scale == 1f)
            {
                targetBitmap = srcBitmap;
            }
            else
            {
                targetBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, displaySize.width, displaySize.height, matrix, true);
            }
            // FileOutputStream truncates any existing target file.
            bos = new BufferedOutputStream(new FileOutputStream(target));
            targetBitmap.compress(format, quality, bos);
            bos.flush();
            // The finally block still runs after this return; it closes the stream and recycles
            // both bitmaps, so the caller gets only the file.
            return true;
        } // end try
        catch (OutOfMemoryError e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        catch (IOException e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        finally
        {
            if (bos != null)
            {
                try
                {
                    bos.close();
                }
                catch (IOException e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (srcBitmap != null && !srcBitmap.isRecycled())
            {
                srcBitmap.recycle();
            }
            if (targetBitmap != null && (!targetBitmap.isRecycled()))
            {
                targetBitmap.recycle();
            }
        }
        // Reached only after an OutOfMemoryError or IOException has been caught.
        return false;
    }

    /**
     * 生成缩略图存储路径和缩略图
     *
     * @param context 上下文
     * @param file    原文件
     * @return 缩略图存储路径
     */
    public static String makeThumbnail(Context context, File file)
    {
        String thumbPath = StorageUtil.getWritePath(file.getName(), StorageType.TYPE_THUMB_IMAGE);
        File thumbnailFile = AttachmentStore.create(thumbPath);
        // A null file means no thumbnail can be written, so null is returned without decoding
        // anything.
        if (thumbnailFile == null)
        {
            return null;
        }
        // The thumbnail is always JPEG at quality 60, bounded by the screen-relative edges below.
        boolean ret = ImageUtils.scaleThumbnail(file, thumbnailFile, getImageMaxEdge(), getImageMinEdge(), Bitmap.CompressFormat.JPEG, 60);
        if (!ret)
        {
            // The target file is removed after a failure so that no partial thumbnail stays at
            // that path.
            AttachmentStore.delete(thumbPath);
            return null;
        }
        return thumbPath;
    }

    public static int getImageMaxEdge() {
        // Both edges are fractions of the screen width. On a 1080 px screen, max is 556 (from
        // 556.875) and min is 256 (from 256.5).
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    /**
     * 图片加载
     *
     * @param context 上下文
     * @param path    图片文件路径
     * @param target  展示控制
     */
    public static void loadImage(Context context, String path, ImageView target)
    {
        // The same color serves as placeholder and error image, and dontAnimate skips Glide's
        // crossfade when the image arrives.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.color.image_loading)
                .error(R.color.image_loading);
        loadImage(context, path, target, requestOptions);
    }

    /**
     * 图片加载
     *
     * @param context        上下文
     * @param path           图片文件路径
     * @param target         展示控制
     * @param requestOptions 加载设置
     */
    public static void loadImage(final Context context, String path, ImageView target, RequestOptions requestOptions)
    {
        // asBitmap makes Glide decode a still bitmap, so an animated GIF shows only its first
        // frame.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .into(target);
    }

    /**
     * 用户头像加载
     *
     * @param context       上下文
     * @param path          图像文件路径
     * @param userAvatarImg 展示控制
     */
    public static void loadRoundImage(Context context, String path, ImageView userAvatarImg)
    {
        // circleCrop clips avatars to a circle, and the default icon covers both loading and
        // failure.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .dontAnimate()
                .placeholder(R.drawable.icon_default)
                .error(R.drawable.icon_default);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(userAvatarImg);
    }

    /**
     * 得到图片压缩方式
     *
     * @param url 图片路径
     * @return 图片压缩方式
     */
    public static int getCompressType(String url)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only the dimensions are read and no pixels are allocated.
        BitmapFactory.decodeFile(url, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int maxEdge = outHeight >= outWidth ? outHeight : outWidth;
        int minEdge = outHeight <= outWidth ? outHeight : outWidth;
        // On a decode error BitmapFactory reports -1 for both edges, giving a ratio of 1 and
        // TYPE_NORMAL_PIC. Example: 1000x3000 has ratio 3, giving TYPE_BIG_HEIGHT_PIC, while
        // exactly 2:1 stays normal.
        float edgeRatio = (float)maxEdge / minEdge;
        if (edgeRatio > 2)
        {
            return maxEdge == outHeight ? TYPE_BIG_HEIGHT_PIC : TYPE_BIG_WIDTH_PIC;
        }
        return TYPE_NORMAL_PIC;
    }

    /**
     * 从某路径转存本地
     *
     * @param context    上下文
     * @param imageUrl   图片路径
     * @param saveFile   存储的文件夹
     * @param width      压缩的宽
     * @param height     压缩的高
     * @param quality    压缩质量
     * @param resizeType 缩放方式
     * @return 存储路径
     */
    public static String saveImage(Context context, String imageUrl, File saveFile, final int width, final int height, final int quality, final int resizeType)
    {
        String imageName = FileUtil.getFileNameNoFormat(imageUrl);
        // Whatever the source extension, the output name ends in .jpg because the bytes are
        // written as JPEG.
        String realName = imageName + ".jpg";

        //第一次：获取原图大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, options);

        int destHeight = options.outHeight;
        int destWidth = options.outWidth;
        float ratio = 0f;

        // Type 1 fits the height, type 2 fits the width, and type 3 fits inside both. Each only
        // shrinks; any other type keeps the source size, and ratio stays 0 when nothing changes.
        // Example for type 3: 1000x2000 with a 500x500 reference gives ratios 2 and 4, so the max
        // of 4 yields 250x500.
        switch (resizeType)
        {
            case 1: //按高度
                // A zero reference height means no height limit, which also avoids dividing by
                // zero.
                if (height != 0 && height < options.outHeight)
                {
                    ratio = (float)options.outHeight / height;
                    destWidth = (int)(options.outWidth / ratio);
                    destHeight = height;
                }
                break;
            case 2: //按宽度
                if (width != 0 && width < options.outWidth)
                {
                    ratio = (float)options.outWidth / width;
                    destHeight = (int)(options.outHeight / ratio);
                    destWidth = width;
                }
                break;
            case 3: //默认缩小
                float tempRatio = 0;
                if (height != 0)
                {
                    tempRatio = options.outHeight * 1.0f / height;
                }
                if (width != 0)
                {
                    float tempWidthRatio = (float)options.outWidth / width;
                    if (tempRatio != 0)
                    {
                        tempRatio = Math.max(tempRatio, tempWidthRatio);
                    }
                    else
                    {
                        tempRatio = tempWidthRatio;
                    }
                }

                ratio = tempRatio;
                if (ratio > 1)
                {
                    destWidth = (int)(options.outWidth / ratio);
                    destHeight = (int)(options.outHeight / ratio);
                }
                break;
            default:
                break;
        }
        BufferedOutputStream bos = null;
        try
        {
            Log.d("Image info", "source size[ " + options.outWidth + "*" + options.outHeight
                    + "], post size[ " + destWidth + "*" + destHeight
                    + " ], scale: " + ratio
                    + ", reference size[ " + width + "*" + height
                    + " ], quality: " + quality);

            // future.get() blocks until Glide finishes, and Glide rejects that call on the main
            // thread. Since the target size keeps the source aspect ratio, centerCrop trims at
            // most rounding pixels.
            FutureTarget<Bitmap> future = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().centerCrop())
                    .submit(destWidth, destHeight);
            Bitmap result = future.get();

            FileUtil.createOrExistsDir(saveFile);
            File saved = new File(saveFile, realName);
            bos = new BufferedOutputStream(new FileOutputStream(saved));
            result.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            // Clearing the future lets Glide reclaim the bitmap; this runs only when writing
            // succeeded.
            Glide.with(context).clear(future);
            return saved.getAbsolutePath();
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        finally
        {

            IOUtils.closeQuietly(bos);
        }
        // Any failure, including a Glide load or decode error, ends here with null.
        return null;

    }

    /**
     * 为图片添加底部的Logo、二维码和ID水印
     *
     * @param srcBitmap 原图
     * @param showID    展示id
     * @param url       拼接图片的url
     * @return 处理后的图片
     */
    public static Bitmap addWatermarkAndLogo(Context context, Bitmap srcBitmap, String showID, String url)
    {
        // bitmapWidth holds the source height and bitmapHeight the source width, and every
        // coordinate below uses them in that swapped sense.
        int bitmapWidth = srcBitmap.getHeight();
        int bitmapHeight = srcBitmap.getWidth();
        // Images with either edge at or below 150dp, or with no ID or URL, are returned unchanged
        // as the same object.
        if (bitmapWidth <= DisplayUtil.dip2px(context, 150) || bitmapHeight <= DisplayUtil.dip2px(context, 150) || TextUtils.isEmpty(showID) || TextUtils.isEmpty(url))
        {
            return srcBitmap;
        }
        // The output keeps the source width and adds an 80dp band below the source height.
        Bitmap bitmap = Bitmap.createBitmap(bitmapHeight, DisplayUtil.dip2px(context, 80) + bitmapWidth, Bitmap.Config.ARGB_8888);
        //创建图片并画上边距
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The band spans y from the source height to the bottom, behind the logo, QR code and text
        // drawn next.
        canvas.drawRect(0, bitmapWidth, bitmapHeight, bitmapWidth + DisplayUtil.dip2px(context, 80), paint);

        addLogo(context, bitmapWidth, bitmapHeight, canvas);
        QRCodeUtil.addQRCodeLogo(bitmap, url, bitmapHeight, bitmapWidth + DisplayUtil.dip2px(context, 80));
        addText(context, showID, bitmapWidth, bitmapHeight, canvas);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    private static void addText(Context context, String showID, int bitmapWidth, int bitmapHeight, Canvas canvas)
    {
        int textColor = context.getResources().getColor(R.color.colorTextGray8);
        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(context, 12));

        String showId = "ID/" + showID;
        float textWidth = paint.measureText(showId);
        float textHeight = paint.measureText(showId);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int)Math.ceil(fm.descent - fm.ascent);
        // The text is right-aligned 6dp from the right edge, and its baseline sits one line height
        // plus 4dp below the top of the band.
        canvas.drawText(showId, bitmapHeight - (textWidth + DisplayUtil.dip2px(context, 6)), bitmapWidth + height + DisplayUtil.dip2px(context, 4), paint);
    }

    private static void addLogo(Context context, int bitmapWidth, int bitmapHeight, Canvas canvas)
    {
        // The logo is stretched to exactly 80x40dp whatever its own aspect ratio.
        int logoWidth = DisplayUtil.dip2px(context, 80);
        int logoHeight = DisplayUtil.dip2px(context, 40);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pink_logo);
        //在原位图的基础上进行放大缩小
        int w = bitmap.getWidth(); // 获取图片的宽
        int h = bitmap.getHeight(); // 获取图片的高

        Matrix matrix = new Matrix();
        float wx = logoWidth * 1.0f / w;
        float wy = logoHeight * 1.0f / h;
        matrix.postScale(wx, wy);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        // The logo sits 6dp from the left and 25dp into the band, so with a 40dp height it ends
        // 65dp into the 80dp band.
        canvas.drawBitmap(resizedBitmap, DisplayUtil.dip2px(context, 6), bitmapWidth + DisplayUtil.dip2px(context, 25), null);
    }

    /**
     * 生成临时图（http下载/文件图）,调用者需要自己删除文件
     *
     * @param fileName 文件名称
     * @param data     文件数据
     */
    public static String saveFile(String fileName, byte[] data)
    {
        //文件为空或者为空文件夹
        if (data == null || data.length == 0)
        {
            // Null or empty data writes nothing and returns null.
            return null;
        }

        //第一步：创建文件夹
        FileUtil.createOrExistsDir(new File(FileUtil.APP_FILE_SAVE_DIR));

        //第三步：删除旧缓存文件
        String realFileName = SystemClock.uptimeMillis() + ".gif";
        // The name comes from uptime milliseconds with a .gif suffix whatever the bytes are.
        // Uptime restarts at boot, so a name can repeat, and any old file with it is deleted
        // first.
        File file = new File(FileUtil.APP_FILE_SAVE_DIR, realFileName);
        if (file.exists())
        {
            try
            {
                FileUtil.deleteFile(file);
            }
            catch (IOException e)
            {
                ThrowableExtension.printStackTrace(e);
            }
        }
        FileUtil.createOrExistsDir(file.getParentFile());

        //第四步：从data中获取数据写入file中，file中包含cachefile的所有信息
        FileOutputStream fileOutputStream = null;
        try
        {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            // The path is returned only after the full array is written; the finally block still
            // closes the stream.
            return file.getAbsolutePath();
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
            Log.e("存储出错", e.getMessage());
        }
        finally
        {
            try
            {
                // If opening the stream failed, fileOutputStream is null, and the resulting
                // NullPointerException is caught just below.
                fileOutputStream.close();
            }
            catch (Exception e)
            {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }

    /**
     * 缩略图保存在本地
     *
     * @param bitmap 图片位图
     * @return 图片文件路径
     */
    public static String saveBitmap(Bitmap bitmap)
    {
        //第一步：创建文件夹
        FileUtil.createOrExistsDir(new File(FileUtil.APP_FILE_SAVE_DIR));

        //第三步：删除旧缓存文件
        String realFileName = SystemClock.uptimeMillis() + ".png";
        // Same naming scheme as saveFile, but with a .png suffix.
        File file = new File(FileUtil.APP_FILE_SAVE_DIR, realFileName);
        if (file.exists())
        {
            file.delete();
        }

        //第四步：从data中获取数据写入file中，file中包含cachefile的所有信息
        FileOutputStream bos = null;
        try
        {
            file.createNewFile();
            bos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bos.flush();
            // Closing here and again in closeQuietly is harmless because closing a stream that is
            // already closed has no effect.
            bos.close();
            return file.getAbsolutePath();
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        finally
        {
            IOUtils.closeQuietly(bos);
        }
        return null;
    }

    /**
     * 保存原图
     *
     * @param bitmap 图片位图
     * @return 图片文件路径
     */
    public static String saveOriginBitmap(Bitmap bitmap)
    {
        //第一步：创建文件夹
        FileUtil.createOrExistsDir(new File(FileUtil.APP_FILE_SAVE_DIR));

        //第三步：删除旧缓存文件
        String realFileName = SystemClock.uptimeMillis() + ".gif";
        // The name ends in .gif, while the bytes below are PNG-encoded.
        File file = new File(FileUtil.APP_FILE_SAVE_DIR, realFileName);
        if (file.exists())
        {
            file.delete();
        }

        //第四步：从data中获取数据写入file中，file中包含cachefile的所有信息
        FileOutputStream bos = null;
        try
        {
            file.createNewFile();
            bos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            return file.getAbsolutePath();
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        finally
        {
            IOUtils.closeQuietly(bos);
        }
        return null;
    }

    /**
     * 逐步降低JPEG质量压缩图片，直到数据不超过100kb
     *
     * @param bitmap 原图
     * @return 压缩后的图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩（质量不能低于0）
        int options = 100;
        // Integer kilobytes mean the loop runs while the data is at least 101*1024 bytes. Quality
        // drops 10 per pass, so after at most ten passes it reaches 0 and stops whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options > 0)
        {
            //重置baos即让下一个baos.toByteArray()的指向一个内存地址
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }

        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // The bitmap is decoded again from the compressed bytes, so it is a new object with JPEG
        // artifacts, and the passed bitmap is not recycled.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return bitmap;
    }

    public static void loadBlurImage(Context context, String url, ImageView target)
    {
        // BlurTransformation(25, 4) blurs with radius 25 after downsampling by 4, which keeps a
        // strong blur cheap.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.colorContentViewBackground)
                .dontAnimate()
                .transform(new BlurTransformation(25, 4));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(target);
    }

}
