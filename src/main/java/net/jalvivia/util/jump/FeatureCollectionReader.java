package net.jalvivia.util.jump;

import com.vividsolutions.jump.feature.FeatureCollection;

/**
 * Reads a feature collection from some source.
 */
public interface FeatureCollectionReader {

	/**
	 * ShapefileFCReaderWriter throws IllegalStateException here when built without a file name.
	 */
	FeatureCollection read() throws Exception;
}
