/*
 * Wraps another Style, forwarding painting, initialization and the enabled flag to it, and
 * switches it on only while the view is zoomed in far enough. The constructor registers it as a
 * viewport listener and applies the rule once at once. dispose removes the listener.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.ui.Viewport;
import com.vividsolutions.jump.workbench.ui.ViewportListener;
import com.vividsolutions.jump.workbench.ui.renderer.style.Style;

import java.awt.Graphics2D;

public class ScaleDependantStyle implements Style, ViewportListener {
	private Style              m_style;
	private WorkbenchContext   m_context;
	/**
	 * Threshold in model units, compared with the smaller side of the visible envelope. With 1000,
	 * an 800 by 1500 view gives 800 < 1000, so the style is enabled; a 1200 by 3000 view gives
	 * 1200, so it is disabled.
	 */
	private double             m_scale;
	
	public ScaleDependantStyle(Style style, WorkbenchContext context, double scale){
		m_style = style;
		m_context = context;
		m_scale = scale;
		// Requires the context to already have a layer view panel.
		m_context.getLayerViewPanel().getViewport().addListener(this);
		zoomChanged( m_context.getLayerViewPanel().getViewport().getEnvelopeInModelCoordinates());

	}

	public void paint(Feature f, Graphics2D g, Viewport viewport)
			throws Exception {
		m_style.paint(f,g,viewport);
	}

	public void initialize(Layer layer) {
		m_style.initialize(layer);
	}

	public Object clone() {
		// The copy registers its own viewport listener on the same context.
		return new ScaleDependantStyle((Style) m_style.clone(), m_context, m_scale);
	}

	public void setEnabled(boolean enabled) {
		// A value set here lasts only until the next zoom change recomputes it.
		m_style.setEnabled(enabled);
	}

	public boolean isEnabled() {
		return m_style.isEnabled();
	}

	public void zoomChanged(Envelope modelEnvelope) {
		m_style.setEnabled( Math.min(modelEnvelope.getWidth(), modelEnvelope.getHeight()) < m_scale );		
	}
	
	public void dispose(){
		m_context.getLayerViewPanel().getViewport().removeListener(this);
	}
}
