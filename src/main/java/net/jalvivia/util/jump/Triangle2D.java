/*
 * Declares an empty public class with no fields or methods.
 */
package net.jalvivia.util.jump;

public class Triangle2D {
}
