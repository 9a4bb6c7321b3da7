// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

import java.awt.Component;
import java.awt.Container;

public class GUIUtil {
	public static Component getDescendantOfClass(Class c, Container container) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (c.isInstance(children[i]))
				return children[i];
			if (children[i] instanceof Container) {
				Component descendant = getDescendantOfClass(c, (Container) children[i]);
				if (descendant != null)
					return descendant;
			}
		}
		return null;
	}
}
