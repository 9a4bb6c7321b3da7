/*
 * Keeps a list of shapefile paths the user has loaded, serialized as one ArrayList in a cache
 * file, and gives each path its own item under File > Load Recent. initialize reads the cache and
 * builds the menu items. It then waits for the workbench frame to open before hooking into the
 * load-dataset dialog. After an OK in that dialog, each shapefile path not yet listed gets a menu
 * item, is appended to the list, and the whole list is rewritten to the cache. Choosing an item
 * reads that path as a shapefile into the "Working" category.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jump.io.DriverProperties;
import com.vividsolutions.jump.io.ShapefileReader;
import com.vividsolutions.jump.io.datasource.DataSource;
import com.vividsolutions.jump.io.datasource.DataSourceQuery;
import com.vividsolutions.jump.io.datasource.StandardReaderWriterFileDataSource;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.datasource.DataSourceQueryChooserDialog;
import com.vividsolutions.jump.workbench.datasource.LoadDatasetPlugIn;
import com.vividsolutions.jump.workbench.model.FeatureEvent;
import com.vividsolutions.jump.workbench.model.LayerEvent;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.OKCancelPanel;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import net.jalvivia.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadRecentDatasetPlugIn implements PlugIn, ActionListener {
	
	/**
	 * A relative name, so the cache file resolves against the process's working directory.
	 */
	public static final String CACHE_FILE = "LoadRecentDatasetPlugInCache.obj";
	
	/**
	 * Holds the path strings in the order they were first loaded; this is the object serialized to
	 * the cache. It is non-null once readCache has run.
	 */
	private ArrayList				m_recent;
	private ObjectOutputStream	m_objOut;
	private ObjectInputStream	m_objIn;
	
	WorkbenchContext					m_context;
	/**
	 * Set when the main frame opens; actionPerformed reads it, so it relies on that listener
	 * having run first.
	 */
	DataSourceQueryChooserDialog	m_dialog;
	private File								m_cacheFile;
	private FeatureInstaller		m_installer;

	public void initialize(final PlugInContext context) throws Exception {
		readCache();
		this.m_context = context.getWorkbenchContext();
		// Inside the anonymous adapter `this` would be the adapter, so the plug-in is captured
		// here for the OK/Cancel panel.
		final ActionListener dialogListener = this;
		m_context.getWorkbench().getFrame().addWindowListener(
			new WindowAdapter() {
				public void windowOpened(final WindowEvent e) {
					// The dialog is fetched from the blackboard under the LoadDatasetPlugIn class
					// name plus " - DIALOG". Its OK/Cancel panel then reports to actionPerformed,
					// which itself checks whether OK was pressed.
					m_dialog = (DataSourceQueryChooserDialog) m_context.getBlackboard().get(LoadDatasetPlugIn.class.getName() + " - DIALOG");
					((OKCancelPanel) GUIUtil.getDescendantOfClass(OKCancelPanel.class, m_dialog)).addActionListener(dialogListener);
				}
			});
		// Must follow the assignment of m_context, because installer() builds the FeatureInstaller
		// from it on first use.
		this.addToRecentList(m_recent);
	}

	public boolean execute(final PlugInContext context) throws Exception {
		// Does nothing; all the work happens through the listeners and menu items set up in
		// initialize.
		return false;
	}

	public String getName() {
		return "Load Recent Dataset PlugIn";
	}
	
	private ObjectInputStream objIn() throws IOException {
		final FileInputStream in = new FileInputStream(cacheFile());
		// Building an ObjectInputStream reads the stream header, so an empty cache file throws
		// EOFException here. The raw file stream is closed before rethrowing because the caller
		// never receives it.
		try {
			return new ObjectInputStream(
				new BufferedInputStream(
					in));
		}
		catch (IOException e) {
			in.close();
			throw e;
		}
	}
	
	/**
	 * Each call truncates the cache file and starts a new stream header, so every write replaces
	 * the whole file.
	 */
	private ObjectOutputStream objOut() throws IOException {
		return new ObjectOutputStream(
			new BufferedOutputStream(
				new FileOutputStream(
					cacheFile())));
	}
	
	private FeatureInstaller installer() {
		if (m_installer == null)
			m_installer = new FeatureInstaller(m_context);
		return m_installer;
	}

	/**
	 * Creates an empty file when none exists, so on a first run readCache meets an EOFException
	 * and starts with an empty list.
	 */
	private File cacheFile() throws IOException {
		if (m_cacheFile == null)
			m_cacheFile = new File(CACHE_FILE);
		if (! m_cacheFile.exists())
			m_cacheFile.createNewFile();
		return m_cacheFile;
	}

	/**
	 * Whatever fails, m_recent ends non-null. For example, a missing file is created empty, the
	 * header read hits EOF (silently ignored), and the finally block supplies an empty list. Other
	 * errors are printed.
	 */
	@SuppressWarnings("unchecked")
	private void readCache() {
		ObjectInputStream objIn = null;
		try {
			objIn = objIn();
			// An unchecked cast; the elements are later cast to String in both
			// addToRecentList(List) and actionPerformed.
			m_recent = (ArrayList) objIn.readObject();
		} 
		catch (EOFException ignore) {}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (m_recent == null)
				m_recent = new ArrayList();
			try {
				if (objIn != null)
					objIn.close();
			}
			catch (IOException ignore) {}
		}
	}

	/**
	 * Any exception is printed and swallowed, so the in-memory list and menu keep the new path
	 * even when the write fails.
	 */
	private void updateCache() {
		try {
			final ObjectOutputStream objOut = objOut();
			objOut.writeObject(m_recent);
			objOut.flush();
			objOut.close();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one menu item labelled with the full path; null or empty paths add nothing. The item
	 * runs as a threaded plug-in. It passes the path under the "File" property to ShapefileReader
	 * and adds the result as a layer named from the path with StringUtil's path and extension
	 * stripping.
	 */
	private void addToRecentList(final String file) {
		if (file == null || file.length() == 0)
			return; // nothing to do
		installer().addMainMenuItem(
			new ThreadedBasePlugIn() {
				public String getName()
				{
					return "Load Dataset";
				}
				
				public void run(final TaskMonitor monitor, final PlugInContext context) throws Exception
				{
					final DriverProperties dp = new DriverProperties();
					dp.set("File", file);
					monitor.report("Loading " + file + "...");
					final ShapefileReader shpReader = new ShapefileReader();
					m_context.getLayerManager().addLayer(
						"Working", 
						StringUtil.stripExtension(StringUtil.stripPath(file)), 
						shpReader.read(dp));								
				}
			},
			new String[] { "File", "Load Recent"},
			file,
			false,
			null, 
			new MultiEnableCheck()
		);
	}

	@SuppressWarnings("unchecked")
	private void addToRecentList(final List recent) {
		// A null or empty list adds nothing; otherwise items are added in list order, which is the
		// order the paths were first loaded.
		if (recent == null || recent.size() == 0)
			return; // nothing to do

		final Iterator itr = recent.iterator();
		while (itr.hasNext())
			addToRecentList((String) itr.next());
	}

	public void featuresChanged(FeatureEvent e) {}

	public void layerChanged(LayerEvent e) {}

	/**
	 * Acts only on OK. Sources that are not shapefiles are passed over. Paths are matched by
	 * exact string, so the same file spelled differently is added twice.
	 */
	public void actionPerformed(ActionEvent e) {
		if (m_dialog.wasOKPressed()) {
			// Only the queries of the chooser currently shown in the dialog are examined.
			Iterator itr = m_dialog.getCurrentChooser().getDataSourceQueries().iterator();
			while (itr.hasNext()) {
				DataSource source = ((DataSourceQuery) itr.next()).getDataSource();
				if (! (source instanceof StandardReaderWriterFileDataSource.Shapefile))
					continue;

				// Reads the same "File" property key that the menu item's DriverProperties later
				// uses to load the path.
				final String file = (String) source.getProperties().get("File");
				boolean addToList = true;
				Iterator ritr = m_recent.iterator();
				while (ritr.hasNext()) {
					String rfile = (String) ritr.next();
					if (file.equals(rfile)) {
						addToList = false;
						break;
					}
				}
				// The menu item is added and the path appended before updateCache, so the
				// rewritten cache includes it; the file is rewritten once per new path.
				if (addToList) {
					addToRecentList(file);
					m_recent.add(file);
					updateCache();
				}
			}
		}
	}
}
