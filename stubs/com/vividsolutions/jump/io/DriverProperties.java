// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io;

import java.util.Properties;

public class DriverProperties extends Properties {
	public void set(String key, String value) {
		setProperty(key, value);
	}
}
