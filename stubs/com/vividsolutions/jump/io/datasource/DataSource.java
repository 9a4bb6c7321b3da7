// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io.datasource;

import java.util.HashMap;
import java.util.Map;

public class DataSource {
	private Map m_properties = new HashMap();

	public Map getProperties() {
		return m_properties;
	}
}
