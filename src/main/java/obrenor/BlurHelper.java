/*
 * Prepares local photos for upload and sends face-effect requests. Images are decoded with a
 * power-of-two sample size, turned upright when they are JPEG, and re-encoded as JPEG beside the
 * source under a "_c.jpg" name. That path goes to HttpClient together with a per-endpoint
 * parameter populator and result mapper, and some requests send no file and pass an empty path
 * instead. Every URL is HostUrlsKt.getTricksHost() plus a fixed endpoint path. The parse methods
 * turn a JSONObject response into a ResultWrapper list of MidImage, ChangeImage or FaceInfo, and
 * the static helpers forward to them or fill in masked default arguments.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance fields, so every method works only from its arguments, the files they name and
 * the helpers it calls.
 */
public final class BlurHelper {

    /**
     * Single shared instance; because the class holds no fields, calls made through it share no
     * state.
     */
    public static final BlurHelper instance = new BlurHelper();

    // Applies the default arguments selected by the bit mask.
    public static String requestGenderWithDefaults(BlurHelper helper, List list, String path,
            RequestOptions2 onHttpCallback, int ype, boolean useLocalThumb, int mask, Object marker)
            throws ApiException {
        // Bit 4 replaces the callback with null and bit 0x10 forces useLocalThumb to true; other
        // bits and marker are ignored. For mask 0x14 the call becomes requestGender(list, path,
        // null, ype, true).
        return helper.requestGender(list, path, (mask & 4) != 0 ? null : onHttpCallback, ype,
                (mask & 0x10) != 0 ? true : useLocalThumb);
    }

    /**
     * Static forwarder to parseMidImages on the given helper; accessParseId, accessParseScores and
     * accessParseChangeImages below do the same for their parsers.
     */
    public static final ResultWrapper<MidImage> accessParseMidImages(BlurHelper helper, Object json) {
        return helper.parseMidImages(json);
    }

    // Applies the default arguments selected by the bit mask.
    public static String requestMagicFaceWithDefaults(BlurHelper helper, String id, String path,
            RequestOptions2 httpCallback, int esp, boolean isShift, int mask, Object marker) throws ApiException {
        // Same mask layout as requestGenderWithDefaults: bit 4 drops httpCallback to null and bit
        // 0x10 sets isShift to true, so mask 0 passes every argument through unchanged.
        return helper.requestMagicFace(id, path, (mask & 4) != 0 ? null : httpCallback, esp,
                (mask & 0x10) != 0 ? true : isShift);
    }

    // Applies the default arguments selected by the bit mask.
    public static String requestAgeTransformWithDefaults(BlurHelper helper, List list, String path,
            RequestOptions2 onHttpCallback, int esp, boolean useMobileData, int mask, Object marker)
            throws ApiException {
        // With mask 4 the given useMobileData is kept but no callback is sent; with mask 0x10 the
        // callback is kept and useMobileData becomes true.
        return helper.requestAgeTransform(list, path, (mask & 4) != 0 ? null : onHttpCallback, esp,
                (mask & 0x10) != 0 ? true : useMobileData);
    }

    public static final String accessParseId(BlurHelper helper, Object json) {
        return helper.parseId(json);
    }

    public static final ResultWrapper<FaceInfo> accessParseScores(BlurHelper helper, Object json, int n2, int n3) {
        return helper.parseScores(json, n2, n3);
    }

    public static final ResultWrapper<ChangeImage> accessParseChangeImages(BlurHelper helper, Object json) {
        return helper.parseChangeImages(json);
    }

    // Applies the default arguments selected by the bit mask.
    public static ResultWrapper<FaceInfo> requestAppearanceScoreWithDefaults(BlurHelper helper, String path,
            RequestOptions2 httpCallback, boolean takePhoto, int tpe, int mask, Object marker) throws ApiException {
        // Here the bits sit one place lower: bit 2 nulls httpCallback and bit 4 forces takePhoto
        // to false, which selects compressForUpload inside requestAppearanceScore; tpe always
        // passes through.
        return helper.requestAppearanceScore(path, (mask & 2) != 0 ? null : httpCallback,
                (mask & 4) != 0 ? false : takePhoto, tpe);
    }

    /**
     * Returns a rotated copy and recycles the input only when a different object came back, so
     * afterwards the caller must use the returned bitmap. A null result or any exception leaves
     * the input unrecycled and returns it.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The matrix is applied to the full width and height with filtering on, so a 90 or 270
            // degree turn swaps the output dimensions.
            Bitmap resultImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            if (resultImage == null) {
                return bitmap;
            }
            // Bitmap.createBitmap can return the source itself when nothing changes, such as a
            // rotation of 0; recycling it then would destroy the result.
            if (!Intrinsics.areEqual(resultImage, bitmap)) {
                bitmap.recycle();
            }
            return resultImage;
        } catch (Exception unused) {
            return bitmap;
        }
    }

    /**
     * * 计算一次剪裁采样率 * 2基指数
     * * * @return
     * inSampleSize
     */
    public final int calcSampleSize(
            int w, int h
    ) {
        // Odd sizes are rounded up to even before comparing. For a 3000 x 2000 image the larger
        // side 3000 is above 2048 and at most 4096, so the result is 4.
        int n = w % 2 == 1 ? w + 1 : w;
        int n2 = h % 2 == 1 ? h + 1 : h;
        int sam = 1;
        int reqSize = 1024;
        // Only the larger side matters. Each band doubles the limit, so a side up to 1024 gives 1
        // and a side up to 64 x 1024 = 65536 gives 64.
        if (Math.max(n, n2) > reqSize) {
            if (Math.max(n, n2) <= reqSize * 2) {
                sam = 2;
            } else if (Math.max(n, n2) <= reqSize * 4) {
                sam = 4;
            } else if (Math.max(n, n2) <= reqSize * 8) {
                sam = 8;
            } else if (Math.max(n, n2) <= reqSize * 16) {
                sam = 16;
            } else if (Math.max(n, n2) <= reqSize * 32) {
                sam = 32;
            } else if (Math.max(n, n2) <= reqSize * 64) {
                sam = 64;
            } else {
                // Past 65536 the ratio to 1024 is rounded up, and the exponent climbs from 6 until
                // 2^rev covers it. A 70000 side gives ceil(68.36) = 69; 64 is too small, so rev
                // becomes 7 and the result is 128.
                double actual = (Math.max(n, n2) * 1.0d) / reqSize;
                actual = Math.ceil(actual);
                int rev = 6;
                while (actual > Math.pow(2, rev)) {
                    rev++;
                }
                sam = (int) Math.pow(2, rev);
            }
        }
        return sam;
    }

    /**
     * * 计算一次剪裁采样率 * 2基指数
     * * * @return
     * inSampleSize
     */
    public final int calcSampleSizeLarge(
            int w, int h
    ) {
        // Same banding as calcSampleSize with a 2000 limit. For a 4500 x 3000 image the side 4500
        // is above 4000 and at most 8000, so the result is 4; sides up to 2000 give 1.
        int n = w % 2 == 1 ? w + 1 : w;
        int n2 = h % 2 == 1 ? h + 1 : h;
        int sam = 1;
        int reqSize = 2000;
        if (Math.max(n, n2) > reqSize) {
            if (Math.max(n, n2) <= reqSize * 2) {
                sam = 2;
            } else if (Math.max(n, n2) <= reqSize * 4) {
                sam = 4;
            } else if (Math.max(n, n2) <= reqSize * 8) {
                sam = 8;
            } else if (Math.max(n, n2) <= reqSize * 16) {
                sam = 16;
            } else if (Math.max(n, n2) <= reqSize * 32) {
                sam = 32;
            } else if (Math.max(n, n2) <= reqSize * 64) {
                sam = 64;
            } else {
                // Past 64 x 2000 = 128000 the same power-of-two search runs on ceil(side / 2000).
                // For a 130000 side that is 65, so rev climbs to 7 and the result is 128.
                double actual = (Math.max((double) n, (double) n2) * 1.0d) / reqSize;
                actual = Math.ceil(actual);
                int rev = 6;
                while (actual > Math.pow(2, rev)) {
                    rev++;
                }
                sam = (int) Math.pow(2, rev);
            }
        }
        return sam;
    }

    /**
     * Returns the path of a quality-75 JPEG copy, or oldPath when the source is missing, cannot be
     * decoded or any step throws. An existing file at getThumbnailPath(oldPath) is returned as is,
     * without being compared to the source.
     */
    public final String compressForUpload(String oldPath) {
        File oldPhote = new File(oldPath);
        if (!oldPhote.exists()) {
            return oldPath;
        }
        String newPath = getThumbnailPath(oldPath);
        File newFile = new File(newPath);
        if (newFile.exists()) {
            return newPath;
        }
        boolean compress = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the header, filling outWidth, outHeight and outMimeType
        // without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        long length = oldPhote.length();
        float size = (((float) length) / 1024.0f) / 1024.0f;
        // Compression is chosen when either side exceeds 2000 pixels or the file exceeds 5 MiB, so
        // a 3000 x 1500 photo of 2 MiB qualifies on its width alone.
        if (outWidth > 2000 || outHeight > 2000 || size > 5.0f) {
            compress = true;
        }
        if (compress) {
            BitmapFactory.Options finalOpt = options;
            finalOpt.inJustDecodeBounds = false;
            // The same options object serves the full decode, so inSampleSize divides each side of
            // the decoded bitmap by that factor.
            finalOpt.inSampleSize = calcSampleSizeLarge(outWidth, outHeight);
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            Bitmap bm = BitmapFactory.decodeFile(oldPath, options);
            if (bm == null) {
                return oldPath;
            }
            // Only JPEG sources are rotated. bm is replaced by the result, and rotateBitmap
            // recycles the unrotated bitmap when it makes a new one.
            if (Intrinsics.areEqual(options.outMimeType, "image/jpg") ||
                    Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                bm = rotateBitmap(bm, LayerValidator.getExifRotation(oldPath) * 1.0f);
            }
            baos = new ByteArrayOutputStream();

            // Encoding into memory first means the output file is created only after the JPEG
            // bytes exist, so a failure inside compress leaves no file behind.
            bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);

            fos = new FileOutputStream(newFile);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            bm.recycle();
        } catch (Exception e) {
            // The streams are closed, and newFile is deleted only once its stream was opened, so
            // the exists() check cannot later return a partly written thumbnail; the caller then
            // gets oldPath.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e3) {
                }
            }
            if (fos != null) {
                newFile.delete();
            }
            return oldPath;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e5) {
                }
            }
            throw th;
        }
        // Reached only on success. fos is closed here because the try only flushed it, and closing
        // baos a second time has no effect on a ByteArrayOutputStream.
        try {
            fos.close();
        } catch (Exception e6) {
        }
        try {
            baos.close();
        } catch (Exception e7) {
        }
        return newPath;
    }

    public final String getThumbnailPath(String filepath) {
        String str;
        // Null or blank input gives an empty path. Otherwise "_c.jpg" is appended to the text
        // before the file name's last ".", so a name like photo.png becomes photo_c.jpg whatever
        // the source format, and dots in the folders are kept.
        if (filepath == null || StringsKt.isBlank(filepath)) {
            str = "";
        } else {
            // A dot counts only when it comes after the last '/'. For /tmp/a.b/photo nothing is
            // cut, and the result is /tmp/a.b/photo_c.jpg.
            int dot = filepath.lastIndexOf('.') > filepath.lastIndexOf('/') ? filepath.lastIndexOf('.') : -1;
            String substring = filepath.substring(0, dot < 0 ? filepath.length() : dot);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            str = Intrinsics.stringPlus(substring, "_c.jpg");
        }
        return str;
    }

    @VisibleForTesting
    public final String compressImage(String oldPath) {
        Intrinsics.checkNotNullParameter(oldPath, "oldPath");
        File oldPhote = new File(oldPath);
        if (!oldPhote.exists()) {
            return oldPath;
        }
        String newPath = getThumbnailPath(oldPath);
        File newFile = new File(newPath);
        if (newFile.exists()) {
            return newPath;
        }
        boolean compress = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        long length = oldPhote.length();
        float size = (((float) length) / 1024.0f) / 1024.0f;
        // A side over 1024 pixels or a file over 1 MiB triggers downsampling through
        // calcSampleSize, which gives 2 for a 1600 x 1200 photo.
        if (outWidth > 1024 || outHeight > 1024 || size > 1.0f) {
            compress = true;
        }
        if (compress) {
            BitmapFactory.Options finalOpt = options;
            finalOpt.inJustDecodeBounds = false;
            finalOpt.inSampleSize = calcSampleSize(outWidth, outHeight);
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            Bitmap bm = BitmapFactory.decodeFile(oldPath, options);
            if (bm == null) {
                return oldPath;
            }
            if (Intrinsics.areEqual(options.outMimeType, "image/jpg") ||
                    Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                bm = rotateBitmap(bm, LayerValidator.getExifRotation(oldPath) * 1.0f);
            }
            baos = new ByteArrayOutputStream();
            // The first encode uses quality 90; the loop below runs only while the encoded size
            // exceeds 1024 * 1024 bytes.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            int to = 80;
            // Each pass clears the buffer, re-encodes at the current quality and then lowers it by
            // 10, so it tries 80, 70 and on down to 20. When to reaches 10 the loop stops, and the
            // quality-20 bytes are written even if they still exceed 1 MiB.
            while (baos.toByteArray().length > 1024 * 1024 && to != 10) {
                baos.reset();//重置baos即清空baos
                bm.compress(Bitmap.CompressFormat.JPEG, to, baos);//这里压缩options%，把压缩后的数据存放到baos中
                to = to - 10;
            }
            fos = new FileOutputStream(newFile);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            bm.recycle();
        } catch (Exception e) {
            // On an Exception both streams are closed and the caller gets oldPath back.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e3) {
                }
            }
            return oldPath;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e5) {
                }
            }
            throw th;
        }
        // Success path: fos is still open after the try, so it is closed here; the repeated close
        // of baos has no effect.
        try {
            fos.close();
        } catch (Exception e6) {
        }
        try {
            baos.close();
        } catch (Exception e7) {
        }
        return newPath;
    }

    /**
     * * 等比缩放图片到指定大小 * * @param bitmap * @return
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales the image so its longer side is 2000 pixels, keeping the aspect ratio, writes a
        // quality-75 JPEG of the result to a new cache file, and returns the scaled bitmap. Inputs
        // within 2000 x 2000 come back unchanged, and any exception gives null.
        Bitmap bm = null;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap.getWidth() <= 2000 && bitmap.getHeight() <= 2000) {
                return bitmap;
            }
            float p = (bitmap.getWidth() * 1.0f) / bitmap.getHeight();
            // p is width over height. A 3000 x 1500 image gives p = 2 and a 2000 x 1000 result,
            // while 1500 x 3000 gives p = 0.5 and a 1000 x 2000 result.
            if (p == 1) {
                bm = Bitmap.createScaledBitmap(bitmap, 2000, 2000, true);
            } else if (p > 1) {
                bm = Bitmap.createScaledBitmap(bitmap, 2000, ((int) (2000 / p)), true);
            } else {
                bm = Bitmap.createScaledBitmap(bitmap, ((int) (2000 * p)), 2000, true);
            }
            String photoPath = FileCacheUtil.createCacheFile(AppContext.getContext(), ".jpg");
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos = new FileOutputStream(new File(photoPath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
            // The input is recycled only after the file is written, so on an exception it is still
            // usable while null is returned.
            bitmap.recycle();
        } catch (Exception e) {
            return null;
        } finally {
            // The finally block runs on every exit, including the early return of the unscaled
            // input, when both streams are still null.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e5) {
                }
            }
        }

        return bm;
    }

    /**
     * is3d selects 3D_magicface instead of magicface. When useLocalThumb is false nothing is
     * compressed and an empty path is passed; the flag also goes to the populator, together with
     * the original path, and is the last execute argument.
     */
    public final String requestGenderFace(String path, RequestOptions2 onHttpCallback, int tpe, boolean is3d, boolean useLocalThumb) throws ApiException {
        Intrinsics.checkNotNullParameter(path, "path");
        return HttpClient.execute(HostUrlsKt.getTricksHost() + "v2/camera/changeface/" + (is3d ? "3D_magicface" : "magicface"), useLocalThumb ? compressForUpload(path) : "", new SelectModeChecksumPopulator(tpe, useLocalThumb, path), onHttpCallback, StringResultMapperAlt.INSTANCE, useLocalThumb);
    }

    public final String requestGender(List<Integer> coeffs, String path, RequestOptions2 onHttpCallback, int ype, boolean useLocalThumb) throws ApiException {
        Intrinsics.checkNotNullParameter(coeffs, "coeffs");
        Intrinsics.checkNotNullParameter(path, "path");
        // As in requestGenderFace, the compressed file is passed only when useLocalThumb is set,
        // and CoeffsParamsFiller receives ype, coeffs, the flag and the uncompressed path.
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/gender"), useLocalThumb ? compressForUpload(path) : "", new CoeffsParamsFiller(ype, coeffs, useLocalThumb, path), onHttpCallback, StringResultMapperSecond.INSTANCE, useLocalThumb);
    }

    /**
     * Sends no file and no callback, passes false as the last flag, and gives all eight values to
     * MaterialActivityPopulator without null checks.
     */
    public final String requestFusionV2(String firstValue, String secondValue, String thirdValue, int i, String checkConfig, String session, String ses, String proSic) throws ApiException {
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/age_fusion"), "", new MaterialActivityPopulator(firstValue, secondValue, thirdValue, i, checkConfig, session, ses, proSic), null, StringResponseMapper.INSTANCE, false);
    }

    /**
     * Same shape as requestFusionV2 against the fusion endpoint, with SignedTimestampPopulator
     * built from three strings and tpe.
     */
    public final String requestFusion(String firstValue, String secondValue, String thirdValue, int tpe) throws ApiException {
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/fusion"), "", new SignedTimestampPopulator(firstValue, secondValue, thirdValue, tpe), null, StringResultMapperThird.INSTANCE, false);
    }

    public final String requestMagicFace(String id, String path, RequestOptions2 httpCallback, int esp, boolean isShift) throws ApiException {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(path, "path");
        String url;
        // Id "1" and any unknown id map to magicface, "2" to 3D_magicface and "3" to
        // portrait_magicface; the null check above keeps the string switch from meeting null.
        switch (id) {
            case "1":
                url = Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/magicface");
                break;
            case "2":
                url = Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/3D_magicface");
                break;
            case "3":
                url = Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/portrait_magicface");
                break;
            default:
                url = Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/magicface");
                break;
        }
        // isShift decides whether compressForUpload runs, and it is passed both to the populator
        // and to execute.
        return HttpClient.execute(url, isShift ? compressForUpload(path) : "", new SelectModeChecksumAltPopulator(esp, isShift, path), httpCallback, StringResultMapperFourth.INSTANCE, isShift);
    }

    public final ResultWrapper<FaceInfo> requestAppearanceScore(String path, RequestOptions2 httpCallback, boolean takePhoto, int tpe) throws ApiException {
        Intrinsics.checkNotNullParameter(path, "path");
        // takePhoto selects compressImage, with its 1024-pixel and 1 MiB limits, over
        // compressForUpload, with its 2000-pixel and 5 MiB limits; either can return the original
        // path.
        String newPath = takePhoto ? compressImage(path) : compressForUpload(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode of the file that is actually sent, so the options given to
        // BoundsSizeMapper carry that file's width and height.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(newPath, options);
        return (ResultWrapper<FaceInfo>) HttpClient.executeWithDefaults(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v1/camera/changeface/appearance/score"), newPath, new FortuneDetectionPopulator(tpe, takePhoto), httpCallback, new BoundsSizeMapper(options), false, 32, null);
    }

    /**
     * Returns the id field of a JSONObject, which optString gives as an empty string when it is
     * absent; any other input also gives an empty string.
     */
    public final String parseId(Object json) {
        if (json instanceof JSONObject) {
            String id = ((JSONObject) json).optString("id");
            Intrinsics.checkNotNullExpressionValue(id, "json.optString(\"id\")");
            return id;
        }
        return "";
    }

    /**
     * No data is set when json is not a JSONObject or has no changeImages array, while an empty
     * array still leads to setData with an empty list.
     */
    public final ResultWrapper<MidImage> parseMidImages(Object json) {
        List mids;
        ResultWrapper<MidImage> result = new ResultWrapper();
        if (json instanceof JSONObject) {
            JSONArray changeImages = ((JSONObject) json).optJSONArray("changeImages");
            if (changeImages == null) {
                return result;
            }
            String id = ((JSONObject) json).optString("id");
            List changeList = (List) new ArrayList();
            int index = 0;
            int size = changeImages.length();
            // The size check guards the do-while, which would otherwise read index 0 of an empty
            // array. Entries that are not objects are skipped, and every MidImage carries the
            // top-level id.
            if (size > 0) {
                do {
                    int position = index;
                    index++;
                    JSONObject item = changeImages.optJSONObject(position);
                    if (item != null) {
                        String optString = item.optString("mid");
                        Intrinsics.checkNotNullExpressionValue(optString, "item.optString(\"mid\")");
                        String optString2 = item.optString("url");
                        Intrinsics.checkNotNullExpressionValue(optString2, "item.optString(\"url\")");
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        changeList.add(new MidImage(optString, optString2, id));
                    }
                } while (index < size);
            }
            mids = changeList;
            result.setData(mids);
        }

        return result;
    }

    /**
     * Mirrors parseMidImages but builds each ChangeImage from url and coeff; optInt turns a
     * missing or non-numeric coeff into 0.
     */
    public final ResultWrapper<ChangeImage> parseChangeImages(Object json) {
        ResultWrapper<ChangeImage> result = new ResultWrapper();
        if (json instanceof JSONObject) {
            JSONArray changeImages = ((JSONObject) json).optJSONArray("changeImages");
            if (changeImages == null) {
                return result;
            }
            String id = ((JSONObject) json).optString("id");
            List changeList = (List) new ArrayList();
            int index = 0;
            int size = changeImages.length();
            if (size > 0) {
                do {
                    int position = index;
                    index++;
                    JSONObject item = changeImages.optJSONObject(position);
                    if (item != null) {
                        String optString = item.optString("url");
                        Intrinsics.checkNotNullExpressionValue(optString, "item.optString(\"url\")");
                        int optInt = item.optInt("coeff");
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        changeList.add(new ChangeImage(optString, optInt, id));
                    }
                } while (index < size);
            }
            result.setData(changeList);
        }

        return result;
    }

    public final String requestAgeTransform(List<Integer> coeffs, String path,
                                            RequestOptions2 onHttpCallback, int esp, boolean useMobileData) throws ApiException {
        Intrinsics.checkNotNullParameter(coeffs, "coeffs");
        Intrinsics.checkNotNullParameter(path, "path");
        // Unlike the other upload requests, compressForUpload runs whatever useMobileData is; the
        // flag goes only to CoeffsListPopulator and to execute.
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/age"), compressForUpload(path),
                new CoeffsListPopulator(esp, coeffs, useMobileData, path), onHttpCallback, StringResultMapper.INSTANCE, useMobileData);
    }

    public final ResultWrapper<MidImage> requestThirdPartyFusion(String id, String thirdAid, String thirdMid, String mid, JSONArray jsonFaces, int esp) throws ApiException {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(thirdAid, "thirdAid");
        Intrinsics.checkNotNullParameter(thirdMid, "thirdMid");
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(jsonFaces, "jsonFaces");
        // Sends no file and no callback. The populator receives esp, mid, thirdAid, thirdMid and
        // id in that order, which differs from this method's parameter order.
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v1/camera/changeface/fusion"), "", new FaceMergeParamsFiller(esp, mid, thirdAid, thirdMid, id, jsonFaces), null, ResponseMapperB.INSTANCE, false);
    }

    public final ResultWrapper<ChangeImage> requestAgeFusion(String id, String gender, String coeff, FaceRect faceLocation, int esp, String extraValue, String messageId) throws ApiException {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(coeff, "coeff");
        Intrinsics.checkNotNullParameter(faceLocation, "faceLocation");
        // extraValue and messageId are not null-checked and go straight to
        // FaceLocationParamsFiller along with faceLocation.
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v1/camera/changeface/age_fusion"), "", new FaceLocationParamsFiller(esp, coeff, gender, id, extraValue, messageId, faceLocation), null, ResponseMapperC.INSTANCE, false);
    }

    public final ResultWrapper<ChangeImage> requestRecordResult(String id, int esp) throws ApiException {
        Intrinsics.checkNotNullParameter(id, "id");
        // Uses requestJson instead of execute, so no file, callback or flag is involved; only esp
        // and id reach the populator.
        return HttpClient.requestJson(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v2/camera/changeface/record/result"), new SelectModeAndIdPopulator(esp, id), ResponseMapperA.INSTANCE);

    }

    /**
     * n2 and n3 are the fallback image width and height that each FaceInfo receives.
     */
    public final ResultWrapper<FaceInfo> parseScores(Object json, int n2, int n3) {
        ResultWrapper<FaceInfo> result = new ResultWrapper();
        if (json instanceof JSONObject) {
            JSONArray scores = ((JSONObject) json).optJSONArray("scores");
            if (scores == null) {
                return result;
            }
            int cout = scores.length();
            JSONObject originSize = ((JSONObject) json).optJSONObject("originSize");
            String checksum = ((JSONObject) json).optString("checksum");
            JSONObject fortune = ((JSONObject) json).optJSONObject("fortune");
            String id2 = ((JSONObject) json).optString("id");
            // originSize wins only when both its width and height are positive; otherwise n2 and
            // n3 stay as passed. With width 0, height 800, n2 = 1080 and n3 = 1920, every face
            // gets 1080 x 1920.
            if (originSize != null) {
                int w = originSize.optInt("width");
                int h = originSize.optInt("height");
                if (w <= 0 || h <= 0) {
                    w = n2;
                    h = n3;
                }
                if (w > 0 && h > 0) {
                    n2 = w;
                    n3 = h;
                } else {
                    n2 = w;
                    n3 = h;
                }
            }
            // Without a fortune object every field is null; with one, missing keys become empty
            // strings. One FortuneInfo is shared by all faces.
            String compositeIndex = fortune == null ? null : fortune.optString("compositeIndex");
            String loveIndex = fortune == null ? null : fortune.optString("loveIndex");
            String workIndex = fortune == null ? null : fortune.optString("workIndex");
            String financialIndex = fortune == null ? null : fortune.optString("financialIndex");
            String healthIndex = fortune == null ? null : fortune.optString("healthIndex");
            String luckyColor = fortune == null ? null : fortune.optString("luckyColor");
            String luckyNumber = fortune == null ? null : fortune.optString("luckyNumber");
            String todayOverview = fortune == null ? null : fortune.optString("todayOverview");
            FortuneInfo fortuneInfo = new FortuneInfo(compositeIndex, loveIndex, workIndex, financialIndex, healthIndex, luckyColor, luckyNumber, todayOverview);
            List face = (List) new ArrayList();
            int index = 0;
            int size = cout;
            if (size > 0) {
                do {
                    int i = index;
                    index++;
                    JSONObject item = scores.optJSONObject(i);
                    // In a do-while, continue jumps to the condition, and index was already
                    // advanced, so a non-object entry is skipped without looping forever.
                    if (item == null) {
                        continue;
                    }
                    JSONObject location = item.optJSONObject("location");
                    FaceRect faceRect;
                    if (location == null) {
                        // A face with no location gets an all-zero rectangle instead of being
                        // dropped.
                        faceRect = new FaceRect(0, 0, 0, 0);
                    } else {
                        faceRect = new FaceRect(location.optInt("x1"), location.optInt("y1"), location.optInt("x2"), location.optInt("y2"));
                    }
                    int num = item.optInt("id");
                    String optString = item.optString("gender");
                    Intrinsics.checkNotNullExpressionValue(optString, "item.optString(\"gender\")");
                    int age = item.optInt("age");
                    int real_age = item.optInt("real_age");
                    int score = item.optInt("score");
                    String desc = item.optString("desc");
                    Intrinsics.checkNotNullExpressionValue(desc, "item.optString(\"desc\")");
                    Intrinsics.checkNotNullExpressionValue(checksum, "checksum");
                    String optString2 = item.optString("rate");
                    Intrinsics.checkNotNullExpressionValue(optString2, "item.optString(\"rate\")");
                    Intrinsics.checkNotNullExpressionValue(id2, "id");

                    // checksum and id come from the top level, so all faces in one response share
                    // them; numeric fields missing from an item read as 0.
                    face.add(new FaceInfo(num, optString, age, real_age, score, desc, faceRect, n2, n3, checksum, optString2, fortuneInfo, id2));
                } while (index < size);
            }
            result.setData(face);
        }

        return result;
    }

    /**
     * Like the other fusion calls, this sends no file and no callback; FaceLocationsPopulator
     * receives esp, checksum, jsonFaces, coeff and age.
     */
    public final ResultWrapper<ChangeImage> requestBabyFace(String coeff, String age, String checksum, JSONArray jsonFaces, int esp) throws ApiException {
        Intrinsics.checkNotNullParameter(coeff, "coeff");
        Intrinsics.checkNotNullParameter(age, "age");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(jsonFaces, "jsonFaces");
        return HttpClient.execute(Intrinsics.stringPlus(HostUrlsKt.getTricksHost(), "v1/camera/changeface/baby"), "", new FaceLocationsPopulator(esp, checksum, jsonFaces, coeff, age), null, BabyResultMapper.INSTANCE, false);
    }

}
