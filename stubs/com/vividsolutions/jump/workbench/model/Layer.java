// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;

public class Layer {
	private String m_category;
	private String m_name;
	private FeatureCollection m_features;

	public Layer(String category, String name, FeatureCollection features) {
		m_category = category;
		m_name = name;
		m_features = features;
	}

	public String toString() {
		return m_category + ": " + m_name + " (" + m_features.size() + " features)";
	}
}
