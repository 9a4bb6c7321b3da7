// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the geometries of the .shp file named by the property "File": shape types Null, Point,
 * PolyLine and Polygon. Attributes are not read.
 */
public class ShapefileReader {
	private GeometryFactory m_factory = new GeometryFactory();

	public FeatureCollection read(DriverProperties dp) throws Exception {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(dp.getProperty("File")).toPath()));
		FeatureCollection fc = new FeatureCollection();
		b.position(100);
		while (b.remaining() > 0) {
			b.order(ByteOrder.BIG_ENDIAN).getInt();
			int end = b.getInt() * 2 + b.position();
			fc.add(new Feature(readShape(b.order(ByteOrder.LITTLE_ENDIAN))));
			b.position(end);
		}
		return fc;
	}

	private Geometry readShape(ByteBuffer b) {
		int type = b.getInt();
		if (type == 0)
			return m_factory.createGeometryCollection(new Geometry[0]);
		if (type == 1)
			return m_factory.createPoint(new Coordinate(b.getDouble(), b.getDouble()));
		b.position(b.position() + 32);
		int[] starts = new int[b.getInt() + 1];
		starts[starts.length - 1] = b.getInt();
		for (int i = 0; i < starts.length - 1; i++)
			starts[i] = b.getInt();
		Coordinate[][] parts = new Coordinate[starts.length - 1][];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = new Coordinate[starts[i + 1] - starts[i]];
			for (int j = 0; j < parts[i].length; j++)
				parts[i][j] = new Coordinate(b.getDouble(), b.getDouble());
		}
		// Any type but Null, Point and PolyLine is read as polygons here, including MultiPoint and
		// Z or M types, which the workbench's reader handles.
		return type == 3 ? readLines(parts) : readPolygons(parts);
	}

	private Geometry readLines(Coordinate[][] parts) {
		LineString[] lines = new LineString[parts.length];
		for (int i = 0; i < parts.length; i++)
			lines[i] = m_factory.createLineString(parts[i]);
		return lines.length == 1 ? (Geometry) lines[0] : m_factory.createMultiLineString(lines);
	}

	/**
	 * A clockwise ring starts a polygon; a counter-clockwise ring is a hole of the one before.
	 */
	private Geometry readPolygons(Coordinate[][] rings) {
		List shells = new ArrayList();
		List holes = new ArrayList();
		for (int i = 0; i < rings.length; i++) {
			LinearRing ring = m_factory.createLinearRing(rings[i]);
			if (shells.isEmpty() || !CGAlgorithms.isCCW(rings[i])) {
				shells.add(ring);
				holes.add(new ArrayList());
			} else
				((List) holes.get(holes.size() - 1)).add(ring);
		}
		Polygon[] polygons = new Polygon[shells.size()];
		for (int i = 0; i < polygons.length; i++)
			polygons[i] = m_factory.createPolygon((LinearRing) shells.get(i),
				(LinearRing[]) ((List) holes.get(i)).toArray(new LinearRing[0]));
		return polygons.length == 1 ? (Geometry) polygons[0] : m_factory.createMultiPolygon(polygons);
	}
}
