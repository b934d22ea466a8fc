// Stands in for Haxe 3's Java runtime (not served by any registry): the marker the generated
// classes pass to their bare constructors.
package haxe.lang;

public enum EmptyObject {
	EMPTY
}
