// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.model;

public class LayerEvent {
}
