/*
 * Parses one VAST ad element into the Ad model, along with its creatives, media files and tracking
 * URIs. adFromXml reads the element's id attribute to set the parrainage flag, then passes the
 * first Wrapper or InLine child to doAdFromXml. doAdFromXml walks that child's elements and hands
 * each Linear, Companion, NonLinear, MediaFile and Tracking element to the matching static helper.
 * Those helpers do the same in turn, and each builds one model object from attributes and single
 * text content. All methods are static and share no mutable state except the public, non-final tag
 * and attribute name fields, which are read at every comparison, so reassigning one changes what
 * is matched.
 */
package xplayer.parser.vast;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import haxe.root.Xml;

import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.AdType;
import xplayer.parser.vast.model.Companion;
import xplayer.parser.vast.model.Delivery;
import xplayer.parser.vast.model.Event;
import xplayer.parser.vast.model.Linear;
import xplayer.parser.vast.model.MediaFile;
import xplayer.parser.vast.model.NonLinear;
import xplayer.parser.vast.model.Tracking;
import xplayer.util.XmlTools;

/**
 * Stateless holder of the static parsing methods; the instance constructors below exist only to
 * fit the HxObject type and set nothing.
 */
@SuppressWarnings(value={"rawtypes"})
public class Vast2Ad extends HxObject
{
	
	/**
		Ad parsing: picks the first Wrapper or InLine child and returns null when
		there is none or when parsing fails.
	**/
	public static Ad adFromXml( Xml vastXml)
	{
		// Stays false unless the ad element has an id attribute equal to PARRAINAGE_ID; the value
		// is then passed down to every Linear so those creatives are built as not skippable.
		boolean isParrainage = false;
		try
		{
			// The attribute iterator is an untyped object, so hasNext and next are reached through
			// Runtime.callField by name rather than through a Java interface.
			java.lang.Object attrIterator = vastXml.attributes();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(attrIterator, "hasNext", null)))
			{
				
				java.lang.String attrName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(attrIterator, "next", null));
				
				// A while (true) whose body always ends in break runs exactly once; it works as a
				// one-pass switch where the final break leaves after at most one branch has
				// matched.
				while (true)
				{
					if (haxe.lang.Runtime.valEq(attrName, ID_ATTR))
					{
						// The sponsorship ("parrainage") ad is recognised by its id
						if (haxe.lang.Runtime.valEq(vastXml.get(attrName), PARRAINAGE_ID)) {
							isParrainage = true;
						}
					}
					
					break;
				}
				
			}
			
			// Only element children are scanned, and the first one named Wrapper or InLine decides
			// the result; any later Wrapper or InLine sibling is never read.
			java.lang.Object elementIterator = vastXml.elements();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elementIterator, "hasNext", null)))
			{
				
				Xml rlXml = (Xml) haxe.lang.Runtime.callField(elementIterator, "next", null);
				
				java.lang.String nodeName = rlXml.get_nodeName();
				while (true)
				{
					if (haxe.lang.Runtime.valEq(nodeName, WRAPPER_TAGNAME))
					{
						
						// The Ad built by doAdFromXml receives no parrainage flag in its
						// constructor, so it is set on the returned object here and again in the
						// InLine branch.
						Ad ad = Vast2Ad.doAdFromXml(rlXml, true, isParrainage);
						ad.isParrainage = isParrainage;
						return ad;
					}
					else if (haxe.lang.Runtime.valEq(nodeName, INLINE_TAGNAME))
					{
						
						Ad ad1 = Vast2Ad.doAdFromXml(rlXml, false, isParrainage);
						ad1.isParrainage = isParrainage;
						return ad1;
					}
					
					break;
				}
				
			}
			
			// Reached when the element has no Wrapper or InLine child, for example an ad element
			// with only text or unrelated tags.
			return null;
		}
		catch (java.lang.Throwable ex)
		{
			// Malformed ad: ignored, null is returned below
		}
		
		return null;
	}
	
	
	// Builds one Ad from a Wrapper or InLine element, with each child handled by tag name and
	// unknown tags skipped. inWrapper and isParrainage are boxed objects so callers may pass null,
	// which is defaulted to false. In wrapper mode the type stays null until a VASTAdTagURI
	// supplies it. Exceptions thrown here for misplaced or empty tags are not caught in this
	// method; adFromXml turns them into a null result.
	public static Ad doAdFromXml( Xml vastXml, java.lang.Object inWrapper, java.lang.Object isParrainage)
	{
		isParrainage = (isParrainage == null) ? false : isParrainage;
		inWrapper = (inWrapper == null) ? false : inWrapper;
		AdType t = null;
		// InLine is fixed up front because its type carries no data, while the Wrapper type needs
		// the URI read later from VASTAdTagURI.
		if (( ! haxe.lang.Runtime.toBool(inWrapper) )) 
		{
			t = AdType.InLine;
		}
		
		java.lang.Object adSystem = null;
		java.lang.String e = null;
		// Impressions start as an empty list, so the Ad always has one; the creative and extension
		// lists below stay null until their container tag is actually seen.
		Array<java.lang.String> i = new Array<java.lang.String>(new java.lang.String[]{});
		Array<Linear> la = null;
		Array<Companion> ca = null;
		Array<Tracking> nlte = null;
		Array<NonLinear> nla = null;
		Array<Xml> exts = null;
		java.lang.String at = null;
		java.lang.String d = null;
		java.lang.String s = null;
		java.lang.Object elementIterator = vastXml.elements();
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elementIterator, "hasNext", null)))
		{
			
			Xml rlXml = (Xml) haxe.lang.Runtime.callField(elementIterator, "next", null);
			
			java.lang.String nodeName = rlXml.get_nodeName();
			while (true)
			{
				if (haxe.lang.Runtime.valEq(nodeName, AD_SYSTEM_TAGNAME))
				{
					
					java.lang.String version = rlXml.get(VERSION_ATTR);
					
					java.lang.String system = XmlTools.getSingleTextContent(rlXml, null);
					
					Array<java.lang.String> fields = new Array<java.lang.String>(new java.lang.String[]{"system", "version"});
					
					Array<java.lang.Object> values = new Array<java.lang.Object>(new java.lang.Object[]{system, version});
					
					// AdSystem becomes a dynamic object with fields system and version; version is
					// whatever the attribute holds, possibly null, and a later AdSystem element
					// replaces an earlier one.
					adSystem = new DynamicObject(fields, values, new Array<java.lang.String>(new java.lang.String[]{}), new Array<java.lang.Object>(new java.lang.Object[]{}));
				}
				else if (haxe.lang.Runtime.valEq(nodeName, VAST_AD_TAG_URI_TAGNAME))
				{
					// A VASTAdTagURI is accepted only in wrapper mode; inside an InLine it throws,
					// so the whole ad fails to parse.
					if (( ! haxe.lang.Runtime.toBool(inWrapper) )) 
					{
						throw HaxeException.wrap("unexpected node " + VAST_AD_TAG_URI_TAGNAME);
					}
					
					java.lang.String uri = XmlTools.getSingleTextContent(rlXml, null);
					
					// A null URI, or one that is only whitespace after trim, is rejected; for
					// example "  " trims to "" and throws.
					if (( (( uri == null )) || (( haxe.lang.Runtime.valEq(uri.trim(), "") )) )) 
					{
						throw HaxeException.wrap("empty value for " + VAST_AD_TAG_URI_TAGNAME);
					}
					
					// Each VASTAdTagURI overwrites t, so if several appear the last one sets the
					// wrapper URI.
					t = AdType.Wrapper(uri);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, AD_TITLE_TAGNAME))
				{
					// AdTitle is refused in wrapper mode and throws in the same way as a misplaced
					// VASTAdTagURI.
					if (haxe.lang.Runtime.toBool(inWrapper)) 
					{
						throw HaxeException.wrap("unexpected node " + AD_TITLE_TAGNAME);
					}
					
					at = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, DESCRIPTION_TAGNAME))
				{
					if (haxe.lang.Runtime.toBool(inWrapper)) 
					{
					}
					
					// Description is kept in either mode, and the last Description element wins.
					d = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, SURVEY_TAGNAME))
				{
					if (haxe.lang.Runtime.toBool(inWrapper)) 
					{
					}
					
					s = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, ERROR_TAGNAME))
				{
					// Only one error URI is kept; with several Error elements the last overwrites
					// the others.
					e = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, IMPRESSION_TAGNAME))
				{
					java.lang.String impression = XmlTools.getSingleTextContent(rlXml, null);
					
					// Every Impression element appends, so document order and duplicates are kept
					// as they are.
					i.push(impression);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, CREATIVES_TAGNAME))
				{
					// Only Creative children of Creatives are looked at; any other child is
					// skipped by the one-pass block.
					java.lang.Object creativesIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(creativesIterator, "hasNext", null)))
					{
						// Creatives tag
						
						Xml creaXml = (Xml) haxe.lang.Runtime.callField(creativesIterator, "next", null);
						
						java.lang.String creaNodeName = creaXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(creaNodeName, CREATIVE_TAGNAME))
							{
								// Creative tag
								
								java.lang.Object creativeIterator = creaXml.elements();
								
								// Inside a Creative the Linear, CompanionAds and NonLinearAds
								// children are collected into ad-level lists, so creative
								// boundaries are not kept in the result.
								while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(creativeIterator, "hasNext", null)))
								{
									
									Xml typedCreaXml = (Xml) haxe.lang.Runtime.callField(creativeIterator, "next", null);
									
									java.lang.String typedNodeName = typedCreaXml.get_nodeName();
									while (true)
									{
										if (haxe.lang.Runtime.valEq(typedNodeName, LINEAR_TAGNAME))
										{
											// Linear tag
											
											if (la == null) 
											{
												la = new Array<Linear>(new Linear[]{});
											}
											
											// The parrainage flag is forwarded so linearFromXml
											// can start the creative as not skippable.
											la.push(Vast2Ad.linearFromXml(typedCreaXml, isParrainage));
										}
										else if (haxe.lang.Runtime.valEq(typedNodeName, COMPANION_ADS_TAGNAME))
										{
											// Companion Ads tag
											
											if (ca == null) 
											{
												// The list is created as soon as a CompanionAds tag
												// appears, so an empty CompanionAds yields an empty
												// list rather than null.
												ca = new Array<Companion>(new Companion[]{});
											}
											
											java.lang.Object companionIterator = typedCreaXml.elements();
											
											while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(companionIterator, "hasNext", null)))
											{
												
												Xml compAdXml = (Xml) haxe.lang.Runtime.callField(companionIterator, "next", null);
												
												java.lang.String compNodeName = compAdXml.get_nodeName();
												while (true)
												{
													// Only Companion children are parsed; each becomes a
													// Companion object appended in document order.
													if (haxe.lang.Runtime.valEq(compNodeName, COMPANION_TAGNAME))
													{
														// Companion tag
														ca.push(Vast2Ad.companionFromXml(compAdXml));
													}
													
													break;
												}
												
											}
										}
										else if (haxe.lang.Runtime.valEq(typedNodeName, NON_LINEAR_ADS_TAGNAME))
										{
											// Non Linear Ads tag
											java.lang.Object nonLinearIterator = typedCreaXml.elements();
											
											// NonLinearAds children are either NonLinear elements
											// or one TrackingEvents block; tracking from every
											// NonLinearAds across all creatives goes into the one
											// nlte list.
											while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(nonLinearIterator, "hasNext", null)))
											{
												
												Xml nlXml = (Xml) haxe.lang.Runtime.callField(nonLinearIterator, "next", null);
												
												java.lang.String nlNodeName = nlXml.get_nodeName();
												while (true)
												{
													if (haxe.lang.Runtime.valEq(nlNodeName, NON_LINEAR_TAGNAME))
													{
														// NonLinear tag
														
														if (nla == null) 
														{
															nla = new Array<NonLinear>(new NonLinear[]{});
														}
														
														nla.push(Vast2Ad.nonLinearFromXml(nlXml));
													}
													else if (haxe.lang.Runtime.valEq(nlNodeName, TRACKING_EVENTS_TAGNAME))
													{
														// Tracking Events tag
														
														if (nlte == null) 
														{
															nlte = new Array<Tracking>(new Tracking[]{});
														}
														
														java.lang.Object trackingIterator = nlXml.elements();
														
														while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(trackingIterator, "hasNext", null)))
														{
															
															Xml tXml = (Xml) haxe.lang.Runtime.callField(trackingIterator, "next", null);
															
															java.lang.String tNodeName = tXml.get_nodeName();
															while (true)
															{
																if (haxe.lang.Runtime.valEq(tNodeName, TRACKING_TAGNAME))
																{
																	TrackingFromXmlResult tr = Vast2Ad.trackingFromXml(tXml);
																	
																	// Index 0 is the Tracking variant, whose first
																	// parameter holds the Tracking object; the NoSkip
																	// result has no case here, so it adds nothing for
																	// non-linear tracking.
																	switch (Type.enumIndex(tr))
																	{
																		case 0:
																		{
																			Tracking te = (Tracking) tr.params.__get(0);
																			
																			nlte.push(te);
																		}
																		break;
																	}
																	
																}
																
																break;
															}
															
														}
													}
													
													break;
												}
												
											}
										}
										
										break;
									}
									
								}
							}
							
							break;
						}
						
					}
				}
				else if (haxe.lang.Runtime.valEq(nodeName, EXTENSIONS_TAGNAME))
				{
					// Extensions are not parsed; each Extension element is kept as raw Xml for the
					// caller to read.
					if (exts == null) 
					{
						exts = new Array<Xml>(new Xml[]{});
					}
					
					java.lang.Object extensionIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(extensionIterator, "hasNext", null)))
					{
						
						Xml extXml = (Xml) haxe.lang.Runtime.callField(extensionIterator, "next", null);
						
						java.lang.String extNodeName = extXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(extNodeName, EXTENSION_TAGNAME))
							{
								exts.push(extXml);
							}
							
							break;
						}
						
					}
				}
				
				break;
			}
			
		}
		
		// Absent parts reach the Ad as null, except the impression list, which is always present.
		Ad ad1 = new Ad(adSystem, haxe.lang.Runtime.toString(at), t, i, haxe.lang.Runtime.toString(d), haxe.lang.Runtime.toString(s), haxe.lang.Runtime.toString(e), la, ca, nlte, nla, exts);
		
		
		return ad1;
	}
	
	
	// Builds a NonLinear from its attributes and resource children. Numeric attributes go through
	// Std.parseInt, and the two boolean flags are stored as objects so an absent attribute can
	// stay null apart from an explicit false. Each resource tag is read as single text content,
	// and a repeated tag overwrites the earlier value.
	public static NonLinear nonLinearFromXml( Xml vastXml)
	{
		
		// Width and height are held as objects because Std.parseInt returns a nullable integer;
		// they are only turned into int when the NonLinear is built.
		java.lang.Object w = null;
		
		java.lang.Object h = null;
		
		java.lang.String id = null;
		
		java.lang.String af = null;
		
		java.lang.Object eh = null;
		
		java.lang.Object ew = null;
		
		java.lang.Object mar = null;
		
		java.lang.String msd = null;
		
		java.lang.Object s = null;
		
		java.lang.String sr = null;
		
		java.lang.String ir = null;
		
		java.lang.String hr = null;
		
		java.lang.String nlct = null;
		
		java.lang.String ap = null;
		
		java.lang.Object attrIterator = vastXml.attributes();
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(attrIterator, "hasNext", null)))
		{
			
			java.lang.String attrName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(attrIterator, "next", null));
			
			while (true)
			{
				if (haxe.lang.Runtime.valEq(attrName, ID_ATTR))
				{
					id = vastXml.get(attrName);
				}
				else if (haxe.lang.Runtime.valEq(attrName, WIDTH_ATTR))
				{
					w = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, HEIGHT_ATTR))
				{
					h = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, EXPANDED_WIDTH_ATTR))
				{
					ew = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, EXPANDED_HEIGHT_ATTR))
				{
					eh = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, SCALABLE_ATTR))
				{
					// The flag is true only when the lowercased value is exactly "true": "TRUE"
					// gives true, "1" or "yes" gives false, and an absent attribute leaves s null.
					s = haxe.lang.Runtime.valEq(vastXml.get(attrName).toLowerCase(), "true");
				}
				else if (haxe.lang.Runtime.valEq(attrName, MAINTAIN_ASPECT_RATIO_ATTR))
				{
					mar = haxe.lang.Runtime.valEq(vastXml.get(attrName).toLowerCase(), "true");
				}
				else if (haxe.lang.Runtime.valEq(attrName, MIN_SUGGESTED_DURATION_ATTR))
				{
					// The minimum suggested duration is kept as raw text and is not parsed into
					// seconds.
					msd = vastXml.get(attrName);
				}
				else if (haxe.lang.Runtime.valEq(attrName, API_FRAMEWORK_ATTR))
				{
					af = vastXml.get(attrName);
				}
				
				break;
			}
			
		}
		
		// After the attributes, the element children supply the resource texts, click-through and
		// ad parameters; other child tags are ignored.
		java.lang.Object elementIterator = vastXml.elements();
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elementIterator, "hasNext", null)))
		{
			
			Xml rlXml = (Xml) haxe.lang.Runtime.callField(elementIterator, "next", null);
			
			java.lang.String nodeName = rlXml.get_nodeName();
			while (true)
			{
				if (haxe.lang.Runtime.valEq(nodeName, STATIC_RESOURCE_TAGNAME))
				{
					sr = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, IFRAME_RESOURCE_TAGNAME))
				{
					ir = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, HTML_RESOURCE_TAGNAME))
				{
					hr = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, NON_LINEAR_CLICK_THROUGH_TAGNAME))
				{
					nlct = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, AD_PARAMETERS_TAGNAME))
				{
					ap = XmlTools.getSingleTextContent(rlXml, null);
				}
				
				break;
			}
			
		}
		
		// Width and height are forced to int by Runtime.toInt, while the expanded sizes and the
		// scalable and aspect-ratio flags are passed as nullable objects.
		NonLinear nonLinear = new NonLinear(haxe.lang.Runtime.toInt(w), haxe.lang.Runtime.toInt(h), haxe.lang.Runtime.toString(id), haxe.lang.Runtime.toString(af), eh, ew, mar, haxe.lang.Runtime.toString(msd), s, haxe.lang.Runtime.toString(sr), haxe.lang.Runtime.toString(ir), haxe.lang.Runtime.toString(hr), haxe.lang.Runtime.toString(nlct), haxe.lang.Runtime.toString(ap));
		
		
		return nonLinear;
	}
	
	/**
		Media file parsing
	**/
	public static MediaFile mediaFileFromXml( Xml vastXml)
	{
		
		// The media URI is the element's text content, read before the attributes and unaffected
		// by them.
		java.lang.String uri = XmlTools.getSingleTextContent(vastXml, null);
		
		Delivery d = null;
		
		java.lang.Object w = null;
		
		java.lang.Object h = null;
		
		java.lang.String t = null;
		
		java.lang.String af = null;
		
		java.lang.Object br = null;
		
		java.lang.String id = null;
		
		java.lang.Object mar = null;
		
		java.lang.Object s = null;
		
		java.lang.Object attrIterator = vastXml.attributes();
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(attrIterator, "hasNext", null)))
		{
			
			java.lang.String attrName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(attrIterator, "next", null));
			
			while (true)
			{
				if (haxe.lang.Runtime.valEq(attrName, ID_ATTR))
				{
					id = vastXml.get(attrName);
				}
				else if (haxe.lang.Runtime.valEq(attrName, TYPE_ATTR))
				{
					t = vastXml.get(attrName);
				}
				else if (haxe.lang.Runtime.valEq(attrName, BITRATE_ATTR))
				{
					// Bitrate stays a nullable object and is passed on unconverted, unlike width
					// and height.
					br = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, WIDTH_ATTR))
				{
					w = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, HEIGHT_ATTR))
				{
					h = Std.parseInt(vastXml.get(attrName));
				}
				else if (haxe.lang.Runtime.valEq(attrName, SCALABLE_ATTR))
				{
					// Same rule as for non-linears: only a case-insensitive "true" counts as true,
					// and an absent attribute leaves the value null.
					s = haxe.lang.Runtime.valEq(vastXml.get(attrName).toLowerCase(), "true");
				}
				else if (haxe.lang.Runtime.valEq(attrName, MAINTAIN_ASPECT_RATIO_ATTR))
				{
					mar = haxe.lang.Runtime.valEq(vastXml.get(attrName).toLowerCase(), "true");
				}
				else if (haxe.lang.Runtime.valEq(attrName, API_FRAMEWORK_ATTR))
				{
					af = vastXml.get(attrName);
				}
				else if (haxe.lang.Runtime.valEq(attrName, DELIVERY_ATTR))
				{
					
					java.lang.String delivery = vastXml.get(attrName);
					
					// Delivery matching is case-sensitive: "streaming" maps to Streaming, but
					// "Streaming" or any other value leaves d null.
					while (true)
					{
						if (haxe.lang.Runtime.valEq(delivery, DELIVERY_STREAMING_VALUE))
						{
							d = Delivery.Streaming;
						}
						else if (haxe.lang.Runtime.valEq(delivery, DELIVERY_PROGRESSIVE_VALUE))
						{
							d = Delivery.Progressive;
						}
						
						break;
					}
					
				}
				
				break;
			}
			
		}
		
		// A MediaFile is built even when the URI is null; linearFromXml is the one that drops such
		// files.
		MediaFile mediaFile = new MediaFile(haxe.lang.Runtime.toString(uri), d, haxe.lang.Runtime.toInt(w), haxe.lang.Runtime.toInt(h), haxe.lang.Runtime.toString(t), haxe.lang.Runtime.toString(af), br, haxe.lang.Runtime.toString(id), mar, s);
		
		
		return mediaFile;
	}
	
	/**
		Tracking event parsing; the no-skip marker URI yields NoSkip instead of a tracking.
	**/
	public static TrackingFromXmlResult trackingFromXml( Xml vastXml)
	{
		// The text content is checked against the no-skip marker before any attribute is read, and
		// the comparison is exact and case-sensitive.
		java.lang.String uri = XmlTools.getSingleTextContent(vastXml, null);
		
		if (haxe.lang.Runtime.valEq(uri, TRACKING_EVENT_CLOSE_NO_SKIP_VALUE)) 
		{
			// The marker element yields NoSkip, which carries no Tracking, so that URI is never
			// kept as a tracking URL.
			return TrackingFromXmlResult.NoSkip;
		}
		else 
		{
			// Stays null when the event attribute is missing or names an event not listed below; a
			// Tracking is still returned, with a null event.
			Event e = null;
			java.lang.Object attrIterator = vastXml.attributes();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(attrIterator, "hasNext", null)))
			{
				
				java.lang.String attrName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(attrIterator, "next", null));
				
				while (true)
				{
					if (haxe.lang.Runtime.valEq(attrName, TRACKING_EVENT_ATTR))
					{
						
						java.lang.String eventName = vastXml.get(attrName);
						
						while (true)
						{
							// Each event name is compared exactly, so "Start" or "FirstQuartile"
							// fall through and leave the event null.
							if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_CREATE_VIEW_VALUE))
							{
								e = Event.CreativeView;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_START_VALUE))
							{
								e = Event.Start;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_MIDPOINT_VALUE))
							{
								e = Event.Midpoint;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_FIRST_QUARTILE_VALUE))
							{
								e = Event.FirstQuartile;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_THIRD_QUARTILE_VALUE))
							{
								e = Event.ThirdQuartile;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_COMPLETE_VALUE))
							{
								e = Event.Complete;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_MUTE_VALUE))
							{
								e = Event.Mute;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_UNMUTE_VALUE))
							{
								e = Event.Unmute;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_PAUSE_VALUE))
							{
								e = Event.Pause;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_REWIND_VALUE))
							{
								e = Event.Rewind;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_RESUME_VALUE))
							{
								e = Event.Resume;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_FULLSCREEN_VALUE))
							{
								e = Event.Fullscreen;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_EXPAND_VALUE))
							{
								e = Event.Expand;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_COLLAPSE_VALUE))
							{
								e = Event.Collapse;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_ACCEPT_INVITATION_VALUE))
							{
								e = Event.AcceptInvitation;
							}
							else if (haxe.lang.Runtime.valEq(eventName, TRACKING_EVENT_CLOSE_VALUE))
							{
								e = Event.Close;
							}
							
							break;
						}
						
					}
					
					break;
				}
				
			}
			
			Tracking tracking = new Tracking(e, haxe.lang.Runtime.toString(uri));
			
			// Wrapping the Tracking in a result variant lets callers tell a real tracking entry
			// from the no-skip marker by enum index.
			return TrackingFromXmlResult.Tracking(tracking);
		}
		
	}
	
	
	/**
		Linear creative parsing; a parrainage ad is not skippable.
	**/
	public static Linear linearFromXml( Xml vastXml, java.lang.Object isParrainage)
	{
		// Builds a Linear creative from its child elements. skippable starts as the opposite of
		// the parrainage flag and can only be cleared later. noMedia is set by a zero duration or
		// by a media file whose URI begins with the no-media marker. Lists start empty, so the
		// Linear never gets a null collection.
		isParrainage = (isParrainage == null) ? false : isParrainage;
		// Duration in whole seconds; it stays 0 when no Duration element is present, and in that
		// case noMedia is not set by duration.
		int d = 0;
		Array<Tracking> te = new Array<Tracking>(new Tracking[]{});
		java.lang.String ap = null;
		java.lang.String cth = null;
		Array<java.lang.String> ctr = new Array<java.lang.String>(new java.lang.String[]{});
		Array<java.lang.String> cc = new Array<java.lang.String>(new java.lang.String[]{});
		Array<MediaFile> mf = new Array<MediaFile>(new MediaFile[]{});

		// Parrainage ads start not skippable; later a NoSkip tracking can clear skippable, and no
		// branch ever sets it back to true.
		boolean skippable = !haxe.lang.Runtime.toBool(isParrainage);
		boolean noMedia = false;
		java.lang.Object elementIterator = vastXml.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elementIterator, "hasNext", null)))
		{
			
			Xml rlXml = (Xml) haxe.lang.Runtime.callField(elementIterator, "next", null);
			
			java.lang.String nodeName = rlXml.get_nodeName();
			while (true)
			{
				if (haxe.lang.Runtime.valEq(nodeName, DURATION_TAGNAME))
				{
					if (XmlTools.getSingleTextContent(rlXml, null) != null)
					{
						java.lang.String dVal = XmlTools.getSingleTextContent(rlXml, null);
						// A value with exactly three colon-separated parts is read as hours,
						// minutes and seconds; any other shape is parsed as one integer.
						Array<java.lang.String> da = StringExt.split(dVal, ":");
						if (da.length != 3) {
							// For example "45" has one part and gives 45 seconds.
							d = haxe.lang.Runtime.toInt(Std.parseInt(dVal));
						} else {
							// hh:mm:ss
							d = ((haxe.lang.Runtime.toInt(Std.parseInt(da.__get(0))) * 3600) + (haxe.lang.Runtime.toInt(Std.parseInt(da.__get(1))) * 60) + (haxe.lang.Runtime.toInt(Std.parseInt(da.__get(2)))));
						}
						// A duration that works out to zero, such as "00:00:00", marks the
						// creative as having no media.
						if (d == 0) {
							noMedia = true;
						}
					}
				}
				else if (haxe.lang.Runtime.valEq(nodeName, TRACKING_EVENTS_TAGNAME))
				{
					
					java.lang.Object trackingIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(trackingIterator, "hasNext", null)))
					{
						
						Xml teXml = (Xml) haxe.lang.Runtime.callField(trackingIterator, "next", null);
						
						java.lang.String teNodeName = teXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(teNodeName, TRACKING_TAGNAME))
							{
								TrackingFromXmlResult tr = Vast2Ad.trackingFromXml(teXml);
								
								switch (Type.enumIndex(tr))
								{
									case 0:
									{
										Tracking telt = (Tracking) tr.params.__get(0);
										
										te.push(telt);
									}
									break;
									
									// Index 1 is the NoSkip result: that tracking element disables
									// skipping and adds no entry to the tracking list.
									case 1:
									{
										skippable = false;
									}
									break;
								}
								
							}
							
							break;
						}
						
					}
					
				}
				else if (haxe.lang.Runtime.valEq(nodeName, AD_PARAMETERS_TAGNAME))
				{
					// Ad parameters are replaced only by non-null text, so an empty later element
					// does not erase an earlier value.
					if (XmlTools.getSingleTextContent(rlXml, null) != null) {
						ap = XmlTools.getSingleTextContent(rlXml, null);
					}
				}
				else if (haxe.lang.Runtime.valEq(nodeName, VIDEO_CLICKS_TAGNAME))
				{
					
					java.lang.Object clicksIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(clicksIterator, "hasNext", null)))
					{
						
						Xml vdXml = (Xml) haxe.lang.Runtime.callField(clicksIterator, "next", null);
						
						java.lang.String vdNodeName = vdXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(vdNodeName, CLICK_THROUGH_TAGNAME))
							{
								// The click-through keeps the last non-null value, while
								// ClickTracking and CustomClick below append every element in
								// order.
								if (XmlTools.getSingleTextContent(vdXml, null) != null) {
									cth = XmlTools.getSingleTextContent(vdXml, null);
								}
							}
							else if (haxe.lang.Runtime.valEq(vdNodeName, CLICK_TRACKING_TAGNAME))
							{
								ctr.push(XmlTools.getSingleTextContent(vdXml, null));
							}
							else if (haxe.lang.Runtime.valEq(vdNodeName, CUSTOM_CLICK_TAGNAME))
							{
								cc.push(XmlTools.getSingleTextContent(vdXml, null));
							}
							
							break;
						}
						
					}
					
				}
				else if (haxe.lang.Runtime.valEq(nodeName, MEDIA_FILES_TAGNAME))
				{
					
					java.lang.Object mediaIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(mediaIterator, "hasNext", null)))
					{
						
						Xml mfXml = (Xml) haxe.lang.Runtime.callField(mediaIterator, "next", null);
						
						java.lang.String mfNodeName = mfXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(mfNodeName, MEDIA_FILE_TAGNAME))
							{
								MediaFile mfit = Vast2Ad.mediaFileFromXml(mfXml);
								// A null URI becomes "" so the prefix test below just fails; the
								// file is then also skipped by the null check.
								java.lang.String uri = (mfit.uri == null) ? "" : mfit.uri.toLowerCase();
								// Lowercasing both sides makes the no-media test case-insensitive.
								java.lang.String noMediaValue = MEDIA_FILE_NO_MEDIA_VALUE.toLowerCase();
								// The "no media" marker URI is not a playable file
								if (StringExt.indexOf(uri, noMediaValue, null) == 0) {
									noMedia = true;
								}else if (mfit.uri != null) {
									mf.push(mfit);
								}
							}
							
							break;
						}
						
					}
					
				}
				
				break;
			}
			
		}
		
		// The Linear receives the parsed duration, the tracking and click lists, the usable media
		// files, and the final skippable and noMedia flags.
		Linear linear = new Linear(d, te, haxe.lang.Runtime.toString(ap), haxe.lang.Runtime.toString(cth), ctr, cc, mf, skippable, noMedia);
		
		
		return linear;
	}
	
	
	// Builds a Companion from its size and id attributes and from child elements for resources,
	// tracking, click-through, alt text and ad parameters. Tracking children go through
	// trackingFromXml, and a NoSkip result is dropped.
	public static Companion companionFromXml( Xml vastXml)
	{
		
		java.lang.Object w = null;
		
		java.lang.Object h = null;
		
		java.lang.String id = null;
		
		java.lang.String af = null;
		
		java.lang.Object eh = null;
		
		java.lang.Object ew = null;
		
		java.lang.String sr = null;
		
		java.lang.String ir = null;
		
		java.lang.String hr = null;
		
		Array<Tracking> te = new Array<Tracking>(new Tracking[]{});
		
		java.lang.String at = null;
		
		java.lang.String ap = null;
		
		java.lang.String cct = null;
		
		java.lang.Object attrIterator = vastXml.attributes();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(attrIterator, "hasNext", null)))
		{
			java.lang.String attrName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(attrIterator, "next", null));
			while (true)
			{
				// Each matched branch breaks right away; the trailing break covers unmatched
				// names, so every attribute still passes through the block once.
				if (haxe.lang.Runtime.valEq(attrName, ID_ATTR))
				{	
					id = vastXml.get(attrName);
					break;
				}
				else if (haxe.lang.Runtime.valEq(attrName, WIDTH_ATTR))
				{
					// Width and height stay nullable objects until Runtime.toInt converts them at
					// construction; the expanded sizes stay objects.
					w = Std.parseInt(vastXml.get(attrName));
					break;
				}
				else if (haxe.lang.Runtime.valEq(attrName, HEIGHT_ATTR))
				{
					h = Std.parseInt(vastXml.get(attrName));
					break;
				}
				else if (haxe.lang.Runtime.valEq(attrName, EXPANDED_WIDTH_ATTR))
				{
					ew = Std.parseInt(vastXml.get(attrName));
					break;
				}
				else if (haxe.lang.Runtime.valEq(attrName, EXPANDED_HEIGHT_ATTR))
				{
					eh = Std.parseInt(vastXml.get(attrName));
					break;
				}
				else if (haxe.lang.Runtime.valEq(attrName, API_FRAMEWORK_ATTR))
				{
					af = vastXml.get(attrName);
					break;
				}
				break;
			}
		}
		
		java.lang.Object elementIterator = vastXml.elements();
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elementIterator, "hasNext", null)))
		{
			
			Xml rlXml = (Xml) haxe.lang.Runtime.callField(elementIterator, "next", null);
			
			java.lang.String nodeName = rlXml.get_nodeName();
			while (true)
			{
				if (haxe.lang.Runtime.valEq(nodeName, STATIC_RESOURCE_TAGNAME))
				{
					sr = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, IFRAME_RESOURCE_TAGNAME))
				{
					ir = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, HTML_RESOURCE_TAGNAME))
				{
					hr = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, TRACKING_EVENTS_TAGNAME))
				{
					
					java.lang.Object trackingIterator = rlXml.elements();
					
					while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(trackingIterator, "hasNext", null)))
					{
						
						Xml teXml = (Xml) haxe.lang.Runtime.callField(trackingIterator, "next", null);
						
						java.lang.String teNodeName = teXml.get_nodeName();
						while (true)
						{
							if (haxe.lang.Runtime.valEq(teNodeName, TRACKING_TAGNAME))
							{
								
								TrackingFromXmlResult tr = Vast2Ad.trackingFromXml(teXml);
								
								// Only index 0, the Tracking variant, is kept; the no-skip marker
								// changes nothing for a companion.
								switch (Type.enumIndex(tr))
								{
									case 0:
									{
										
										Tracking telt = (Tracking) tr.params.__get(0);
										
										te.push(telt);
									}
									break;
								}
								
							}
							
							break;
						}
						
					}
					
				}
				else if (haxe.lang.Runtime.valEq(nodeName, COMPANION_CLICK_THROUGH_TAGNAME))
				{
					// As with the other single-value children, a repeated CompanionClickThrough,
					// AltText or AdParameters element overwrites the earlier one.
					cct = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, ALT_TEXT_TAGNAME))
				{
					at = XmlTools.getSingleTextContent(rlXml, null);
				}
				else if (haxe.lang.Runtime.valEq(nodeName, AD_PARAMETERS_TAGNAME))
				{
					ap = XmlTools.getSingleTextContent(rlXml, null);
				}
				
				break;
			}
			
		}
		
		// The tracking list is always present, possibly empty, while every text and size field is
		// null or converted when absent.
		Companion companion = new Companion(haxe.lang.Runtime.toInt(w), haxe.lang.Runtime.toInt(h), haxe.lang.Runtime.toString(sr), haxe.lang.Runtime.toString(ir), haxe.lang.Runtime.toString(hr), te, haxe.lang.Runtime.toString(cct), haxe.lang.Runtime.toString(at), haxe.lang.Runtime.toString(ap), haxe.lang.Runtime.toString(id), haxe.lang.Runtime.toString(af), eh, ew);
		
		
		return companion;
	}
	
	
	// Creates an instance without running the initialization step; the EmptyObject argument only
	// selects this overload.
	public Vast2Ad(EmptyObject empty)
	{
	}
	
	
	public Vast2Ad()
	{
		// Runs the shared initialization routine, which is empty because the class has no instance
		// fields.
		Vast2Ad.__hx_ctor_xplayer_parser_vast_Vast2Ad(this);
	}
	
	
	public static void __hx_ctor_xplayer_parser_vast_Vast2Ad( Vast2Ad instance)
	{
		
	}
	
	
	// Instance-creation hook for the Haxe runtime that bypasses initialization; the type has no
	// state, so the result is equal to a normal instance.
	public static java.lang.Object __hx_createEmpty()
	{
		return new Vast2Ad(EmptyObject.EMPTY);
	}
	
	
	// The argument array is ignored because the only normal constructor takes no parameters.
	public static java.lang.Object __hx_create(Array arr)
	{
		return new Vast2Ad();
	}
	
	
	// Tag names are matched case-sensitively with Runtime.valEq, so a child named "wrapper" or
	// "INLINE" is not recognised.
	public static java.lang.String WRAPPER_TAGNAME = "Wrapper";
	
	public static java.lang.String INLINE_TAGNAME = "InLine";
	
	public static java.lang.String AD_SYSTEM_TAGNAME = "AdSystem";
	
	public static java.lang.String VAST_AD_TAG_URI_TAGNAME = "VASTAdTagURI";
	
	public static java.lang.String AD_TITLE_TAGNAME = "AdTitle";
	
	public static java.lang.String DESCRIPTION_TAGNAME = "Description";
	
	public static java.lang.String SURVEY_TAGNAME = "Survey";
	
	public static java.lang.String ERROR_TAGNAME = "Error";
	
	public static java.lang.String IMPRESSION_TAGNAME = "Impression";
	
	public static java.lang.String CREATIVES_TAGNAME = "Creatives";
	
	public static java.lang.String CREATIVE_TAGNAME = "Creative";
	
	public static java.lang.String EXTENSIONS_TAGNAME = "Extensions";
	
	public static java.lang.String EXTENSION_TAGNAME = "Extension";

	public static java.lang.String LINEAR_TAGNAME = "Linear";
	
	public static java.lang.String COMPANION_ADS_TAGNAME = "CompanionAds";
	
	public static java.lang.String COMPANION_TAGNAME = "Companion";
	
	public static java.lang.String NON_LINEAR_ADS_TAGNAME = "NonLinearAds";
	
	public static java.lang.String NON_LINEAR_TAGNAME = "NonLinear";
	
	public static java.lang.String STATIC_RESOURCE_TAGNAME = "StaticResource";
	
	public static java.lang.String IFRAME_RESOURCE_TAGNAME = "IFrameResource";
	
	public static java.lang.String HTML_RESOURCE_TAGNAME = "HTMLResource";
	
	public static java.lang.String DURATION_TAGNAME = "Duration";
	
	public static java.lang.String TRACKING_EVENTS_TAGNAME = "TrackingEvents";
	
	public static java.lang.String TRACKING_TAGNAME = "Tracking";
	
	// Name of the Tracking attribute whose value is mapped to an Event by the values below.
	public static java.lang.String TRACKING_EVENT_ATTR = "event";
	
	public static java.lang.String TRACKING_EVENT_CREATE_VIEW_VALUE = "creativeView";
	
	public static java.lang.String TRACKING_EVENT_START_VALUE = "start";
	
	public static java.lang.String TRACKING_EVENT_MIDPOINT_VALUE = "midpoint";
	
	public static java.lang.String TRACKING_EVENT_FIRST_QUARTILE_VALUE = "firstQuartile";
	
	public static java.lang.String TRACKING_EVENT_THIRD_QUARTILE_VALUE = "thirdQuartile";
	
	public static java.lang.String TRACKING_EVENT_COMPLETE_VALUE = "complete";
	
	public static java.lang.String TRACKING_EVENT_MUTE_VALUE = "mute";
	
	public static java.lang.String TRACKING_EVENT_UNMUTE_VALUE = "unmute";
	
	public static java.lang.String TRACKING_EVENT_PAUSE_VALUE = "pause";
	
	public static java.lang.String TRACKING_EVENT_REWIND_VALUE = "rewind";
	
	public static java.lang.String TRACKING_EVENT_RESUME_VALUE = "resume";
	
	public static java.lang.String TRACKING_EVENT_FULLSCREEN_VALUE = "fullscreen";
	
	public static java.lang.String TRACKING_EVENT_EXPAND_VALUE = "expand";
	
	public static java.lang.String TRACKING_EVENT_COLLAPSE_VALUE = "collapse";
	
	public static java.lang.String TRACKING_EVENT_ACCEPT_INVITATION_VALUE = "acceptInvitation";
	
	public static java.lang.String TRACKING_EVENT_CLOSE_VALUE = "close";
	
	// Compared exactly with the whole text of a Tracking element; a match becomes NoSkip instead
	// of a tracking URI.
	public static java.lang.String TRACKING_EVENT_CLOSE_NO_SKIP_VALUE = "http://noSkip.com";
	
	public static java.lang.String AD_PARAMETERS_TAGNAME = "AdParameters";
	
	public static java.lang.String COMPANION_CLICK_THROUGH_TAGNAME = "CompanionClickThrough";

	public static java.lang.String NON_LINEAR_CLICK_THROUGH_TAGNAME = "NonLinearClickThrough";
	
	public static java.lang.String ALT_TEXT_TAGNAME = "AltText";
	
	public static java.lang.String VIDEO_CLICKS_TAGNAME = "VideoClicks";
	
	public static java.lang.String CLICK_THROUGH_TAGNAME = "ClickThrough";
	
	public static java.lang.String CLICK_TRACKING_TAGNAME = "ClickTracking";
	
	public static java.lang.String CUSTOM_CLICK_TAGNAME = "CustomClick";
	
	public static java.lang.String MEDIA_FILES_TAGNAME = "MediaFiles";
	
	public static java.lang.String MEDIA_FILE_TAGNAME = "MediaFile";

	// Compared as a case-insensitive prefix of a MediaFile URI; a match marks the Linear as having
	// no media.
	public static java.lang.String MEDIA_FILE_NO_MEDIA_VALUE = "http://NO.MEDIA";
	
	// Shared id attribute name, read on the ad element for the parrainage check and stored on
	// non-linears, media files and companions.
	public static java.lang.String ID_ATTR = "id";
	
	public static java.lang.String DELIVERY_ATTR = "delivery";
	
	// Delivery values are matched case-sensitively; any other value leaves the media file's
	// delivery null.
	public static java.lang.String DELIVERY_STREAMING_VALUE = "streaming";
	
	public static java.lang.String DELIVERY_PROGRESSIVE_VALUE = "progressive";
	
	public static java.lang.String TYPE_ATTR = "type";
	
	public static java.lang.String BITRATE_ATTR = "bitrate";
	
	public static java.lang.String WIDTH_ATTR = "width";
	
	public static java.lang.String HEIGHT_ATTR = "height";
	
	// Attribute name for a boolean flag parsed in both non-linears and media files; only a
	// case-insensitive "true" gives true.
	public static java.lang.String SCALABLE_ATTR = "scalable";
	
	public static java.lang.String MAINTAIN_ASPECT_RATIO_ATTR = "maintainAspectRatio";
	
	public static java.lang.String API_FRAMEWORK_ATTR = "apiFramework";
	
	public static java.lang.String EXPANDED_WIDTH_ATTR = "expandedWidth";
	
	public static java.lang.String EXPANDED_HEIGHT_ATTR = "expandedHeight";
	
	public static java.lang.String MIN_SUGGESTED_DURATION_ATTR = "minSuggestedDuration";
	
	public static java.lang.String VERSION_ATTR = "version";

	// Compared exactly with the ad element's id attribute; only an equal value sets the parrainage
	// flag.
	public static java.lang.String PARRAINAGE_ID = "parrainage";
}
