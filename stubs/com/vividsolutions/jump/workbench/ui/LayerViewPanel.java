// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

public class LayerViewPanel {
	private Viewport m_viewport = new Viewport();

	public Viewport getViewport() {
		return m_viewport;
	}
}
