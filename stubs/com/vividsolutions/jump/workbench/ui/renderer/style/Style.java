// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui.renderer.style;

import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.ui.Viewport;

import java.awt.Graphics2D;

public interface Style {
	void paint(Feature f, Graphics2D g, Viewport viewport) throws Exception;

	void initialize(Layer layer);

	Object clone();

	void setEnabled(boolean enabled);

	boolean isEnabled();
}
