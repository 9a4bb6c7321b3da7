/*
 * Filters Swing file-chooser listings: directories always pass, so users can browse into them, and
 * files pass only on the given extension.
 */
package net.jalvivia.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files with one extension, e.g. "shp".
 */
public class SimpleFileFilter extends FileFilter {

	private String m_extension;
	private String m_description;

	public SimpleFileFilter(String extension, String description) {
		m_extension = extension;
		m_description = description;
	}

	public boolean accept(File f) {
		// Case-blind and needs the dot: for "SHP", "Roads.shp" passes but "roads.shpx" and "myshp"
		// fail.
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + m_extension.toLowerCase());
	}

	public String getDescription() {
		return m_description;
	}

	public String getExtension() {
		return m_extension;
	}
}
