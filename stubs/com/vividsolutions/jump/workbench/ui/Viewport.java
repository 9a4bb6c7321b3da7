// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jts.geom.Envelope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Viewport {
	/**
	 * Starts at a fixed envelope, unlike the workbench, where the envelope follows the panel's
	 * size and scale.
	 */
	private Envelope m_envelope = new Envelope(0, 1000, 0, 1000);
	private List m_listeners = new ArrayList();

	public Envelope getEnvelopeInModelCoordinates() {
		return m_envelope;
	}

	public void zoom(Envelope modelEnvelope) {
		m_envelope = modelEnvelope;
		for (Iterator i = m_listeners.iterator(); i.hasNext();)
			((ViewportListener) i.next()).zoomChanged(modelEnvelope);
	}

	public void addListener(ViewportListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(ViewportListener listener) {
		m_listeners.remove(listener);
	}
}
