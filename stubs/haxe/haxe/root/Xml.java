// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Xml over the platform's
// DOM, for the VAST parser. Not namespace-aware; CDATA reads as text, merged with the text around it.
package haxe.root;

import _Array.ArrayIterator;
import haxe.lang.HaxeException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Haxe's set, addChild, elementsNamed, iterator and toString are absent, so the tree can only be
 * read.
 */
public class Xml {
	private final Node node;

	private Xml(Node node) {
		this.node = node;
	}

	/** The document node of str; malformed XML throws. */
	public static Xml parse(String str) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setCoalescing(true);
			// Comments are dropped here, while Haxe's Xml parser keeps them as Comment nodes.
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			return new Xml(builder.parse(new InputSource(new StringReader(str))));
		} catch (Exception e) {
			throw HaxeException.wrap(e);
		}
	}

	public Xml firstElement() {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return new Xml(child);
			}
		}
		return null;
	}

	/** The first child of any kind, such as the text of an element. */
	public Xml firstChild() {
		return node.getFirstChild() == null ? null : new Xml(node.getFirstChild());
	}

	/** An iterator over the child elements. */
	public Object elements() {
		Array<Xml> children = new Array<Xml>(new Xml[0]);
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				children.push(new Xml(child));
			}
		}
		return new ArrayIterator<Xml>(children);
	}

	/** An iterator over the attribute names. */
	public Object attributes() {
		NamedNodeMap attributes = node.getAttributes();
		Array<String> names = new Array<String>(new String[0]);
		for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
			names.push(attributes.item(i).getNodeName());
		}
		return new ArrayIterator<String>(names);
	}

	/** The attribute's value, or null if the element has none. */
	public String get(String att) {
		Element element = (Element) node;
		return element.hasAttribute(att) ? element.getAttribute(att) : null;
	}

	public String get_nodeName() {
		return node.getNodeName();
	}

	/** The text of a text node. */
	public String get_nodeValue() {
		return node.getNodeValue();
	}
}
