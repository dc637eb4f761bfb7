/*
 * Prepares pictures for display and upload. compressImage chains the steps: getSmallBitmap decodes
 * the file with a power-of-two sample size and turns it upright from its EXIF orientation.
 * compressScale then brings the longer side down to 1280 pixels, and the JPEG quality is lowered
 * in steps of 10 until the bytes fit 500 KB or the quality reaches 30. The clip methods cut the
 * centre square into a rounded square, and getImagePath joins relative addresses onto the picture
 * host. Every method is static and keeps no state.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.jaldedex.careconnect.net.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decoding, clipping to rounded squares, scaling, rotating and compressing.
 */
public class ImageUtils {
    /**
     * Longest side, in pixels, that compressScale lets a picture keep, and the size getSmallBitmap
     * asks the decoder for.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Byte limit compressImage aims for when choosing a JPEG quality: 500 KB, which is 512000
     * bytes.
     */
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * Bitmap from Base64 text (without the "data:...," prefix); null when it cannot be decoded.
     */
    public static Bitmap stringToBitmap(String string) {
        // Null or empty text gives null without reaching the decoder.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // Base64.decode throws on malformed text and decodeByteArray returns null for bytes
            // that are not an image, so null can come from either path.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The centre square of bitmap scaled to width x width, corners rounded by radius.
     */
    public static Bitmap ClipSquareBitmap(Bitmap bitmap, int width, int radius) {
        return clip(0, false, bitmap, width, radius);
    }

    /**
     * As ClipSquareBitmap, on a background of color.
     */
    public static Bitmap ClipSquareBitmapMax(int color, Bitmap bitmap, int width, int radius) {
        return clip(color, true, bitmap, width, radius);
    }

    /**
     * Shared body of both clip methods; a null bitmap or a non-positive width comes back
     * unchanged.
     */
    private static Bitmap clip(int color, boolean fill, Bitmap bitmap, int width, int radius) {
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        // The source square uses the shorter side and is centred on the longer one: a 400 x 300
        // bitmap gives side 300, left 50 and top 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, width);
        if (fill) {
            paint.setColor(color);
        }
        // The rounded rectangle is drawn first as a mask: in the paint's default opaque black
        // without fill, or in color with fill.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_ATOP draws the bitmap only where the mask is, so the corners stay transparent, and
        // the mask colour shows through any transparent pixels of the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // The centred square is stretched over the whole width x width output.
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), rect, paint);
        return output;
    }

    /**
     * The picture file decoded at about reqWidth x reqHeight and turned upright.
     */
    public static Bitmap decodeBitmapFileAndRotate(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // The second pass decodes at the chosen sample size; it gives null when the file is
        // missing or is not an image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return rotaingImageView(readPictureDegree(path), bitmap);
    }

    /**
     * The picture file decoded with its longer side at most 1280 pixels.
     */
    public static Bitmap getSmallBitmap(String path) {
        // Asks for at least 1280 x 1280, so the decoded picture can still be larger; compressScale
        // then reduces it.
        return decodeBitmapFileAndRotate(path, MAX_SIDE, MAX_SIDE);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A non-positive request keeps the full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles the sample while one more halving still leaves both sides at or above the
        // request. For a 4000 x 3000 file and 1280 x 1280, this gives 2 (2000 x 1500) and not 4
        // (1000 x 750).
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations are recognised; every other orientation value, and a
            // file whose EXIF cannot be read, gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * bitmap turned by angle degrees.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // Any multiple of 360, including 0, returns the same bitmap object rather than a copy.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Creates a new bitmap; a 90 or 270 degree turn swaps its width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * bitmap scaled to exactly width x height.
     */
    public static Bitmap getResizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The aspect ratio is not kept; filtering smooths the scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * bitmap scaled down so its longer side is at most 1280 pixels.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // When the picture is already small enough, the same object is returned.
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        // Example: 4000 x 3000 gives a scale of 0.32 and a result of 1280 x 960.
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * As compressScale; a wide-colour bitmap is decoded again from path in 8-bit colour first.
     */
    public static Bitmap compressScale(Bitmap bitmap, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        // Decodes path again, sampled for 1280 and forced to ARGB_8888; if that decode fails, the
        // bitmap passed in is scaled instead.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        return compressScale(decoded == null ? bitmap : decoded);
    }

    /**
     * Writes a smaller JPEG of the picture file into the app's picture folder and returns its
     * path; the original path when it cannot be read.
     */
    public static String compressImage(String path) {
        // Null when the file cannot be decoded; the original path is then returned and nothing is
        // written.
        Bitmap bitmap = compressScale(getSmallBitmap(path));
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality runs 90, 80, ... down to 30 at the lowest, so there are at most seven encodings;
        // the last one is written even if it is still over the limit.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 30) {
            // Reset so that each attempt replaces the previous bytes instead of adding to them.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(path).getParentFile();
        // The new file goes in the folder of the source file, and its name carries the current
        // time in milliseconds.
        File file = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream; if the write fails, the original path is returned.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getAbsolutePath();
    }

    /**
     * The app's picture folder (created when missing).
     */
    public static String generateImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable; a folder under
        // internal storage is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A full address for a picture: addresses with a scheme stand, a relative path is read from
     * the picture host.
     */
    public static String getImagePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Anything with a scheme, or a data: URI, is already complete.
        if (url.contains("://") || url.startsWith("data:")) {
            return url;
        }
        String host = HostSetting.getPictureHost();
        // One leading slash is dropped because the picture host ends with "/": "/a/b.jpg" becomes
        // the host followed by "a/b.jpg".
        return host + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * bitmap as a circular drawable.
     */
    public static Drawable roundBitmap(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // A circular shape replaces any corner radius set on the drawable.
        drawable.setCircular(true);
        return drawable;
    }
}
