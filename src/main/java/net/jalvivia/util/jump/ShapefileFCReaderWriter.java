package net.jalvivia.util.jump;

import com.vividsolutions.jump.feature.FeatureCollection;

/**
 * <p>A <code>ShapefileFCReaderWriter</code> object
 * can read or write a feature collection from or to a shapefile, respectively.</p>
 * <p>In order to be used, the filename needs to be set and can not be null.</p> 
 *   
 * @see FeatureCollectionReader
 * @see FeatureCollectionWriter
 */
public class ShapefileFCReaderWriter implements FeatureCollectionReader, FeatureCollectionWriter  {
	
	private String m_filename = null;
	
	/**
	 * A null filename is accepted here but makes read and write throw IllegalStateException.
	 */
	public ShapefileFCReaderWriter( String filename ){
		m_filename = filename;
	}
	
    public FeatureCollection read() throws Exception {
    	if (m_filename != null) {
    		return JUMPUtil.readShapefile(m_filename);
    	}
		else {
			throw new IllegalStateException(m_filename + " not set");
		}
	}

	public void write(FeatureCollection fc) throws Exception {
		if (m_filename != null) {
			JUMPUtil.writeShapefile(m_filename, fc);
		}
		else {
			throw new IllegalStateException(m_filename + " not set");
		}
		
	}

}
