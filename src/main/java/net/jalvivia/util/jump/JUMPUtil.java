/*
 * Offers plug-ins two groups of static helpers. The first restores a component's saved location or
 * size from a named WorkbenchState, then keeps that state current from component events. It finds
 * the WorkbenchStateManager on the context's blackboard under WorkbenchStateManager.KEY, so that
 * manager must already be there; otherwise getState fails with a null reference. The second group
 * reads or writes a shapefile through a DriverProperties whose "File" entry holds the path.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.io.DriverProperties;
import com.vividsolutions.jump.io.ShapefileReader;
import com.vividsolutions.jump.io.ShapefileWriter;
import com.vividsolutions.jump.workbench.WorkbenchContext;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Helpers for plug-ins: window state, through the WorkbenchStateManager, and shapefiles.
 */
public class JUMPUtil {

	/**
	 * Applies the position saved under the key, if any, and saves every later move.
	 */
	public static void rememberPosition(String key, final Component c, WorkbenchContext context) {
		final WorkbenchState state = getState(key, context);
		// Only x is checked, so x and y are expected to be saved together, as the listener below
		// does; a saved x without a y would make parseInt throw.
		if (state.get("x") != null)
			c.setLocation(Integer.parseInt(state.get("x")), Integer.parseInt(state.get("y")));
		// Each call adds a new listener and none is removed, so two calls on one component with
		// different keys save to both states.
		c.addComponentListener(new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				state.set("x", String.valueOf(c.getX()));
				state.set("y", String.valueOf(c.getY()));
			}
		});
	}

	/**
	 * Applies the size saved under the key, if any, and saves every later resize.
	 */
	public static void rememberSize(String key, final Component c, WorkbenchContext context) {
		final WorkbenchState state = getState(key, context);
		// As with position, width and height must be saved together or parseInt throws on the
		// missing height.
		if (state.get("width") != null)
			c.setSize(Integer.parseInt(state.get("width")), Integer.parseInt(state.get("height")));
		c.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				state.set("width", String.valueOf(c.getWidth()));
				state.set("height", String.valueOf(c.getHeight()));
			}
		});
	}

	private static WorkbenchState getState(String key, WorkbenchContext context) {
		return ((WorkbenchStateManager) context.getBlackboard().get(WorkbenchStateManager.KEY)).getOrCreateState(key);
	}

	public static FeatureCollection readShapefile(String file) throws Exception {
		return new ShapefileReader().read(getProperties(file));
	}

	public static void writeShapefile(String file, FeatureCollection fc) throws Exception {
		new ShapefileWriter().write(fc, getProperties(file));
	}

	private static DriverProperties getProperties(String file) {
		DriverProperties dp = new DriverProperties();
		// The shapefile reader and writer both look up the path under the key "File".
		dp.set("File", file);
		return dp;
	}
}
