package net.jalvivia.util.jump;

import com.vividsolutions.jump.feature.FeatureCollection;

/**
 * Writes a feature collection to some target.
 */
public interface FeatureCollectionWriter {

	/**
	 * ShapefileFCReaderWriter throws IllegalStateException here when built without a file name.
	 */
	void write(FeatureCollection fc) throws Exception;
}
