/*
 * Fetches VAST XML feeds over HTTP, parses each Ad into an AdCollection, follows wrapper ads to
 * their tag URIs, and hands the collection to the success callback once no documents remain
 * pending. loadVastAds builds a parser, stores both callbacks and calls loadVastFeed. The response
 * reaches onVastData, which splits the first response into documents and passes later responses,
 * with their wrapper, straight to parseVast. parseCnt is the shared count of outstanding
 * documents: loadVastFeed and onVastData raise it, and parseVast lowers it through onVastLoaded. A
 * failed first request goes to the error callback.
 */
package xplayer.parser.vast;

// Generated from haxe source file
public class VastParser extends haxe.lang.HxObject
{
	public    VastParser(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    VastParser(java.lang.String assetAdsURI)
	{
		xplayer.parser.vast.VastParser.__hx_ctor_xplayer_parser_vast_VastParser(this, assetAdsURI);
	}
	
	
	public static   void __hx_ctor_xplayer_parser_vast_VastParser(xplayer.parser.vast.VastParser __hx_this, java.lang.String assetAdsURI)
	{
		__hx_this.parseCnt = 0;
	}
	
	
	/**
	 * Both callbacks are stored before the request starts, because onVastLoaded and onVastError
	 * throw when the callback they need is null.
	 */
	public static   void loadVastAds(java.lang.String vastURI, haxe.lang.Function onAdsLoaded, haxe.lang.Function onAdsError)
	{
		xplayer.parser.vast.VastParser vast = new xplayer.parser.vast.VastParser(vastURI);
		vast.onVastAdsLoaded = onAdsLoaded;
		vast.onVastAdsError = onAdsError;
		vast.loadVastFeed(vastURI, null);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.vast.VastParser(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.parser.vast.VastParser(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	/**
	 * Callers pass null as wrapperAd for the first feed and the wrapper ad for a follow-up, and
	 * that choice picks the error handler. The one-element holder arrays carry this parser and the
	 * wrapper into the response handlers.
	 */
	public   void loadVastFeed(java.lang.String vastURI, xplayer.parser.vast.model.Ad wrapperAd)
	{
		final haxe.root.Array<xplayer.parser.vast.model.Ad> wrapperHolder = new haxe.root.Array<xplayer.parser.vast.model.Ad>(new xplayer.parser.vast.model.Ad[]{wrapperAd});
		final haxe.root.Array<xplayer.parser.vast.VastParser> parserHolder = new haxe.root.Array<xplayer.parser.vast.VastParser>(new xplayer.parser.vast.VastParser[]{this});
		// Each pending feed is counted until its parse completes
		this.parseCnt++;
		
		if (( wrapperHolder.__get(0) != null )) 
		{
		}
		
		xplayer.util.Http req = new xplayer.util.Http(vastURI);
		req.onData = new xplayer.parser.vast.VastParser_loadVastFeed_72__Fun(parserHolder, wrapperHolder);
		if (( wrapperHolder.__get(0) == null )) 
		{
			req.onError = new haxe.lang.Closure(this, "onVastError");
		}
		else 
		{
			// A failing wrapper follow-up only releases its pending count
			req.onError = new xplayer.parser.vast.VastParser_loadVastFeed_82__Fun(parserHolder);
		}
		
		// A fixed browser User-Agent string is sent with every feed request.
		req.setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36");
		req.request(false);
	}
	
	
	/**
	 * Parses one VAST document, adds its ad or puts it in place of the wrapper it came from, and
	 * calls onVastLoaded after both the normal path and the caught-exception path, so each
	 * document lowers parseCnt once.
	 */
	public   void parseVast(java.lang.String content, xplayer.parser.vast.model.Ad wrapperAd)
	{
		xplayer.parser.vast.model.Ad ad = null;
		try 
		{
			haxe.root.Xml xml = haxe.root.Xml.parse(content);
			haxe.lang.Function elementsIterator = new haxe.lang.Closure(xml, "elements");
			haxe.lang.DynamicObject elementsIterable = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"iterator"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{elementsIterator}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
			// Wraps xml.elements in an object with an iterator field so Lambda.count can iterate
			// it; exactly one root element is accepted.
			int num = haxe.root.Lambda.count(elementsIterable, null);
			if (( num != 1 )) 
			{
				throw haxe.lang.HaxeException.wrap(( ( "malformed XML, " + num ) + " elements found at document root" ));
			}
			
			xml = xml.firstElement();
			// The version attribute must parse to 2.0 or more: "2.0" and "3.0" pass, while a
			// missing attribute, "1.0" or a non-numeric value throws.
			if (( ( xml.get(xplayer.parser.vast.VastParser.VERSION_ATTR) == null ) || !(( haxe.root.Std.parseFloat(xml.get(xplayer.parser.vast.VastParser.VERSION_ATTR)) >= 2.0 )) )) 
			{
				throw haxe.lang.HaxeException.wrap(( "unsupported VAST version: " + xml.get(xplayer.parser.vast.VastParser.VERSION_ATTR) ));
			}
			
			// Only the first child element of the VAST root is handled
			java.lang.Object it = xml.elements();
			if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) 
			{
				haxe.root.Xml adXml = ((haxe.root.Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
				// A first child other than Ad throws, and the catch below then removes the wrapper
				// if one was given.
				if (!(haxe.lang.Runtime.valEq(adXml.get_nodeName(), xplayer.parser.vast.VastParser.AD_TAGNAME))) 
				{
					throw haxe.lang.HaxeException.wrap(( ( ( "invalid node type: expecting: " + xplayer.parser.vast.VastParser.AD_TAGNAME ) + ", found " ) + adXml.get_nodeName() ));
				}
				
				ad = xplayer.parser.vast.Vast2Ad.adFromXml(adXml);
				if (( ad != null )) 
				{
					if (( wrapperAd == null )) 
					{
						this.adCol.ads.push(ad);
					}
					else 
					{
						// The resolved ad takes data from its wrapper through mergeWith and takes
						// over the wrapper's slot, which keeps the collection order.
						int i = ((int) (haxe.root.Lambda.indexOf(this.adCol.ads, wrapperAd)) );
						ad.mergeWith(wrapperAd);
						this.adCol.ads.__set(i, ad);
					}
					
					xplayer.parser.vast.model.AdType adType = ad.type;
					switch (haxe.root.Type.enumIndex(adType)){
						case 0:
						{
							// Wrapper ad: follow its tag URI
							java.lang.String adTagUri = haxe.lang.Runtime.toString(adType.params.__get(0));
							// loadVastFeed raises parseCnt before this parse's own onVastLoaded
							// lowers it, so the count cannot reach zero while the follow-up is
							// pending.
							this.loadVastFeed(adTagUri, ad);
							break;
						}
						
						
						default:
						{
							break;
						}
					}
					
				}
				
			}
			
		}
		catch (java.lang.Throwable e)
		{
			// A document that fails to parse drops its ad, or the wrapper it came from
			int idx = ( - 1 );
			// The new ad is removed first if it already entered the collection; otherwise the
			// wrapper is removed. If neither is present, nothing is removed.
			if (( ( ad != null ) && haxe.root.Lambda.has(this.adCol.ads, ad) )) 
			{
				idx = ((int) (haxe.root.Lambda.indexOf(this.adCol.ads, ad)) );
			}
			else 
			{
				if (( ( wrapperAd != null ) && haxe.root.Lambda.has(this.adCol.ads, wrapperAd) )) 
				{
					idx = ((int) (haxe.root.Lambda.indexOf(this.adCol.ads, wrapperAd)) );
				}
				
			}
			
			if (( idx != ( - 1 ) )) 
			{
				this.adCol.remove(idx);
			}
			
		}
		
		this.onVastLoaded();
	}
	
	
	public   void onVastData(java.lang.String vastContent, xplayer.parser.vast.model.Ad wrapperAd)
	{
		// A null adCol marks the first response, so only that response is split into documents.
		if (( this.adCol == null )) 
		{
			this.adCol = new xplayer.parser.vast.model.AdCollection();
			// The first response may hold several concatenated VAST documents
			haxe.root.Array<java.lang.String> xmls = haxe.lang.StringExt.split(vastContent, "</VAST>");
			// Splitting on the closing tag leaves the text after the last </VAST> as the final
			// piece, so it is dropped and each remaining piece gets the tag back. Example:
			// "<VAST>a</VAST><VAST>b</VAST>" splits into three pieces, and two remain.
			xmls.pop();
			if (( xmls.length > 0 )) 
			{
				// The request already counted one document, so adding length minus one makes the
				// count cover each piece; three pieces raise it by two.
				this.parseCnt += (((int) (xmls.length) ) - 1);
				{
					int i = 0;
					while (( i < xmls.length )) 
					{
						java.lang.String xml = xmls.__get(i);
						++i;
						this.parseVast(( ( xml + "</VAST>" ) ), null);
					}
					
				}
				
			}
			else 
			{
				// With no complete document, onVastLoaded still lowers the count, so the success
				// callback can fire with an empty collection.
				this.onVastLoaded();
			}
			
		}
		else 
		{
			this.parseVast(vastContent, wrapperAd);
		}
		
	}
	
	
	/**
	 * Called once per finished document; when the count drops to zero, the collection is passed to
	 * the success callback as its only argument.
	 */
	public   void onVastLoaded()
	{
		this.parseCnt--;
		if (( this.parseCnt == 0 )) 
		{
			if (( this.onVastAdsLoaded == null )) 
			{
				throw haxe.lang.HaxeException.wrap("Error: bad use of VastParser, no success callback given.");
			}
			
			this.onVastAdsLoaded.__hx_invoke1_o(0.0, this.adCol);
		}
		
	}
	
	
	public   void onVastError(java.lang.String message)
	{
		if (( this.onVastAdsError == null )) 
		{
			throw haxe.lang.HaxeException.wrap("Error: bad use of VastParser, no error callback given.");
		}
		
		this.onVastAdsError.__hx_invoke1_o(0.0, message);
	}
	
	
	/**
	 * Numeric write path used by the runtime: it switches on the hash of the field name and
	 * confirms the name with equals before assigning, and passes any other name to the parent.
	 */
	@Override public   double __hx_setField_f(java.lang.String field, double
			value, boolean handleProperties)
	{
		switch (field.hashCode()) {
			case 1187777974:
			{
				if (field.equals("parseCnt")) {
					this.parseCnt = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Writes by field name for dynamic access; names not listed here go to the parent.
	 */
	@Override public   java.lang.Object __hx_setField(java.lang.String field,
			java.lang.Object value, boolean handleProperties)
	{
		switch (field) {
			case "adCol":
			{
				this.adCol = ((xplayer.parser.vast.model.AdCollection) (value) );
				return value;
			}
			
			
			case "onVastAdsLoaded":
			{
				this.onVastAdsLoaded = ((haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "onVastAdsError":
			{
				this.onVastAdsError = ((haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "parseCnt":
			{
				this.parseCnt = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Method names return bound closures, and field names return the field's current value.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field,
			boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field) {
			case "parseVast":
			{
				return new haxe.lang.Closure(this, "parseVast");
			}
			
			
			case "onVastLoaded":
			{
				return new haxe.lang.Closure(this, "onVastLoaded");
			}
			
			
			case "loadVastFeed":
			{
				return new haxe.lang.Closure(this, "loadVastFeed");
			}
			
			
			case "adCol":
			{
				return this.adCol;
			}
			
			
			case "onVastAdsLoaded":
			{
				return this.onVastAdsLoaded;
			}
			
			
			case "onVastAdsError":
			{
				return this.onVastAdsError;
			}
			
			
			case "onVastError":
			{
				return new haxe.lang.Closure(this, "onVastError");
			}
			
			
			case "parseCnt":
			{
				return this.parseCnt;
			}
			
			
			case "onVastData":
			{
				return new haxe.lang.Closure(this, "onVastData");
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public   double __hx_getField_f(java.lang.String field, boolean
			throwErrors, boolean handleProperties)
	{
		switch (field.hashCode()) {
			case 1187777974:
			{
				if (field.equals("parseCnt")) {
					return ((double) (this.parseCnt) );
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Dynamic method calls unpack positional arguments from dynargs and return null; unknown names
	 * go to the parent.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String
			field, haxe.root.Array dynargs)
	{
		switch (field) {
			case "loadVastFeed":
			{
				this.loadVastFeed(haxe.lang.Runtime.toString(dynargs.__get(0)), ((xplayer.parser.vast.model.Ad) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "onVastData":
			{
				this.onVastData(haxe.lang.Runtime.toString(dynargs.__get(0)), ((xplayer.parser.vast.model.Ad) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "onVastError":
			{
				this.onVastError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "onVastLoaded":
			{
				this.onVastLoaded();
				break;
			}
			
			
			case "parseVast":
			{
				this.parseVast(haxe.lang.Runtime.toString(dynargs.__get(0)), ((xplayer.parser.vast.model.Ad) (dynargs.__get(1)) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Adds the four instance field names for reflection ahead of the parent's.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String>
			baseArr)
	{
		baseArr.push("parseCnt");
		baseArr.push("adCol");
		baseArr.push("onVastAdsError");
		baseArr.push("onVastAdsLoaded");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	/**
	 * Created on the first response; holds ads in document order, with each wrapper replaced by
	 * its resolved ad.
	 */
	public   xplayer.parser.vast.model.AdCollection adCol;
	
	public   haxe.lang.Function onVastAdsError;
	
	public   haxe.lang.Function onVastAdsLoaded;
	
	public   int parseCnt;
	
	public static  java.lang.String AD_TAGNAME = "Ad";
	
	public static  java.lang.String VERSION_ATTR = "version";
	
}
