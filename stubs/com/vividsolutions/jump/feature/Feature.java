// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;

public class Feature {
	private Geometry m_geometry;

	public Feature(Geometry geometry) {
		m_geometry = geometry;
	}

	public Geometry getGeometry() {
		return m_geometry;
	}
}
