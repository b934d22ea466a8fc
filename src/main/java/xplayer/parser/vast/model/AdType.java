/*
 * Haxe-style enum with two cases: Wrapper at index 0, which carries its tag URI as its one
 * parameter, and InLine at index 1, which has none.
 */
package xplayer.parser.vast.model;

import haxe.root.Array;

public class AdType extends haxe.lang.Enum {
	public static Array<String> constructs = new Array<>(new String[] { "Wrapper", "InLine" });
	/**
	 * InLine is one shared instance, while each Wrapper call builds a new one.
	 */
	public static AdType InLine = new AdType(1, new Array<>(new Object[] {}));
	public static AdType Wrapper(String VASTAdTagURI) {
		return new AdType(0, new Array<>(new Object[] { VASTAdTagURI }));
	}

	public AdType(int index, Array<Object> params) {
		super(index, params);
	}
}
