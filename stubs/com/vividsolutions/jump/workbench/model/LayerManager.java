// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;

import javax.swing.DefaultListModel;

public class LayerManager extends DefaultListModel {
	public Layer addLayer(String category, String name, FeatureCollection features) {
		Layer layer = new Layer(category, name, features);
		addElement(layer);
		return layer;
	}
}
