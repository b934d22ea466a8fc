/*
 * Turns a file URI and a playback position into a media descriptor for the first entry of medias.
 * Unless that media is Live, it first sets the content type from the URI, then passes an object
 * with hasHD, type, uri, start and end to onMediaFile, or may report onMediaFileError instead.
 * Each constructor array is read only at index 0 at call time, so values the enclosing code places
 * there later are the ones used.
 */
package xplayer.model;

import haxe.lang.DynamicObject;
import haxe.root.Array;

public class MediaDoPlayAtFunction extends haxe.lang.Function
{
	public MediaDoPlayAtFunction(Array<Object> count, Array<Object> chapter, Array<Object> file, Array<xplayer.model.Media> medias, Array<Object> chapterDuration)
	{
		super(2, 0);
		this.count = count;
		this.chapter = chapter;
		this.file = file;
		this.medias = medias;
		this.chapterDuration = chapterDuration;
		
	}
	
	
	public Array<Object> count;
	
	public Array<Object> chapter;
	
	public Array<Object> file;
	
	public Array<xplayer.model.Media> medias;
	
	public Array<Object> chapterDuration;
	
	@Override public Object __hx_invoke2_o(double floatArg1, Object dynamicArg1, double floatArg2, Object dynamicArg2)
	{
		{
			// The position arrives as a raw double or a boxed value; an undefined dynamicArg2
			// means floatArg2 already holds it.
			if (dynamicArg2 != haxe.lang.Runtime.undefined)
			{
				floatArg2 = haxe.lang.Runtime.toDouble(dynamicArg2);
			}
			
			
			// A numeric first argument is turned into text, so the URI may arrive as a number or a
			// string.
			String file = null;
			if (dynamicArg1 == haxe.lang.Runtime.undefined)
			{
				file = haxe.lang.Runtime.toString(Double.valueOf(floatArg1));
			}
			else
			{
				file = haxe.lang.Runtime.toString(dynamicArg1);
			}
			
			
			// unless the media is marked live, the URL decides between streaming and plain VOD
			if (( (this.medias.__get(0).contentType == null) || ! ((haxe.root.Type.enumEq(this.medias.__get(0).contentType, xplayer.model.ContentType.Live))) ))
			{
				if (( (( !((haxe.lang.StringExt.indexOf(file, ".f4m", null) != -1)) && ! ((haxe.lang.StringExt.indexOf(file, "rtmp", null) == 0)) )) && ! ((haxe.lang.StringExt.indexOf(file, "m3u8", null) != -1)) ))
				{
					this.medias.__get(0).contentType = xplayer.model.ContentType.Vod;
				}
				else
				{
					this.medias.__get(0).contentType = xplayer.model.ContentType.Stream;
				}
				
			}
			
			
			// After the step above the type is Live, Stream or Vod. Indexes 0 to 2 send the same
			// descriptor: hasHD false, start 0, end -1.
			switch (haxe.root.Type.enumIndex(this.medias.__get(0).contentType))
			{
				case 0:
				{
					DynamicObject mediaFile = new DynamicObject(new Array<String>(new String[]{"hasHD", "type", "uri"}), new Array<Object>(new Object[]{Boolean.valueOf(false), this.medias.__get(0).contentType, file}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{Double.valueOf(-1.0), Double.valueOf(0.0)}));
					this.medias.__get(0).onMediaFile.__hx_invoke1_o(0.0, mediaFile);
					
				}
				break;
				
				
				case 1:
				{
					DynamicObject mediaFile = new DynamicObject(new Array<String>(new String[]{"hasHD", "type", "uri"}), new Array<Object>(new Object[]{Boolean.valueOf(false), this.medias.__get(0).contentType, file}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{Double.valueOf(-1.0), Double.valueOf(0.0)}));
					this.medias.__get(0).onMediaFile.__hx_invoke1_o(0.0, mediaFile);
					
				}
				break;
				
				
				case 2:
				{
					DynamicObject mediaFile = new DynamicObject(new Array<String>(new String[]{"hasHD", "type", "uri"}), new Array<Object>(new Object[]{Boolean.valueOf(false), this.medias.__get(0).contentType, file}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{Double.valueOf(-1.0), Double.valueOf(0.0)}));
					this.medias.__get(0).onMediaFile.__hx_invoke1_o(0.0, mediaFile);
					
				}
				break;
				
				
				case 3:
				{
					// With an empty file cell only onMediaFileError fires, naming the chapter's
					// fileId, and onMediaFile is not called.
					if (this.file.__get(0) == null)
					{
						this.medias.__get(0).onMediaFileError.__hx_invoke1_o(0.0, ("File " + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.chapter.__get(0), "fileId", true)) + " not found."));
					}
					else
					{
						// With count 120, chapterDuration 30, position 50 and chapter start 40,
						// end is 120+30=150 and start is 120+50-40=130.
						double end = haxe.lang.Runtime.toDouble(this.count.__get(0)) + haxe.lang.Runtime.toDouble(this.chapterDuration.__get(0));
						double start = haxe.lang.Runtime.toDouble(this.count.__get(0)) + floatArg2 - haxe.lang.Runtime.getField_f(this.chapter.__get(0), "start", true);
						boolean hasHD = haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(this.file.__get(0), "hasHD", true));
						
						DynamicObject mediaFile = new DynamicObject(new Array<String>(new String[]{"hasHD", "type", "uri"}), new Array<Object>(new Object[]{Boolean.valueOf(hasHD), this.medias.__get(0).contentType, file}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{Double.valueOf(end), Double.valueOf(start)}));
						this.medias.__get(0).onMediaFile.__hx_invoke1_o(0.0, mediaFile);
						
					}
					
				}
				break;
				
				
			}
			
			
			return null;
		}
		
	}
	
	
}
