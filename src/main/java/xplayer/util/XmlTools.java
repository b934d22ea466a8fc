/*
 * Reads element text from the haxe Xml tree for the VAST parser, looking only at the node's first
 * child.
 */
package xplayer.util;

import haxe.root.Xml;

/**
 * Text helpers of the VAST parser.
 */
public class XmlTools {
	/**
	 * The text of the node's first child (text and CDATA read alike), trimmed unless trim is false,
	 * or null when the node has no child or the node is null.
	 */
	public static String getSingleTextContent(Xml node, Object trim) {
		Xml child = node == null ? null : node.firstChild();
		String text = child == null ? null : child.get_nodeValue();
		// A null trim counts as true, so callers that leave it out get trimmed text.
		return text != null && (trim == null || haxe.lang.Runtime.toBool(trim)) ? text.trim() : text;
	}
	
	
}
