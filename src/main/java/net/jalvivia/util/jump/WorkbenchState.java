package net.jalvivia.util.jump;

import java.util.HashMap;
import java.util.Map;

/**
 * One named map of String keys to String values, kept by the WorkbenchStateManager.
 */
public class WorkbenchState {

	private Map m_map = new HashMap();

	public String get(String key) {
		return (String) m_map.get(key);
	}

	public void set(String key, String value) {
		m_map.put(key, value);
	}

	/**
	 * Returns this map itself, not a copy; anything but a String put through it makes get throw
	 * ClassCastException.
	 */
	public Map getMap() {
		return m_map;
	}
}
