package com.image.loader.whiteborder.shadow.cache.disc;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images are keyed by their URI. A save that does not store the image returns false; an
 * IOException is thrown only for I/O errors during writing.
 */
public interface DiskCache {

	/** Returns root directory of disk cache */
	File getDirectory();

	/**
	 * Returns file of cached image
	 * 
	 * @return File of cached image or null if image wasn't cached
	 */
	File get(String imageUri);

	/**
	 * Saves image bitmap in disk cache.
	 * 
	 * @param bitmap
	 *            Bitmap which should be saved in cache
	 * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in cache.
	 * @throws IOException
	 *             if some I/O error occurs during saving bitmap in file.
	 */
	public boolean save(String imageUri, Bitmap bitmap) throws IOException;

	/** Saves image stream in disk cache. */
	public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;
	/**
	 * Removes image file associated with incoming URI
	 * 
	 * @return <b>true</b> - if image file is deleted successfully; <b>false</b> - if image file isn't exist for URI or
	 *         image can't be deleted
	 */
	boolean remove(String imageUri);

	/** Closes disk cache, releases resources relates to it */
	void close();

	/** Clears disk cache */
	void clear();
}
