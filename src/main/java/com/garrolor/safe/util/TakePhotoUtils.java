/*
 * Starts the system camera with an output file for the shot and decodes the captured image into a
 * smaller, rotated, optionally watermarked Bitmap. Launch methods build a timestamped file under a
 * directory, store its path in the static picPath and path fields, and call startActivityForResult
 * with TAKE_PHOTO_CODE. The camera writes the file only later, so the caller keeps the returned
 * path or File and passes it to a compressPictures variant after its onActivityResult. snapShot
 * and snapRecord only build and return a path for a still image or a video.
 */
package com.garrolor.safe.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.util.LogUtil;

/**
 * 拍照调用相机工具类
 */
public class TakePhotoUtils {

	/**
	 * Every camera launch method uses this request code, so the caller's onActivityResult can
	 * match the camera result by it.
	 */
	public static final int TAKE_PHOTO_CODE = 100;
	/**
	 * Each path-building method overwrites this value. If an exception comes before the new
	 * assignment, the methods return it unchanged, so it may still hold the previous call's path.
	 */
	public static String picPath;
	private static String path;

	/**
	 * 从相机获取图片
	 */
	public static String take_photo(Activity activity) {

		try {
			ToastUtil.showLong("拍照请集中在检查或隐患区域内\n      照片不会保存在手机内");
			// The name comes from the current milliseconds, so two calls within the same
			// millisecond target the same file.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			path = Environment.getExternalStorageDirectory() + "/.pic/";
			File file = new File(path);
			if (!file.exists()) {
				// mkdir creates only the last directory level, and its result is not checked.
				file.mkdir();
			}
			File out = new File(path + imgName);
			Uri uri = Uri.fromFile(out);
			// For a file URI, getPath gives back the absolute path of out, for example the
			// directory followed by 123.mydao.keystore.
			picPath = uri.getPath();

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// Returns right away. The file holds an image only after the camera app has written it
			// and the result has come back.
			activity.startActivityForResult(intent, TAKE_PHOTO_CODE);

		} catch (Exception e) {
			// Any exception ends here, including a missing camera app or a missing permission.
			// picPath then keeps its earlier value.
			Toast.makeText(activity, R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
		}

		return picPath;
	}
	public static String takePhoto(Activity activity) {

		try {
			ToastUtil.showLong("拍照请集中在检查或隐患区域内\n      照片不会保存在手机内");

			String imgName = System.currentTimeMillis() + ".JPEG";
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			path = "" + activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			LogUtil.e("getFilesDir："+activity.getApplicationContext().getFilesDir());
			LogUtil.e("私有文件："+activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
			LogUtil.e("拍照文件路径："+path);

			 File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			// The "/" is added because the directory string from getExternalFilesDir has no
			// trailing slash, unlike the "/.pic/" form.
			File out = new File(path+"/" + imgName);
			Uri uri = Uri.fromFile(out);
			picPath = uri.getPath();
			LogUtil.e("拍照文件路径名称："+picPath);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(intent, TAKE_PHOTO_CODE);

		} catch (Exception e) {
			Toast.makeText(activity, R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
		}
		return picPath;
	}

	/**
	 * 从相机获取图片 fragment
	 */
	public static String takePhoto(Fragment fragment) {

		try {
			ToastUtil.showLong("拍照请集中在检查或隐患区域内\n      照片不会保存在手机内");
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			path = Environment.getExternalStorageDirectory() + "/.pic/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			File out = new File(path + imgName);
			Uri uri = Uri.fromFile(out);
			picPath = uri.getPath();

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The request starts through the fragment, so the result reaches the fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, TAKE_PHOTO_CODE);

		} catch (Exception e) {
			Toast.makeText(fragment.getActivity(), R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
		}

		return picPath;
	}

	/**
	 * 生成截图文件路径
	 */
	public static String snapShot() {

		try {
			// Only a path is built here. No file is created or written.
			String imgName = System.currentTimeMillis() + "mydao.bmp";
			Intent intent = new Intent();
			path = Environment.getExternalStorageDirectory() + "/mydao/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			File out = new File(path + imgName);
			Uri uri = Uri.fromFile(out);
			picPath = uri.getPath();

		} catch (Exception e) {

		}

		// If building the path failed, the exception is swallowed and the previous picPath is
		// returned.
		return picPath;
	}

	/**
	 * 生成录像文件路径
	 */
	public static String snapRecord() {

		try {
			// Same as snapShot, but the file name ends in mydao.mp4.
			String imgName = System.currentTimeMillis() + "mydao.mp4";
			Intent intent = new Intent();
			path = Environment.getExternalStorageDirectory() + "/mydao/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			File out = new File(path + imgName);
			Uri uri = Uri.fromFile(out);
			picPath = uri.getPath();

		} catch (Exception e) {

		}

		return picPath;
	}

	/*
	 * 加水印 也可以加文字
	 * @param src 原图
	 * @param str 水印文字
	 * @return 加水印后生成的新图
	 */
	public static Bitmap watermark(Bitmap src, String str) {
		if (src == null) {
			// A null source gives null, which the compress methods pass on when decoding failed.
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);// 画笔
		paint.setTextSize(20);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setColor(0xFFFFFF00);
		float textWidth = paint.measureText(str);
		// The output is always ARGB_8888, even when the source was decoded as RGB_565.
		Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(src, 0, 0, null);
		// The text's baseline sits 10px from the right edge and 26px from the bottom. For example,
		// w=1000, h=800 and textWidth=30 give x=960 and y=774.
		canvas.drawText(str, w - textWidth - 10, h - 26, paint);//在src的右下角插入文字
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		if (src != null && !src.isRecycled()) {
			// The caller's source bitmap is recycled here, so only the returned bitmap may be used
			// after this call.
			src.recycle();// 回收图片
			System.gc();// 提醒系统及时回收
		}
		return newBitmap;
	}

	/*
	 * 获取当前的时间,默认格式为"yyyyMMddHHmmss"
	 * @return 当前时间
	 */
	private static String getCurrTime(String str) {
		// A null pattern falls back to this default. Any other string is used as the
		// SimpleDateFormat pattern.
		String format = "yyyyMMddHHmmss";
		if (str != null) {
			format = str;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = new Date();
		String currTime = sdf.format(date);
		return currTime;
	}

	public static Bitmap compressPictures(String url) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// 仅获取图片尺寸
		op.inJustDecodeBounds = true;
		// This first pass fills only outWidth and outHeight and allocates no pixels.
		BitmapFactory.decodeFile(url, op);
		// 按宽度300计算采样率
		int wRatio = (int) Math.ceil(op.outWidth / 300);
		// An outWidth of 4000 gives 4000/300 = 13, so the image is decoded at about a thirteenth
		// of its width and height.
		op.inSampleSize = wRatio;
		// Images narrower than 600px give 0 or 1 and are decoded at full size.
		op.inSampleSize = (op.inSampleSize > 1) ? op.inSampleSize : 1;

		op.inJustDecodeBounds = false;

		// RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha channel.
		op.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片从ARGB888到RGB565

		Bitmap bitmap = BitmapFactory.decodeFile(url, op);
		int angle = BitmapUtils.readPictureDegree(url);
		if (angle != 0) {
			// Rotating by the angle BitmapUtils reports makes the decoded image stand the same way
			// the photo was taken.
			bitmap = BitmapUtils.rotaingImageView(angle, bitmap);// 解决照相后图片旋转打问题
		}
		// watermark recycles the rotated bitmap and returns a new copy with the text drawn on it.
		Bitmap finalBitmap = watermark(bitmap, "aaa");

		return finalBitmap;
	}

	/**
	 * Same sampled decode, rotation and watermark as compressPictures(String), but with a
	 * different text. The activity argument is not read.
	 */
	public static Bitmap compressPicturesFinal(Activity activity, File file) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// 仅获取图片尺寸
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), op);
		// 按宽度300计算采样率
		int wRatio = (int) Math.ceil(op.outWidth / 300);
		op.inSampleSize = wRatio;
		op.inSampleSize = (op.inSampleSize > 1) ? op.inSampleSize : 1;

		op.inJustDecodeBounds = false;

		op.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片从ARGB888到RGB565

		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), op);
		int angle = BitmapUtils.readPictureDegree(file.getPath());
		if (angle != 0) {
			bitmap = BitmapUtils.rotaingImageView(angle, bitmap);// 解决照相后图片旋转打问题
		}
		Bitmap finalBitmap = watermark(bitmap, "aaaa");

		return finalBitmap;
	}

	//根据原图生成hide图片路径
	public static LocalMedia compressPicturesFinal(String picPath)
			throws IOException {
		LocalMedia localMedia = new LocalMedia(picPath);
		// Decodes at full size with no sampling, so large photos use their full pixel memory.
		Bitmap bitmap = BitmapFactory.decodeFile(picPath);
		//解决照相后图片旋转打问题
		int angle = BitmapUtils.readPictureDegree(picPath);
		if (angle != 0) {
			bitmap = BitmapUtils.rotaingImageView(angle, bitmap);
		}
		// BitmapUtils writes the rotated bitmap to a new file based on picPath. The returned path
		// is used as the stored copy.
		String hidePath = BitmapUtils.saveBitmapToFile(bitmap, picPath).toString();
		localMedia.setHide(true);
		// Can throw IOException, which is passed to the caller after the file has already been
		// saved.
		ExifInterface exif = new ExifInterface(hidePath);
		String gpsLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
		// The original photo path goes into the hide path, and the saved copy's path goes into the
		// compress path.
		localMedia.setHidePath(picPath);
		localMedia.setCompressed(false);
		localMedia.setCompressPath(hidePath);
		return localMedia;
	}

	/**
	 * 从相机获取图片  带有拍照提示
	 */
	public static File takePhotoFinal(Activity activity) {
		File out = null;
		try {
			Toast.makeText(activity, "拍照请集中在检查或隐患区域内\n      照片不会保存在手机内"
					, Toast.LENGTH_SHORT).show();
			String imgName = System.currentTimeMillis() + ".JPEG";
			Intent intent = new Intent();
			// Lets the camera app read the content URI that is set up below.
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			path = "" + activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			out = new File(path + "/" + imgName);
			Uri uri = Uri.fromFile(out);
			if (Build.VERSION.SDK_INT >= 24) {//Android 7.0以上 适配
				uri = FileProvider.getUriForFile(activity, "com.garrolor.safe.fileprovider", out);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(intent, TAKE_PHOTO_CODE);
		} catch (Exception e) {
			Toast.makeText(activity, R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
		}
		// Null if the exception came before out was assigned. If the launch itself failed, the
		// File is still returned even though nothing will be written to it.
		return out;
	}

	/**
	 * 从相机获取图片  不带提示
	 */
	public static File takePhotoFinalNonotice(Activity activity) {
		// Same as takePhotoFinal, but without the hint toast.
		File out = null;
		try {
			String imgName = System.currentTimeMillis() + ".JPEG";
			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			path = "" + activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			out = new File(path + "/" + imgName);
			Uri uri = Uri.fromFile(out);
			if (Build.VERSION.SDK_INT >= 24) {//Android 7.0以上 适配
				uri = FileProvider.getUriForFile(activity, "com.garrolor.safe.fileprovider", out);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(intent, TAKE_PHOTO_CODE);
		} catch (Exception e) {
			Toast.makeText(activity, R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
		}
		return out;
	}

	/**
	 * Same sampled decode and rotation as the other compress methods, but with no watermark, so
	 * the caller owns the returned bitmap.
	 */
	public static Bitmap compressPictures(Activity activity, File file) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// 仅获取图片尺寸
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), op);
		// 按宽度300计算采样率
		int wRatio = (int) Math.ceil(op.outWidth / 300);
		op.inSampleSize = wRatio;
		op.inSampleSize = (op.inSampleSize > 1) ? op.inSampleSize : 1;

		op.inJustDecodeBounds = false;

		op.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片从ARGB888到RGB565

		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), op);


		int angle = BitmapUtils.readPictureDegree(file.getPath());
		if (angle != 0) {
			bitmap = BitmapUtils.rotaingImageView(angle, bitmap);// 解决照相后图片旋转打问题
		}

		return bitmap;
	}
}
