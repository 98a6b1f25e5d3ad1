/*
 * Shared constants and static helpers for capturing, storing and uploading media. The constants
 * cover upload status codes, request and select modes, intent keys, messages and business types.
 * getFilePath builds a per-company image, audio or video folder under the app root on external
 * storage and creates it. getImageThumbnail decodes a stored image, scales it to 80x80 and saves
 * it as a JPEG in a thumbnail subfolder of that same folder. createVideoThumbnail picks a
 * frame-extraction route by API level, copyFile does a byte-stream copy, and closeSoftkeyBoard
 * hides the keyboard for a field.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvobex.epma.product.common.log.FpiLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EisTools {
	private static final String TAG = "EisTools";
	private static final boolean D = true;

	/**
	 * Upload status codes count up from 1 (start) to 7 (remove record), so each value is distinct.
	 */
	public static final int EisUpLoadStart = 1;
	public static final int EisUpLoadProgress = EisUpLoadStart + 1;
	public static final int EisCancal = EisUpLoadProgress + 1;
	public static final int EisUpLoadFail = EisCancal + 1;
	public static final int EisUpLoadSuccess = EisUpLoadFail + 1;
	public static final int EisUpLoadNetInterrupter = EisUpLoadSuccess + 1;
	public static final int EisRemoveRecord = EisUpLoadNetInterrupter + 1;

	public static final String CameraPackAgeName = "com.sec.android.app.camera";

	/**
	 * Request codes 0, 1 and 2 double as the fileType values that getFilePath and
	 * getImageThumbnail map to the image, audio and video folders; 3 has no folder there.
	 */
	public static final int REQUEST_TAKE_IMAGE = 0;
	public static final int REQUEST_TAKE_AUDIO = 1;
	public static final int REQUEST_TAKE_VIDEO = 2;
	public static final int REQUEST_TAKE_ONLINE = 3;// 在线
	/**
	 * Select modes run 1 to 3, one higher than the matching REQUEST_TAKE_ value, so they cannot be
	 * passed to getFilePath unchanged.
	 */
	public static final int SELECT_MODE_IMAGE = 1;
	public static final int SELECT_MODE_AUDIO = 2;
	public static final int SELECT_MODE_VIDEO = 3;

	/** listview和获取数据参数 */
	public static final String CUR_LV_ITEM_POS = "POSITION";
	public static final String CUR_LV = "LISTVIEW";
	public static final String CUR_ID = "ID";
	public static final String CUR_ADD_TYPE = "ADD_TYPE";
	/** 当前公司ID */
	public static final String CUR_COMPANYID = "COMPANY_ID";

	public static final String EisUpLoadFailMes = "上传失败，请检查网络或者服务器连接超时！";
	public static final String EisUpLoadSuccessMes = "上传成功！";
	public static final String EisUpLoadingMes = "正在上传...";
	public static final String EisUpLoadNetInterrupterMes = "网络中断，请检查网络！";
	
	// 业务类型
	public static final int query_type = 0;
	/**
	 * Business types count up from 0 to 4; mCurBusinessType starts at -1, outside this range, so
	 * it holds no type until one is assigned.
	 */
	public static final int check_type = query_type + 1;
	public static final int supervision_type = check_type + 1;
	public static final int sitenotice_type = supervision_type + 1;
	public static final int applycase_type = sitenotice_type + 1;

	public static final String PHONE_NUMBER = "GT-I9108";
	/**
	 * Evaluated once at class load by an exact, case-sensitive comparison of the device model with
	 * PHONE_NUMBER; it is public and non-final, so callers may reassign it.
	 */
	public static Boolean BUILD_MODEL = android.os.Build.MODEL
			.equals(PHONE_NUMBER);

	private static final String APP_SD_PATH;

	public static int mCurBusinessType = -1;

	static {
		// Built once at class load from the external storage root, so every path helper shares
		// this base folder with its trailing slash.
		APP_SD_PATH = Environment.getExternalStorageDirectory().toString()
				+ "/epmaMobile/";
	}

	/**
	 * 创建存放数据的文件
	 * 
	 * @param company_id
	 *            公司ID
	 * @param fileType
	 *            数据类型
	 */
	public static String getFilePath(String company_id, int fileType) {
		// A fileType other than 0, 1 or 2 leaves path empty, and the empty string is returned.
		String path = "";
		switch (fileType) {
		case 0: {
			path = APP_SD_PATH + company_id + "/image/";
			break;
		}
		case 1:
			path = APP_SD_PATH + company_id + "/audio/";
			break;
		case 2:
			path = APP_SD_PATH + company_id + "/video/";

			break;
		default:
			break;
		}

		// The mkdirs result is not checked, so the path is returned whether or not the folder now
		// exists.
		new File(path).mkdirs();
		return path;
	}

	// 缩略图尺寸大小
	private static final int LIMIT_THUMB_WIDTH = 80;
	private static final int LIMIT_THUMB_HEIGHT = 80;

	public static String getImageThumbnail(String companyId, String filePath,
			int fileType) {
		FpiLogger.d(TAG, "getThumbnail " + companyId + "->" + filePath);
		// Stays null for a null or empty path, a missing file, a failed decode or an output file
		// that cannot be opened.
		String thumbPath = null;

		if (filePath == null || filePath.equals("")) {
			FpiLogger.e(TAG, "filePath == null");
			thumbPath = null;
		} else {
			File img = new File(filePath);
			if (!img.exists()) {
				FpiLogger.e(TAG, filePath + "is not exists");
				thumbPath = null;
			} else {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first decode only fills outWidth and outHeight without allocating pixels;
				// its returned bitmap is null and is replaced by the second decode.
				opts.inJustDecodeBounds = true;
				Bitmap srcBmp = BitmapFactory.decodeFile(filePath, opts);
				float x = opts.outWidth / (float) LIMIT_THUMB_WIDTH;
				float y = opts.outHeight / (float) LIMIT_THUMB_HEIGHT;

				if (x <= 1 && y <= 1) {
					opts.inSampleSize = 1;
				} else {
					// Sample size is the larger ratio, truncated, minus one: a 400x300 source
					// gives ratios 5 and 3.75, so 5 - 1 = 4; a 100x80 source gives 1 - 1 = 0,
					// which the decoder treats like 1.
					opts.inSampleSize = (int) (x > y ? x : y);
					opts.inSampleSize -= 1;
				}
				opts.inJustDecodeBounds = false;
				srcBmp = BitmapFactory.decodeFile(filePath, opts);
				if (srcBmp != null) {
					FpiLogger.d(TAG, "srcBmp.getHeight()=" + srcBmp.getHeight());
					FpiLogger.d(TAG, "srcBmp.getWidth() =" + srcBmp.getWidth());
					// The decoded bitmap is stretched to exactly 80x80, so the aspect ratio is not
					// kept.
					final Bitmap scaleBmp = Bitmap.createScaledBitmap(srcBmp,
							LIMIT_THUMB_WIDTH, LIMIT_THUMB_HEIGHT, true);
					if (scaleBmp != null) {
						String dirPath = getFilePath(companyId, fileType)
								+ "/thumbnail/";
						File dir = new File(dirPath);
						dir.mkdirs();

						// The thumbnail reuses the source file name, so a same-named image of the
						// same company and type overwrites an earlier thumbnail.
						File thumbnailFile = new File(dir, img.getName());
						FileOutputStream fOut = null;
						try {
							fOut = new FileOutputStream(thumbnailFile);
						} catch (FileNotFoundException e) {
							FpiLogger.e(TAG, e.getMessage());
						}
						if (fOut != null) {
							// Written at JPEG quality 100; flush and close failures are only
							// logged, and the path is still returned.
							scaleBmp.compress(Bitmap.CompressFormat.JPEG, 100,
									fOut);
							try {
								fOut.flush();
							} catch (IOException e) {
								FpiLogger.e(TAG, e.getMessage());
							}
							try {
								fOut.close();
							} catch (IOException e) {
								FpiLogger.e(TAG, e.getMessage());
							}

							thumbPath = thumbnailFile.getAbsolutePath();
						}
						// Both bitmaps are recycled here because only the saved file's path is
						// handed back.
						scaleBmp.recycle();

					}
					srcBmp.recycle();
				}
			}
		}
		return thumbPath;
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param filePath
	 *            视频文件路径
	 * 
	 * @return 缩略图
	 */
	public static Bitmap createVideoThumbnail(Context context, String filePath) {
		Bitmap bitmap = null;

		// The API level selects one of three routes, and each one leaves bitmap null when it
		// fails.
		int kind = MediaStore.Images.Thumbnails.MICRO_KIND;
		if (Build.VERSION.SDK_INT >= 10) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				FpiLogger.v(TAG, "filePath->" + filePath);

				File file = new File(filePath);
				boolean isExists = file.exists();
				// A missing file is only logged; setDataSource then throws, and the catch blocks
				// below leave bitmap null.
				if (!isExists) {
					FpiLogger.e(TAG, "video File not exists");
				}

				retriever.setDataSource(filePath);
				// Called without a time, getFrameAtTime returns a representative frame rather than
				// one at a chosen timestamp.
				bitmap = retriever.getFrameAtTime();
				FpiLogger.e("createVideoThumbnail", "" + bitmap);
			} catch (IllegalArgumentException ex) {
				// Assume this is a corrupt video file
			} catch (RuntimeException ex) {
				// Assume this is a corrupt video file.
			} finally {
				try {
					// Released in finally so the retriever is freed even after a failed read.
					retriever.release();
				} catch (Exception ex) {
					// Ignore failures while cleaning up.
				}
			}
		} else if (Build.VERSION.SDK_INT >= 8 && Build.VERSION.SDK_INT < 10) {
			bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
		} else if (Build.VERSION.SDK_INT < 8) {
			ContentResolver cr = context.getContentResolver();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			String whereClause = MediaStore.Video.Media.DATA + " = ?";
			// Looks up the MediaStore row whose DATA column equals the exact path; a file the
			// media scanner has not indexed yields no row and a null result.
			Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Video.Media._ID }, whereClause,
					new String[] { filePath }, null);
			if (null != cursor) {
				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					String _id = cursor.getString(cursor
							.getColumnIndex(MediaStore.Video.Media._ID));
					if (_id != null) {
						long videoId = Long.parseLong(_id);
						bitmap = MediaStore.Video.Thumbnails
								.getThumbnail(cr, videoId, kind, options);
					}
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}

		return bitmap;
	}

	/**
	 * 复制单个文件
	 * 
	 * @param srcFileName
	 *            原文件路径
	 * @param destFileName
	 *            复制后路径
	 * @param overlay
	 *            目标文件存在时是否先删除
	 * @return boolean
	 */
	public static boolean copyFile(String srcFileName, String destFileName,
			boolean overlay) {
		// Returns false for a missing source, a source that is not a regular file, a parent folder
		// that cannot be created, or any I/O error while copying.
		File srcFile = new File(srcFileName);
		// 判断源文件是否存在
		if (!srcFile.exists()) {
			 FpiLogger.d(TAG, "源文件："+srcFileName+"不存在！");
			return false;
		} else if (!srcFile.isFile()) {
			FpiLogger.d(TAG, "复制文件失败，源文件：" + srcFileName + "不是一个文件！");
			return false;
		}
		// 判断目标文件是否存在
		File destFile = new File(destFileName);
		// With overlay true an existing target is deleted first; with overlay false it is kept,
		// but the output stream opened below still truncates and rewrites it.
		if (destFile.exists()) {
			// 如果目标文件存在并允许覆盖
			if (overlay) {
				// 删除已经存在的目标文件，无论目标文件是目录还是单个文件
				new File(destFileName).delete();
			}
		} else {
			// 如果目标文件所在目录不存在，则创建目录
			if (!destFile.getParentFile().exists()) {
				// 目标文件所在目录不存在
				if (!destFile.getParentFile().mkdirs()) {
					// 复制文件失败：创建目标文件所在目录失败
					return false;
				}
			}
		}
		// 复制文件
		int byteread = 0; // 读取的字节数
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
			// Copies in 1 KB chunks, writing only byteread bytes so the last partial chunk carries
			// no leftover buffer data.
			byte[] buffer = new byte[1024];

			while ((byteread = in.read(buffer)) != -1) {
				out.write(buffer, 0, byteread);
			}
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			// Output is closed before input; a close failure is only printed and does not change
			// the returned result.
			try {
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param et
	 *            需要关闭的输入框
	 */
	public static void closeSoftkeyBoard(Context con, EditText et) {
		InputMethodManager imm = (InputMethodManager) con
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only when the input method is active and a field is given; HIDE_NOT_ALWAYS leaves
		// open a keyboard the user opened explicitly.
		if (imm.isActive() && (et != null)) {
			imm.hideSoftInputFromWindow(et.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * These keys are public and non-final, so any caller can reassign them.
	 */
	public static String TAKE_MEDIA_NOTCOMPANY = "take_media_notcompany";
	public static String TAKE_PICPATH = "take_picpath";
	public static String TAKE_VOICEPATH = "take_voicepath";
	public static String TAKE_VIDEOPATH = "take_videopath";
}
