/*
 * Holds a map from string keys to WorkbenchState objects, which other code reaches through the
 * blackboard. The constructor fills the map by SAX-parsing a fixed XML file in the working
 * directory. initialize publishes the manager and arranges for the file to be rewritten when the
 * workbench frame is closing. The file written holds one state element per key with a mapping
 * element per entry, the same shape startElement reads back.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.jalvivia.util.XMLUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WorkbenchStateManager extends DefaultHandler implements PlugIn {

    /**
     * Blackboard key under which initialize stores this manager; SmartFileChooser looks it up
     * there.
     */
    public static final String KEY = "WorkbenchStateManager_key";
    
    public static final String FILE = "workbench_state_new.xml";
    
    //map from widget ids to workbench state objects
    private Map m_key2state = new HashMap();
   
    /**
     * The state most recently opened while parsing; each mapping element is added to it.
     */
    private WorkbenchState m_state;
    
    public WorkbenchStateManager() {
        // Parsing runs in the constructor, so saved states exist before initialize publishes the
        // manager.
        parseStateFile();
    }
    
    public void initialize(PlugInContext context) throws Exception {
        context.getWorkbenchContext().getBlackboard().put(KEY, this);
        
        // State is saved only on windowClosing; nothing is written before then.
        context.getWorkbenchFrame().addWindowListener( new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                writeStateFile();
            }
        });
    }
    
    public boolean execute(PlugInContext context) throws Exception {
        return false;
    }
    
    public String getName() {
        return "Workbench State Manager";
    }
    
    /**
     * Returns null for a key that has no state.
     */
    public WorkbenchState getState(String stateKey) {
        return (WorkbenchState) this.m_key2state.get(stateKey);
    }
    
    /**
     * A new state goes into the map, so it is written at close; the same key always returns the
     * same instance afterwards.
     */
    public WorkbenchState getOrCreateState(String stateKey) {
        WorkbenchState state = getState(stateKey);
        if (state == null) {
            state = new WorkbenchState();
            this.m_key2state.put(stateKey, state);
        }
        return state;
    }
       
    /**
     * A missing file leaves the map empty. Parse errors are printed, and states read before the
     * error stay in the map.
     */
    private void parseStateFile(){
	    try {
	        File f = new File(FILE);
	        if (f.exists()) 
	            XMLUtil.parse(f, this);
	    }
	    catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Rewrites the whole file; the order of state elements follows HashMap iteration.
	 */
	final void writeStateFile() {
	    try {
		    BufferedWriter writer = new BufferedWriter(new FileWriter(FILE));
		    writer.write("<workbench>\n");
		    
		    Iterator citr = m_key2state.entrySet().iterator();
		    while (citr.hasNext()) {
		        Map.Entry centry = (Map.Entry) citr.next();
		        String key = (String) centry.getKey();
		        WorkbenchState state = (WorkbenchState) centry.getValue();
		        writer.write("<state key=\"" + escapeXml(key) + "\">\n");
		        
		        Iterator sitr = state.getMap().entrySet().iterator();
		        while (sitr.hasNext()) {
		            Map.Entry sentry = (Map.Entry) sitr.next();
		            // Keys and values go through escapeXml, so the SAX parser returns the original
		            // text. String.valueOf turns a null key or value into the text "null".
		            writer.write("<mapping key=\"" + escapeXml(sentry.getKey()) + "\" value=\"" + escapeXml(sentry.getValue()) + "\" />\n");
		        }
		        writer.write("</state>\n");
		    }
		    
		    writer.write("</workbench>");
		    writer.flush();
		    writer.close();
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	}

	// escapes a value for use inside an XML attribute
	private static String escapeXml(Object value) {
	    // "&" is replaced first so the entities added afterwards are not escaped again, e.g. a<b
	    // becomes a&lt;b.
	    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
	            .replace(">", "&gt;").replace("\"", "&quot;");
	}

	// XML Document Handling
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	    // A repeated state key replaces the earlier state in the map. Elements other than state
	    // and mapping, such as workbench, are ignored.
	    if (qName.equals("state")) {
	        String key = attributes.getValue("key");
	        m_state = new WorkbenchState();
	        m_key2state.put(key, m_state);
	    }
	    else if (qName.equals("mapping")) {
	        this.m_state.getMap().put(attributes.getValue("key"), attributes.getValue("value"));
	    }
	}
}
