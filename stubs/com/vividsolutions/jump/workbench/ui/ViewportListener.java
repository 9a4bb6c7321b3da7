// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jts.geom.Envelope;

public interface ViewportListener {
	void zoomChanged(Envelope modelEnvelope);
}
