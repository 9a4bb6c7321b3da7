// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io.datasource;

public class StandardReaderWriterFileDataSource extends DataSource {
	public static class Shapefile extends StandardReaderWriterFileDataSource {
	}
}
