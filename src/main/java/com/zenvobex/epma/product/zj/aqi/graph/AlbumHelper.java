/*
 * Shared helper that reads images from the media store. init must be called with a context before
 * getImagesBucketList, which uses the stored ContentResolver. That method first maps image ids to
 * thumbnail paths, then walks all images, grouping them by bucket display name in first-seen order
 * and attaching a thumbnail path where one exists.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从系统媒体库读取图片，按相册（bucket）分组
 */
public class AlbumHelper {

	/**
	 * Created on the first getHelper call and reused after that.
	 */
	private static AlbumHelper instance;

	ContentResolver cr;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// ImageBucketActivity passes the application context here, so the stored resolver is not
		// tied to one activity.
		cr = context.getContentResolver();
	}

	/**
	 * 每次重新查询，返回的 imageList 都是 ArrayList（可放入 Intent）
	 */
	public List<ImageBucket> getImagesBucketList() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				// A later row with the same image id overwrites an earlier one, so one thumbnail
				// path is kept per image.
				thumbnails.put(cur.getString(0), cur.getString(1));
			}
			cur.close();
		}

		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA }, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				String name = cur.getString(1);
				// A null bucket name forms its own group, because HashMap accepts a null key.
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.imagePath = cur.getString(2);
				// Null when the image has no thumbnail row; callers then fall back to imagePath.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				// Kept equal to imageList.size() because both change together here.
				bucket.count++;
			}
			cur.close();
		}
		// The copy keeps first-seen order; it is empty when a query returns no rows or a null
		// cursor.
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
