// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.datasource;

import com.vividsolutions.jump.io.datasource.DataSource;
import com.vividsolutions.jump.io.datasource.DataSourceQuery;
import com.vividsolutions.jump.io.datasource.StandardReaderWriterFileDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFileChooser;

/**
 * A JFileChooser subclass here, while the workbench's DataSourceQueryChooser is an interface.
 */
public class DataSourceQueryChooser extends JFileChooser {
	public DataSourceQueryChooser() {
		setMultiSelectionEnabled(true);
		setControlButtonsAreShown(false);
	}

	public Collection getDataSourceQueries() {
		Collection queries = new ArrayList();
		File[] files = getSelectedFiles();
		for (int i = 0; i < files.length; i++) {
			DataSource source = files[i].getName().toLowerCase().endsWith(".shp")
				? new StandardReaderWriterFileDataSource.Shapefile() : new StandardReaderWriterFileDataSource();
			source.getProperties().put("File", files[i].getAbsolutePath());
			queries.add(new DataSourceQuery(source));
		}
		return queries;
	}
}
