/*
 * Exercises the plug-ins and helper classes end to end against the workbench classes. Each test
 * builds a workbench and initializes plug-ins in order. It then drives Swing through the frame,
 * menus and the Load Dataset dialog, and closes the frame with a WINDOW_CLOSING event so plug-ins
 * get the chance to save. Persistence tests then open a fresh workbench to check what was written.
 * Saved state and the recent-dataset cache are deleted before every test, so results do not depend
 * on test order. A display is needed, since the tests build a Robot and show frames.
 */
package net.jalvivia.util.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.datasource.DataSourceQueryChooserDialog;
import com.vividsolutions.jump.workbench.datasource.LoadDatasetPlugIn;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.OKCancelPanel;
import com.vividsolutions.jump.workbench.ui.Viewport;
import com.vividsolutions.jump.workbench.ui.renderer.style.Style;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import net.jalvivia.util.SimpleFileFilter;

import org.junit.Before;
import org.junit.Test;

/**
 * The plug-ins, joined as the stand-in workbench's start joins them, and the classes that other
 * plug-ins use. Runs in target/, where the plug-ins write their files.
 */
public class PlugInsTest {

	@Before
	public void removeSavedFiles() {
		// File.delete just returns false when the file is absent, so a first run needs no setup.
		new File(WorkbenchStateManager.FILE).delete();
		new File(LoadRecentDatasetPlugIn.CACHE_FILE).delete();
	}

	@Test
	public void stateManagerKeepsValuesAcrossStarts() throws Exception {
		WorkbenchStateManager manager = new WorkbenchStateManager();
		JUMPWorkbench workbench = open(new PlugIn[] { manager });
		// The value holds &, <, > and double quotes, which markup formats must escape, so the
		// final assertion checks that these survive saving and loading unchanged.
		manager.getOrCreateState("test").set("value", "a&b<c>\"d\"");
		// The test relies on closing to save the states, since the new manager on the next line
		// can only see what was written to WorkbenchStateManager.FILE.
		close(workbench);
		assertEquals("a&b<c>\"d\"", new WorkbenchStateManager().getState("test").get("value"));
	}

	@Test
	public void persistentWindowRestoresFrames() throws Exception {
		JUMPWorkbench workbench = open(new PlugIn[] { new WorkbenchStateManager(), new PersistentWindowPlugIn() });
		// Bounds are set directly; waitForIdle below lets the resulting move and resize events
		// reach the plug-in's listeners before the frame is closed.
		workbench.getFrame().setBounds(30, 40, 500, 400);
		workbench.getFrame().getActiveInternalFrame().setBounds(5, 6, 200, 100);
		new Robot().waitForIdle();
		close(workbench);
		workbench = open(new PlugIn[] { new WorkbenchStateManager(), new PersistentWindowPlugIn() });
		// Equal bounds after reopening show that both position and size were saved and then
		// applied to the new frames.
		assertEquals(new Rectangle(30, 40, 500, 400), workbench.getFrame().getBounds());
		assertEquals(new Rectangle(5, 6, 200, 100), workbench.getFrame().getActiveInternalFrame().getBounds());
		close(workbench);
	}

	@Test
	public void loadRecentReloadsAfterRestart() throws Exception {
		File roads = writeShapefile("roads");
		JUMPWorkbench workbench = open(new PlugIn[] { new LoadRecentDatasetPlugIn() });
		// The same file is chosen twice with OK, so the count of 1 below checks that a repeated
		// dataset adds no second menu entry.
		choose(workbench, new File[] { roads }, "OK");
		choose(workbench, new File[] { roads }, "OK");
		assertEquals(1, ((JMenu) find(workbench.getFrame().getJMenuBar(), "Load Recent")).getMenuComponentCount());
		close(workbench);

		workbench = open(new PlugIn[] { new LoadRecentDatasetPlugIn() });
		// The menu item's text is the absolute path; finding and clicking it in a fresh workbench
		// shows the list was read back from the cache file.
		find(workbench.getFrame().getJMenuBar(), roads.getAbsolutePath()).doClick();
		// The text follows Layer.toString, category then name then count: the layer is named
		// without folder or extension, and 2 is the point count that writeShapefile puts in.
		assertEquals("Working: roads (2 features)", workbench.getContext().getLayerManager().get(0).toString());
		close(workbench);
	}

	@Test
	public void loadRecentRecordsOnlyShapefilesChosenWithOK() throws Exception {
		File lakes = writeShapefile("lakes");
		File notes = new File("notes.txt");
		JUMPWorkbench workbench = open(new PlugIn[] { new LoadRecentDatasetPlugIn() });
		// Cancel must record nothing: no Load Recent menu and no cache content.
		choose(workbench, new File[] { lakes }, "Cancel");
		assertNull(find(workbench.getFrame().getJMenuBar(), "Load Recent"));
		// File.length gives 0 for a missing file too, so this holds whether the cache file was
		// never written or was written empty.
		assertEquals(0, new File(LoadRecentDatasetPlugIn.CACHE_FILE).length());
		// notes.txt is never created on disk; the chooser is only handed the File, and the plug-in
		// must skip it because its name does not end in .shp.
		choose(workbench, new File[] { notes, lakes }, "OK");
		assertNotNull(find(workbench.getFrame().getJMenuBar(), lakes.getAbsolutePath()));
		assertNull(find(workbench.getFrame().getJMenuBar(), notes.getAbsolutePath()));
		close(workbench);
	}

	@Test
	public void shapefileReaderWriterKeepsGeometries() throws Exception {
		// A square with a square hole, so both the writer's ring orientation and the reader's
		// split into shell and hole are exercised.
		Geometry polygon = new WKTReader().read("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0), (2 2, 2 4, 4 4, 4 2, 2 2))");
		FeatureCollection fc = new FeatureCollection();
		fc.add(new Feature(polygon));
		new ShapefileFCReaderWriter("parcels.shp").write(fc);
		List features = new ShapefileFCReaderWriter("parcels.shp").read().getFeatures();
		assertEquals(1, features.size());
		// Geometry.equals(Geometry) in JTS compares topologically, so a ring that comes back
		// reversed or starting at another vertex still passes.
		assertTrue(polygon.equals(((Feature) features.get(0)).getGeometry()));
	}

	@Test
	public void shapefileReaderWriterNeedsFileName() throws Exception {
		// Each call with a null file name must throw IllegalStateException; fail() runs only if
		// the call returns normally.
		try {
			new ShapefileFCReaderWriter(null).read();
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			new ShapefileFCReaderWriter(null).write(new FeatureCollection());
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void smartFileChooserOpensWhereLastFileWasChosen() throws Exception {
		// No plug-ins are installed and no frame is shown; the choosers only need the state
		// manager on the blackboard, so its initialize is called directly.
		WorkbenchContext context = new JUMPWorkbench().getContext();
		new WorkbenchStateManager().initialize(new PlugInContext(context));
		SimpleFileFilter shapefiles = new SimpleFileFilter("shp", "Shapefiles");
		SmartFileChooser first = new SmartFileChooser(new FileFilter[] { shapefiles, new SimpleFileFilter("txt", "Text") }, context);
		first.setFileFilter(shapefiles);
		first.setSelectedFile(new File("data", "roads.shp").getAbsoluteFile());
		// Nothing else runs between this call and the second chooser, so the folder and filter
		// must be stored by the time getSelectedFile returns.
		first.getSelectedFile();

		// Built with new but equal filters, and the last assertion compares extensions, so the
		// saved filter must be matched by value, not by object identity.
		final SmartFileChooser second = new SmartFileChooser(new FileFilter[] { new SimpleFileFilter("shp", "Shapefiles"),
			new SimpleFileFilter("txt", "Text") }, context);
		// showOpenDialog blocks until the dialog closes, so this repeating Swing timer cancels it
		// from the event thread once it is showing.
		Timer cancel = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (second.isShowing())
					second.cancelSelection();
			}
		});
		cancel.start();
		second.showOpenDialog(null);
		cancel.stop();
		// The expected folder is the parent of data/roads.shp, made absolute the same way.
		assertEquals(new File("data").getAbsoluteFile(), second.getCurrentDirectory());
		assertEquals("shp", ((SimpleFileFilter) second.getFileFilter()).getExtension());
	}

	@Test
	public void scaleDependantStyleFollowsZoom() throws Exception {
		WorkbenchContext context = new JUMPWorkbench().getContext();
		Viewport viewport = context.getLayerViewPanel().getViewport();
		// With 1000 passed to the ScaleDependantStyle below, this 800-wide view must leave the
		// style enabled and the 1200-wide view must disable it.
		viewport.zoom(new Envelope(0, 800, 0, 1500));
		// The only state of this minimal Style is the enabled flag; its clone returns itself, so
		// the last check tests the wrapper's clone, not this style's.
		Style style = new Style() {
			private boolean m_enabled;
			public void paint(Feature f, Graphics2D g, Viewport viewport) {}
			public void initialize(Layer layer) {}
			public Object clone() { return this; }
			public void setEnabled(boolean enabled) { m_enabled = enabled; }
			public boolean isEnabled() { return m_enabled; }
		};
		ScaleDependantStyle scaleDependant = new ScaleDependantStyle(style, context, 1000);
		assertTrue(style.isEnabled());
		viewport.zoom(new Envelope(0, 1200, 0, 1500));
		assertFalse(style.isEnabled());
		// After dispose the wrapper no longer follows the zoom, so zooming back to 800 leaves the
		// wrapped style disabled.
		scaleDependant.dispose();
		viewport.zoom(new Envelope(0, 800, 0, 1500));
		assertFalse(style.isEnabled());
		// a copy of the layer's style still follows the zoom
		assertTrue(((Style) scaleDependant.clone()).isEnabled());
	}

	@Test
	public void tableHeaderRendererShowsSortState() {
		JTable table = new JTable(new DefaultTableModel(new Object[] { "a", "b", "c" }, 0));
		TableHeaderRenderer renderer = new TableHeaderRenderer(table);
		// Clicking column 0 and then column 1 must leave only column 1 marked, ascending; column 0
		// returns to no sort.
		renderer.columnClicked(0);
		renderer.columnClicked(1);
		assertIcons(renderer, table, TableHeaderRenderer.NOSORT, TableHeaderRenderer.ASCSORT);
		// A second click on column 1 turns it descending; the click on disabled column 2 must
		// change nothing, so column 1 stays descending.
		renderer.columnClicked(1);
		renderer.setEnabled(2, false);
		renderer.columnClicked(2);
		assertIcons(renderer, table, TableHeaderRenderer.NOSORT, TableHeaderRenderer.DESCSORT);
	}

	/**
	 * For each of the three columns, column 1 must show the given icon and the rest the other one,
	 * compared by identity; row -1 is how JTable asks for a header cell.
	 */
	private static void assertIcons(TableHeaderRenderer renderer, JTable table, Icon others, Icon second) {
		for (int i = 0; i < 3; i++)
			assertSame(i == 1 ? second : others,
				((AbstractButton) renderer.getTableCellRendererComponent(table, null, false, false, -1, i)).getIcon());
	}

	// as the workbench's start does
	private static JUMPWorkbench open(PlugIn[] plugIns) throws Exception {
		// The constructor already installs Load Dataset, so the plug-ins passed in can find its
		// dialog on the blackboard.
		JUMPWorkbench workbench = new JUMPWorkbench();
		// Plug-ins are initialized in array order, so a later one can use what an earlier one put
		// on the blackboard.
		for (int i = 0; i < plugIns.length; i++)
			plugIns[i].initialize(new PlugInContext(workbench.getContext()));
		// without a window manager, X may move a decorated frame back to where it opened
		workbench.getFrame().dispose();
		// setUndecorated throws on a displayable frame, which is why dispose comes first.
		workbench.getFrame().setUndecorated(true);
		workbench.getFrame().setVisible(true);
		// Lets the frame appear and its events settle before the test acts on it.
		new Robot().waitForIdle();
		return workbench;
	}

	private static void close(JUMPWorkbench workbench) {
		// dispatchEvent runs synchronously, so the frame's window listeners, and any saving they
		// do, finish before this returns.
		workbench.getFrame().dispatchEvent(new WindowEvent(workbench.getFrame(), WindowEvent.WINDOW_CLOSING));
	}

	private static File writeShapefile(String name) throws Exception {
		new File("data").mkdir();
		FeatureCollection fc = new FeatureCollection();
		// Two points, so a layer loaded from this file reports 2 features.
		fc.add(new Feature(new WKTReader().read("POINT (1 2)")));
		fc.add(new Feature(new WKTReader().read("POINT (3 4)")));
		File file = new File("data", name + ".shp");
		JUMPUtil.writeShapefile(file.getPath(), fc);
		return file;
	}

	private static void choose(JUMPWorkbench workbench, File[] files, String button) {
		// The dialog is never shown: files are set on its chooser and the named OKCancelPanel
		// button is clicked directly.
		DataSourceQueryChooserDialog dialog = (DataSourceQueryChooserDialog) workbench.getContext().getBlackboard()
			.get(LoadDatasetPlugIn.class.getName() + " - DIALOG");
		dialog.getCurrentChooser().setSelectedFiles(files);
		// doClick fires the button's listeners on this thread, so the plug-in reacts before choose
		// returns.
		find((Container) GUIUtil.getDescendantOfClass(OKCancelPanel.class, dialog), button).doClick();
	}

	private static AbstractButton find(Container container, String text) {
		// A JMenu keeps its items in its popup, not as children, so they are reached through
		// getMenuComponents.
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))
				return (AbstractButton) children[i];
			// Depth-first search by exact text; null comes back when nothing in the tree matches.
			AbstractButton button = children[i] instanceof Container ? find((Container) children[i], text) : null;
			if (button != null)
				return button;
		}
		return null;
	}
}
