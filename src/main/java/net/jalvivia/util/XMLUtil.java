package net.jalvivia.util;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * XML helpers.
 */
public class XMLUtil {

	/**
	 * Runs a SAX parser over the file, reporting to the handler.
	 */
	public static void parse(File file, DefaultHandler handler) throws Exception {
		// Builds a new factory and parser each call; parse and I/O errors reach the caller.
		SAXParserFactory.newInstance().newSAXParser().parse(file, handler);
	}
}
