// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Template, for the
// ::name:: substitutions the player uses.
package haxe;

import haxe.root.Reflect;
import haxe.root.Std;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Template {
	private static final Pattern NAME = Pattern.compile("::(\\w+)::");

	private final String str;

	public Template(String str) {
		this.str = str;
	}

	/** The template with each ::name:: replaced by that field of context. */
	public String execute(Object context, Object macros) {
		Matcher m = NAME.matcher(str);
		StringBuffer out = new StringBuffer();
		// Unlike Haxe's Template, macros and ::if::/::foreach:: blocks are not run.
		while (m.find()) {
			m.appendReplacement(out, Matcher.quoteReplacement(Std.string(Reflect.field(context, m.group(1)))));
		}
		return m.appendTail(out).toString();
	}
}
