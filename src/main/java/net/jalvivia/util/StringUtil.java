package net.jalvivia.util;

import java.io.File;

/**
 * String helpers for file names.
 */
public class StringUtil {

	/**
	 * Drops everything up to the last path separator.
	 */
	public static String stripPath(String file) {
		// With no separator, lastIndexOf gives -1 and the whole string is kept.
		return file.substring(file.lastIndexOf(File.separatorChar) + 1);
	}

	/**
	 * Drops the last '.' and what follows.
	 */
	public static String stripExtension(String file) {
		int dot = file.lastIndexOf('.');
		// "a.b.shp" gives "a.b"; a name without a dot comes back unchanged.
		return dot < 0 ? file : file.substring(0, dot);
	}
}
