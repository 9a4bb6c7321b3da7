// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.feature;

import java.util.ArrayList;
import java.util.List;

public class FeatureCollection {
	private List m_features = new ArrayList();

	public void add(Feature feature) {
		m_features.add(feature);
	}

	public List getFeatures() {
		return m_features;
	}

	public int size() {
		return m_features.size();
	}
}
