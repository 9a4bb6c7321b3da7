// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io.datasource;

public class DataSourceQuery {
	private DataSource m_dataSource;

	public DataSourceQuery(DataSource dataSource) {
		m_dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return m_dataSource;
	}
}
