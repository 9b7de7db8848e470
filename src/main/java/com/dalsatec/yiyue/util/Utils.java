/*
 * Saves a bitmap as a JPEG file and crops a bitmap to a centred circle.
 */
package com.dalsatec.yiyue.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class Utils {

	/**
	 * 把图片保存为 dirPath/fileName.jpg
	 *
	 * @return 文件的绝对路径，失败时为 null
	 */
	public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
		if (bitmap == null || dirPath == null || fileName == null) {
			return null;
		}
		File dir = new File(dirPath);
		// A missing directory is created along with its parents; if that fails, null is returned
		// before any file is opened.
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		File file = new File(dir, fileName + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG quality is 90. A false return from compress yields null, and the finally block
			// still closes the stream.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// out is null only when the FileOutputStream constructor threw, so close runs only for
			// a stream that was opened.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 裁出居中的圆形图片（头像用），uri 未使用
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The circle's diameter is the shorter side; a 200x100 bitmap gives a 100x100 output.
		int size = Math.min(width, height);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// With SRC_IN, the bitmap drawn next keeps only the pixels inside the circle already
		// painted, and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The source square is centred on the longer side; for 200x100, left = 50 and top = 0, so
		// the middle 100 columns are kept.
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}
}
