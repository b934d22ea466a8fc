/*
 * Media models one playable item: its chapters (dynamic objects with start, end and fileId), a map
 * of files keyed by file id, live timecodes, ad data and the playback position and consumption
 * counters. requestPlay passes through doPlayAt, which finds the chapter holding the requested
 * time. That chapter's file is either handed straight to onMediaFile as a local descriptor or
 * passed to mediaService for a URL fetch, and requestPlay then fires onRequestPlay or
 * onMediaFileError. setPosition, removeConsumption, resetConsumption and resetMidroll keep
 * consumption up to date, and get_nextAdTime subtracts it to place the next midroll. The __hx_*
 * switches give the Haxe runtime name-based access to every field, property and method, so a new
 * member must be added to each of them.
 */
package xplayer.model;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Type;

import xplayer.service.MediaService;

/**
 * Extends HxObject so the Haxe runtime can read, write and invoke members by name through the
 * overridden __hx_* methods below.
 */
public class Media extends HxObject
{
	
	/**
	 * Skips all initialisation, so the fields keep Java defaults: null callbacks, chapters and
	 * duration, and timecodes of 0 rather than the -1 "unset" marker.
	 */
	public Media( EmptyObject empty )
	{
	}
	
	
	public Media()
	{
		// Work is done in the static helper so that a subclass's own helper can call it on the
		// same instance.
		Media.__hx_ctor_xplayer_model_Media(this);
	}
	
	
	/**
	 * Installs the default callbacks and the starting state; timecodes start at -1 and chapters
	 * start empty, so doPlayAt returns false until chapters are filled in.
	 */
	public static   void __hx_ctor_xplayer_model_Media(Media me)
	{
		{
			// Each default callback is created at most once and cached in its class's static
			// current field; later Media objects reuse that same instance until a caller replaces
			// the field.
			MediaToStringFunction errorFun = MediaToStringFunction.current;
			if (( errorFun == null ))
			{
				errorFun = new MediaToStringFunction();
				MediaToStringFunction.current = errorFun;
			}
			
			me.onMediaFileError = errorFun;
		}
		
		{
			MediaNumberFunction fileFun = MediaNumberFunction.current;
			if (( fileFun == null ))
			{
				fileFun = new MediaNumberFunction();
				MediaNumberFunction.current = fileFun;
			}
			
			me.onMediaFile = fileFun;
		}
		
		{
			MediaEmptyFunction playFun = MediaEmptyFunction.current;
			if (( playFun == null ))
			{
				playFun = new MediaEmptyFunction();
				MediaEmptyFunction.current = playFun;
			}
			
			me.onRequestPlay = playFun;
		}
		
		// -1 marks an unset timecode; isReallyLiveContent and get_duration only treat values of 0
		// or more as valid.
		me.endTimecode = -1;
		me.startTimecode = -1;
		me.alreadyPlayed = false;
		// 0 equals START_OVER_LIVE.
		me.streamID = 0;
		me.chapters = new Array<java.lang.Object>(new java.lang.Object[]{});
	}
	
	
	/**
	 * Used by the runtime to build an instance without running the initialising helper.
	 */
	public static   java.lang.Object __hx_createEmpty()
	{
		return new Media(( (EmptyObject)(EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * The argument array is ignored; every instance is built with the default state.
	 */
	public static   java.lang.Object __hx_create(Array arr)
	{
		return new Media();
	}
	
	
	/**
	 * A null quality falls back to SD. onRequestPlay fires whenever doPlayAt returns true, which
	 * means a file descriptor was dispatched or a fetch was started, not that the fetch finished.
	 */
	public   boolean requestPlay(double time, Quality quality)
	{
		boolean tmp = true;
		Quality q;
		if (( quality == null ))
		{
			q = Quality.SD;
		}
		else
		{
			Quality quality1 = ((Quality) (quality) );
			q = quality1;
		}
		
		if (! (this.doPlayAt(time, q)) )
		{
			// The same message is sent when no chapter covers the time and when the chapter's file
			// is missing from files.
			this.onMediaFileError.__hx_invoke1_o(0.0, ((java.lang.Object) (((java.lang.Object) ("ERROR: No corresponding chapter") ))));
			tmp = false;
		}
		else
		{
			this.onRequestPlay.__hx_invoke0_o();
			tmp = true;
		}
		
		return tmp;
	}
	
	
	/**
	 * Consumption grows by the distance moved from the previous position, e.g. currentPos 30 and
	 * setPosition(45) adds 15, while a backward move to 20 subtracts 10; with consume false the
	 * position moves and consumption stays unchanged.
	 */
	public   void setPosition(double seconds, java.lang.Object consume)
	{
		// consume defaults to true when not given
		boolean doConsume;
		if (( consume == null ))
		{
			doConsume = haxe.lang.Runtime.toBool(Boolean.valueOf(true));
		}
		else
		{
			doConsume = haxe.lang.Runtime.toBool(consume);
		}
		
		if (( doConsume ))
		{
			// currentPos is boxed, so it is converted to a double before the difference is taken.
			this.consumption += seconds - haxe.lang.Runtime.toDouble(this.currentPos);
		}
		
		this.currentPos = seconds;
	}
	
	
	/**
	 * Live content is recognised only by an id that starts with "L"; a null id is never live.
	 */
	public   boolean isLiveContent()
	{
		return ( (( (( this.id != null )) && (( (StringExt.indexOf(this.id, "L", null)) == 0 )) )) );
	}
	
	
	/**
	 * True for a live id whose timecodes do not form a valid window, e.g. id "L5" with start 100
	 * and end 200 gives false, while start -1, or start 200 with end 200, gives true.
	 */
	public   boolean isReallyLiveContent()
	{
		return ( (( (( (( this.id != null )) && (( (StringExt.indexOf(this.id, "L", null)) == 0 )) )) && (( (( this.startTimecode < 0 )) || (( (( this.endTimecode < 0 )) || (( this.startTimecode >= this.endTimecode )) )) )) )) );
	}
	
	
	/**
	 * A live id that does have a valid timecode window, which makes it a clip cut from a stream
	 * rather than a real live stream.
	 */
	public   boolean isStreamClipContent()
	{
		return ( (( this.isLiveContent() && ! (this.isReallyLiveContent()) )) );
	}
	
	
	/**
	 * Walks chapters in order, adding up the durations of the chapters that end before the wanted
	 * time, and starts playback of the first chapter that reaches past it. Example: chapters 0–60
	 * and 0–90 with time 100.7 give a floored time of 100; the first is skipped (60 is not past
	 * 100, count becomes 60), the second is chosen (150 past 100), and the offset within it is 40.
	 * Returns false for a negative time, no chapters, a missing file or a time beyond all
	 * chapters.
	 */
	public   boolean doPlayAt(double time, Quality quality)
	{
		// One-element arrays act as mutable holders so that MediaDoPlayAtFunction can share these
		// values after this method returns.
		Array<Media> self = new Array<Media>(new Media[]{this});
		if (( (( (time < 0) )) || (( (( this.chapters == null )) || (( this.chapters.length == 0 )) )) ))
		{
			return false;
		}
		
		// Fractions are dropped, so 100.7 and 100.2 both select by 100; the int cast follows Java
		// narrowing for very large values.
		double flooredTime = ((double) (((int) (Math.floor(time)) )));
		// total duration of the chapters skipped so far
		Array<java.lang.Object> count = new Array<java.lang.Object>(new java.lang.Object[]{Integer.valueOf(0)});
		int index = 0;
		int chapterCount = this.chapters.length;
		while (( (index < chapterCount) ))
		{
			int next = index + 1;
			int ci = index;
			Array<java.lang.Object> chapterDuration = new Array<java.lang.Object>(new java.lang.Object[]{Double.valueOf(haxe.lang.Runtime.getField_f(this.chapters.__get(ci), "end", true) - haxe.lang.Runtime.getField_f(this.chapters.__get(ci), "start", true))});
			// skip chapters that end before the wanted time; a chapter with a negative end never ends
			if (( !(haxe.lang.Runtime.toDouble(count.__get(0)) + haxe.lang.Runtime.toDouble(chapterDuration.__get(0)) > flooredTime) && haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(this.chapters.__get(ci), "end", true), 0) >= 0 ))
			{
				// Only skipped chapters add to count, so after the loop count is the start time of
				// the chosen chapter on the combined timeline.
				count.__set(0, haxe.lang.Runtime.toDouble(count.__get(0)) + haxe.lang.Runtime.toDouble(chapterDuration.__get(0)));
				index = next;
				continue;
			}
			
			// Set before the file lookup, so a missing file still leaves this index pointing at
			// the chosen chapter.
			this.currentChapterIndex = ci;
			double wishedPos = flooredTime - haxe.lang.Runtime.toDouble(count.__get(0));
			Array<java.lang.Object> chapter = new Array<java.lang.Object>(new java.lang.Object[]{this.chapters.__get(ci)});
			// files is keyed by the chapter's fileId converted to a string.
			Array<java.lang.Object> file = new Array<java.lang.Object>(new java.lang.Object[]{this.files.get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(chapter.__get(0), "fileId", true)))});
			if (( file.__get(0) == null ))
			{
				return false;
			}
			
			// File content needs no service call: a descriptor with the file's path as uri, hasHD
			// false, start 0 and end -1 goes straight to onMediaFile. The offset and quality are
			// not used on this path.
			if (( this.contentType != null && Type.enumEq(this.contentType, ContentType.File) ))
			{
				java.lang.String path = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(file.__get(0), "path", true));
				DynamicObject file1 = new DynamicObject(new Array<java.lang.String>(new java.lang.String[]{"hasHD", "type", "uri"}), new Array<java.lang.Object>(new java.lang.Object[]{Boolean.valueOf(false), this.contentType, path}), new Array<java.lang.String>(new java.lang.String[]{"end", "start"}), new Array<java.lang.Object>(new java.lang.Object[]{Double.valueOf(-1.0), Double.valueOf(0.0)}));
				this.onMediaFile.__hx_invoke1_o(0.0, ((java.lang.Object) (file1) ));
				return true;
			}
			
			// The holders built above are passed in so the callback can read them when the service
			// answers.
			Function mediaFile = new MediaDoPlayAtFunction(count, chapter, file, self, chapterDuration);
			
			// Passes the file id, this media, the success callback, onMediaFileError, the quality,
			// the offset within the chapter, the chapter's end and the file's current already
			// value.
			this.mediaService.fetchMediaFileUrl(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(chapter.__get(0), "fileId", true)), this, mediaFile, this.onMediaFileError, quality, wishedPos, haxe.lang.Runtime.getField_f(chapter.__get(0), "end", true), haxe.lang.Runtime.getField(file.__get(0), "already", true));
			// Set only after the call, so the service sees the old value: whatever the file
			// carried before on the first request, and true on every later request for that file.
			haxe.lang.Runtime.setField(file.__get(0), "already", Boolean.valueOf(true));
			return true;
		}
		
		// The floored time is at or beyond the sum of all chapter durations.
		return false;
	}
	
	
	/**
	 * Computed lazily and cached in duration; a non-null cached value is returned unchanged, so
	 * later edits to chapters or timecodes are not seen until duration is set back to null.
	 */
	public   java.lang.Object get_duration()
	{
		if (( this.duration == null ))
		{
			// a single chapter without end: the duration comes from the timecodes, if valid
			if (( this.chapters != null && this.chapters.length == 1 && haxe.lang.Runtime.getField_f(this.chapters.__get(0), "end", true) == -1.0 ))
			{
				if (( (( this.startTimecode >= 0 )) && (( (( this.endTimecode >= 0 )) && ((this.endTimecode > this.startTimecode)) )) ))
				{
					// e.g. start 100 and end 250 give 150.
					this.set_duration(( this.endTimecode - this.startTimecode ));
					return this.duration;
				}
			}
			else
			{
				// Seeding 0 first matters: the get_duration call inside the loop then returns the
				// cached running total instead of starting a new computation. Null chapters give
				// 0, and so do empty chapters, since the single-chapter test needs a length of 1.
				this.set_duration(( (0) ));
				if (( this.chapters != null ))
				{
					int _g = 0;
					Array<java.lang.Object> chapterList = this.chapters;
					while (( (_g < chapterList.length) ))
					{
						java.lang.Object c = chapterList.__get(_g);
						 ++ _g;
						// Adds end minus start of each chapter, e.g. chapters 0–60 and 10–40 give
						// 60 + 30 = 90.
						this.set_duration(haxe.lang.Runtime.toDouble(haxe.lang.Runtime.plus(this.get_duration(), haxe.lang.Runtime.getField_f(c, "end", true) - haxe.lang.Runtime.getField_f(c, "start", true))));
					}
					
				}
				
			}
			
		}
		
		return this.duration;
	}
	
	
	/**
	 * Stores the value unchecked, including null, which makes get_duration recompute on its next
	 * call; the value is returned so a dynamic assignment yields it.
	 */
	public   java.lang.Object set_duration(java.lang.Object v)
	{
		this.duration = v;
		return v;
	}
	
	
	/**
	 * config.oas wins when present; otherwise adData.adUrls.oasTag is used, or null when there are
	 * no ad URLs. config must not be null, or the first access throws NullPointerException.
	 */
	public   java.lang.String get_sitePage()
	{
		return ( (( (( this.config.oas != null )) ? (this.config.oas) : ((( (( (( this.adData != null )) && ((haxe.lang.Runtime.getField(this.adData, "adUrls", true) != null)) )) ? (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.adData, "adUrls", true), "oasTag", true))) : (null)) )) )) );
	}
	
	
	/**
	 * chapters must not be null, because its length is read before any check; an empty list or a
	 * negative index gives null.
	 */
	public   java.lang.Object get_currentChapter()
	{
		return ( (( (( this.chapters.length != 0 )) && (( haxe.lang.Runtime.compare(this.currentChapterIndex, Integer.valueOf(0)) >= 0 )) && (( haxe.lang.Runtime.compare(this.currentChapterIndex, Integer.valueOf(this.chapters.length)) <= 0 )) )) ? (this.chapters.__get(haxe.lang.Runtime.toInt(this.currentChapterIndex))) : (null) );
	}
	
	
	/**
	 * Gives 0 when there is no current chapter; an open-ended chapter with end -1 yields a
	 * negative length.
	 */
	public   double get_currentChapterDuration()
	{
		java.lang.Object chapter = this.get_currentChapter();
		if (( chapter == null ))
		{
			return 0.;
		}
		
		double end = haxe.lang.Runtime.getField_f(chapter, "end", true);
		double start = haxe.lang.Runtime.getField_f(chapter, "start", true);
		return ( (end - start) );
	}
	
	
	/**
	 * Clamps at zero, e.g. 10 minus 25 leaves 0, so get_nextAdTime never counts negative
	 * consumption.
	 */
	public   void removeConsumption(double seconds)
	{
		this.consumption -= seconds;
		if (( this.consumption < ( ((double) (0) ) ) ))
		{
			this.consumption = 0;
		}
		
	}
	
	
	public   void resetConsumption()
	{
		this.consumption = ( ((double) (0) ) );
	}
	
	
	/**
	 * Returns null unless adData carries a non-empty midrollUrl array. Before any midroll (count
	 * 0) the fixed midrollStart is returned. While the count is below midrollMaxCount the next
	 * time is currentPos + midrollFrequency - consumption, e.g. 300 + 600 - 200 = 700. Once the
	 * maximum is reached, null is returned.
	 */
	public   java.lang.Object get_nextAdTime()
	{
		if (( this.adData != null && haxe.lang.Runtime.getField(this.adData, "adUrls", true) != null && ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.adData, "adUrls", true), "midrollUrl", true)) != null && ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.adData, "adUrls", true), "midrollUrl", true)).length != 0 ))
		{
			if (( ((int) haxe.lang.Runtime.getField_f(this.adData, "midrollCount", true)) == 0 ))
			{
				return haxe.lang.Runtime.getField(this.adData, "midrollStart", true);
			}
			
			if (( haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(this.adData, "midrollCount", true)), haxe.lang.Runtime.getField(this.adData, "midrollMaxCount", true)) < 0 ))
			{
				return Double.valueOf(haxe.lang.Runtime.toDouble(this.currentPos) + haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(this.adData, "midrollFrequency", true)) - this.consumption);
			}
			
			return null;
		}
		
		return null;
	}
	
	
	/**
	 * Clearing both consumption and midrollCount makes get_nextAdTime return midrollStart again.
	 */
	public   void resetMidroll()
	{
		this.consumption = ( ((double) (0) ) );
		if (( this.adData != null ))
		{
			haxe.lang.Runtime.setField_f(this.adData, "midrollCount", 0.0);
		}
		
	}
	
	
	/**
	 * Writes by name with a double value; int fields are truncated by the cast, e.g. 12.9 stores
	 * 12. duration goes through set_duration only when handleProperties is set, and unknown names
	 * go to the superclass.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "currentChapterDuration":
				{
					this.currentChapterDuration = value;
					return value;
				}
				
				
				case "consumption":
				{
					this.consumption = value;
					return value;
				}
				
				
				case "streamID":
				{
					this.streamID = ( (int) (value) );
					return value;
				}
				
				
				case "currentPos":
				{
					this.currentPos = value;
					return value;
				}
				
				
				case "height":
				{
					this.height = ( (int) (value) );
					return value;
				}
				
				
				case "width":
				{
					this.width = ( (int) (value) );
					return value;
				}
				
				
				case "startTimecode":
				{
					this.startTimecode = ( (int) (value) );
					return value;
				}
				
				
				case "currentChapterIndex":
				{
					this.currentChapterIndex = value;
					return value;
				}
				
				
				case "adData":
				{
					this.adData = value;
					return value;
				}
				
				
				case "duration":
				{
					if (handleProperties)
					{
						this.set_duration(value);
						return value;
					}
					
					this.duration = value;
					return value;
				}
				
				
				case "currentChapter":
				{
					this.currentChapter = value;
					return value;
				}
				
				
				case "trackers":
				{
					this.trackers = value;
					return value;
				}
				
				
				case "endTimecode":
				{
					this.endTimecode = ( (int) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField_f(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Writes by name with an object value, converting it with the runtime helpers; callback, enum
	 * and collection fields are cast directly, so a value of the wrong type throws
	 * ClassCastException.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "consumption":
			{
				this.consumption = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "streamID":
			{
				this.streamID = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "legal":
			{
				this.legal = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "serverTimeURL":
			{
				this.serverTimeURL = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "height":
			{
				this.height = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "currentChapterIndex":
			{
				this.currentChapterIndex = value;
				return value;
			}
			
			
			case "geoLockURL":
			{
				this.geoLockURL = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "currentChapter":
			{
				this.currentChapter = value;
				return value;
			}
			
			
			case "title":
			{
				this.title = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "geolock":
			{
				this.geolock = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "isNews":
			{
				this.isNews = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "id":
			{
				this.id = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "trackers":
			{
				this.trackers = value;
				return value;
			}
			
			
			case "onRequestPlay":
			{
				this.onRequestPlay = (( (Function) (value) ));
				return value;
			}
			
			
			case "chapters":
			{
				this.chapters = (( (Array<java.lang.Object>) (value) ));
				return value;
			}
			
			
			case "contentType":
			{
				this.contentType = (( (ContentType) (value) ));
				return value;
			}
			
			
			case "currentPos":
			{
				this.currentPos = value;
				return value;
			}
			
			
			case "preview":
			{
				this.preview = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "startTimecode":
			{
				this.startTimecode = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "currentChapterDuration":
			{
				this.currentChapterDuration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "visibleOnWAT":
			{
				this.visibleOnWAT = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "alreadyPlayed":
			{
				this.alreadyPlayed = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "width":
			{
				this.width = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "rsyndFB":
			{
				this.rsyndFB = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "owner":
			{
				this.owner = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "alerting":
			{
				this.alerting = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "partner":
			{
				this.partner = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "meta":
			{
				this.meta = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "onMediaFileError":
			{
				this.onMediaFileError = (( (Function) (value) ));
				return value;
			}
			
			
			case "errorDescription":
			{
				this.errorDescription = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mediaService":
			{
				this.mediaService = (( (MediaService) (value) ));
				return value;
			}
			
			
			case "geoList":
			{
				this.geoList = (( (Array<java.lang.String>) (value) ));
				return value;
			}
			
			
			case "files":
			{
				this.files = (( (StringMap<java.lang.Object>) (value) ));
				return value;
			}
			
			
			case "permanentLink":
			{
				this.permanentLink = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "errorCode":
			{
				this.errorCode = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "endTimecode":
			{
				this.endTimecode = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "internalErrorDescription":
			{
				this.internalErrorDescription = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "geolockSyndicated":
			{
				this.geolockSyndicated = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			// Like the double variant, only handleProperties routes through set_duration;
			// otherwise the cache is overwritten directly.
			case "duration":
			{
				if (handleProperties)
				{
					this.set_duration(value);
					return value;
				}
				
				this.duration = value;
				return value;
			}
			
			
			case "onMediaFile":
			{
				this.onMediaFile = (( (Function) (value) ));
				return value;
			}
			
			
			case "type":
			{
				this.type = (( (MediaType) (value) ));
				return value;
			}
			
			
			case "reco":
			{
				this.reco = (( (Array<java.lang.Object>) (value) ));
				return value;
			}
			
			
			case "adData":
			{
				this.adData = value;
				return value;
			}
			
			
			case "config":
			{
				this.config = (( (Config) (value) ));
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reads by name. Method names return a Closure bound to this, so dynamic code can call the
	 * method later. duration, currentChapter and currentChapterDuration use their getters only
	 * with handleProperties, while nextAdTime and sitePage have no backing field and are always
	 * computed.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "currentChapterDuration":
				{
					return ( (handleProperties) ? (Double.valueOf(this.get_currentChapterDuration())) : (Double.valueOf(this.currentChapterDuration)) );
				}
				
				
				case "consumption":
				{
					return this.consumption;
				}
				
				
				case "isReallyLiveContent":
				{
					return new Closure(this, "isReallyLiveContent");
				}
				
				
				case "rsyndFB":
				{
					return this.rsyndFB;
				}
				
				
				case "alerting":
				{
					return this.alerting;
				}
				
				
				case "geoLockURL":
				{
					return this.geoLockURL;
				}
				
				
				case "trackers":
				{
					return this.trackers;
				}
				
				
				case "get_nextAdTime":
				{
					return new Closure(this, "get_nextAdTime");
				}
				
				
				case "streamID":
				{
					return this.streamID;
				}
				
				
				case "removeConsumption":
				{
					return new Closure(this, "removeConsumption");
				}
				
				
				case "chapters":
				{
					return this.chapters;
				}
				
				
				case "errorDescription":
				{
					return this.errorDescription;
				}
				
				
				case "geolock":
				{
					return this.geolock;
				}
				
				
				case "get_currentChapterDuration":
				{
					return new Closure(this, "get_currentChapterDuration");
				}
				
				
				case "set_duration":
				{
					return new Closure(this, "set_duration");
				}
				
				
				case "partner":
				{
					return this.partner;
				}
				
				
				case "currentPos":
				{
					return this.currentPos;
				}
				
				
				case "owner":
				{
					return this.owner;
				}
				
				
				case "isLiveContent":
				{
					return new Closure(this, "isLiveContent");
				}
				
				
				case "setPosition":
				{
					return new Closure(this, "setPosition");
				}
				
				
				case "resetMidroll":
				{
					return new Closure(this, "resetMidroll");
				}
				
				
				case "resetConsumption":
				{
					return new Closure(this, "resetConsumption");
				}
				
				
				case "startTimecode":
				{
					return this.startTimecode;
				}
				
				
				case "adData":
				{
					return this.adData;
				}
				
				
				case "get_duration":
				{
					return new Closure(this, "get_duration");
				}
				
				
				case "meta":
				{
					return this.meta;
				}
				
				
				case "internalErrorDescription":
				{
					return this.internalErrorDescription;
				}
				
				
				case "geolockSyndicated":
				{
					return this.geolockSyndicated;
				}
				
				
				case "reco":
				{
					return this.reco;
				}
				
				
				case "nextAdTime":
				{
					return this.get_nextAdTime();
				}
				
				
				case "onMediaFile":
				{
					return this.onMediaFile;
				}
				
				
				case "currentChapterIndex":
				{
					return this.currentChapterIndex;
				}
				
				
				case "preview":
				{
					return this.preview;
				}
				
				
				case "currentChapter":
				{
					return ( (handleProperties) ? (this.get_currentChapter()) : (this.currentChapter) );
				}
				
				
				case "onRequestPlay":
				{
					return this.onRequestPlay;
				}
				
				
				case "serverTimeURL":
				{
					return this.serverTimeURL;
				}
				
				
				case "height":
				{
					return this.height;
				}
				
				
				case "files":
				{
					return this.files;
				}
				
				
				case "errorCode":
				{
					return this.errorCode;
				}
				
				
				case "requestPlay":
				{
					return new Closure(this, "requestPlay");
				}
				
				
				case "permanentLink":
				{
					return this.permanentLink;
				}
				
				
				case "width":
				{
					return this.width;
				}
				
				
				case "doPlayAt":
				{
					return new Closure(this, "doPlayAt");
				}
				
				
				case "get_currentChapter":
				{
					return new Closure(this, "get_currentChapter");
				}
				
				
				case "legal":
				{
					return this.legal;
				}
				
				
				case "sitePage":
				{
					return this.get_sitePage();
				}
				
				
				case "isStreamClipContent":
				{
					return new Closure(this, "isStreamClipContent");
				}
				
				
				case "mediaService":
				{
					return this.mediaService;
				}
				
				
				case "geoList":
				{
					return this.geoList;
				}
				
				
				case "isNews":
				{
					return this.isNews;
				}
				
				
				case "duration":
				{
					return ( (handleProperties) ? (this.get_duration()) : (this.duration) );
				}
				
				
				case "endTimecode":
				{
					return this.endTimecode;
				}
				
				
				case "title":
				{
					return this.title;
				}
				
				
				case "contentType":
				{
					return this.contentType;
				}
				
				
				case "visibleOnWAT":
				{
					return this.visibleOnWAT;
				}
				
				
				case "type":
				{
					return this.type;
				}
				
				
				case "id":
				{
					return this.id;
				}
				
				
				case "onMediaFileError":
				{
					return this.onMediaFileError;
				}
				
				
				case "get_sitePage":
				{
					return new Closure(this, "get_sitePage");
				}
				
				
				case "alreadyPlayed":
				{
					return this.alreadyPlayed;
				}
				
				
				case "config":
				{
					return this.config;
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "height":
				{
					return this.height;
				}
				
				
				case "startTimecode":
				{
					return this.startTimecode;
				}
				
				
				case "width":
				{
					return this.width;
				}
				
				
				case "currentChapterIndex":
				{
					return haxe.lang.Runtime.toDouble(this.currentChapterIndex);
				}
				
				
				case "consumption":
				{
					return this.consumption;
				}
				
				
				case "trackers":
				{
					return haxe.lang.Runtime.toDouble(this.trackers);
				}
				
				
				case "currentPos":
				{
					return haxe.lang.Runtime.toDouble(this.currentPos);
				}
				
				
				case "adData":
				{
					return haxe.lang.Runtime.toDouble(this.adData);
				}
				
				
				case "nextAdTime":
				{
					return haxe.lang.Runtime.toDouble(this.get_nextAdTime());
				}
				
				
				case "duration":
				{
					return ( (handleProperties) ? (haxe.lang.Runtime.toDouble(this.get_duration())) : (haxe.lang.Runtime.toDouble(this.duration)) );
				}
				
				
				case "streamID":
				{
					return this.streamID;
				}
				
				
				case "currentChapterDuration":
				{
					return ( ( handleProperties ) ? (this.get_currentChapterDuration()) : (this.currentChapterDuration) );
				}
				
				
				case "currentChapter":
				{
					return ( (handleProperties) ? (haxe.lang.Runtime.toDouble(this.get_currentChapter())) : (haxe.lang.Runtime.toDouble(this.currentChapter)) );
				}
				
				
				case "endTimecode":
				{
					return this.endTimecode;
				}
				
				
				default:
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name with unpacked arguments; void methods leave the switch and return
	 * null at the end. A null quality becomes SD inside requestPlay, and a null consume flag
	 * counts as true inside setPosition.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		{
			switch (field)
			{
				case "set_duration":
				{
					return this.set_duration(dynargs.__get(0));
				}
				
				
				case "doPlayAt":
				{
					return this.doPlayAt(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ((Quality) (dynargs.__get(1)) ));
				}
				
				
				case "get_sitePage":
				{
					return ((java.lang.Object) (this.get_sitePage()) );
				}
				
				
				case "get_currentChapter":
				{
					return this.get_currentChapter();
				}
				
				
				case "isStreamClipContent":
				{
					return this.isStreamClipContent();
				}
				
				
				case "removeConsumption":
				{
					this.removeConsumption(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				}
				break;
				
				
				case "get_duration":
				{
					return this.get_duration();
				}
				
				
				case "requestPlay":
				{
					return this.requestPlay(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ((Quality) (dynargs.__get(1)) ));
				}
				
				
				case "resetMidroll":
				{
					this.resetMidroll();
				}
				break;
				
				
				case "resetConsumption":
				{
					this.resetConsumption();
				}
				break;
				
				
				case "setPosition":
				{
					this.setPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ( dynargs.__get(1) ));
				}
				break;
				
				
				case "get_nextAdTime":
				{
					return this.get_nextAdTime();
				}
				
				
				case "isLiveContent":
				{
					return this.isLiveContent();
				}
				
				
				case "isReallyLiveContent":
				{
					return this.isReallyLiveContent();
				}
				
				
				case "get_currentChapterDuration":
				{
					return this.get_currentChapterDuration();
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Names reported for reflection, including the computed properties nextAdTime and sitePage;
	 * this class's names are pushed before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("onMediaFileError");
		baseArr.push("onMediaFile");
		baseArr.push("onRequestPlay");
		baseArr.push("currentChapterDuration");
		baseArr.push("currentChapter");
		baseArr.push("endTimecode");
		baseArr.push("startTimecode");
		baseArr.push("contentType");
		baseArr.push("consumption");
		baseArr.push("currentPos");
		baseArr.push("currentChapterIndex");
		baseArr.push("config");
		baseArr.push("mediaService");
		baseArr.push("alreadyPlayed");
		baseArr.push("trackers");
		baseArr.push("nextAdTime");
		baseArr.push("sitePage");
		baseArr.push("adData");
		baseArr.push("geoLockURL");
		baseArr.push("serverTimeURL");
		baseArr.push("isNews");
		baseArr.push("legal");
		baseArr.push("duration");
		baseArr.push("reco");
		baseArr.push("rsyndFB");
		baseArr.push("chapters");
		baseArr.push("files");
		baseArr.push("preview");
		baseArr.push("permanentLink");
		baseArr.push("visibleOnWAT");
		baseArr.push("meta");
		baseArr.push("owner");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("type");
		baseArr.push("internalErrorDescription");
		baseArr.push("errorCode");
		baseArr.push("errorDescription");
		baseArr.push("alerting");
		baseArr.push("geoList");
		baseArr.push("geolockSyndicated");
		baseArr.push("geolock");
		baseArr.push("partner");
		baseArr.push("title");
		baseArr.push("streamID");
		baseArr.push("id");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Values for streamID, assigned in the static block below: the START_OVER group uses 0 to 2
	 * and the MULTICAM group 10 to 16.
	 */
	public static int START_OVER_LIVE;
	
	public static int START_OVER_4G;
	
	public static int START_OVER_SECONDSTREAM;
	
	public static int MULTICAM_1;
	
	public static int MULTICAM_2;
	
	public static int MULTICAM_3;
	
	public static int MULTICAM_4;
	
	public static int MULTICAM_5;
	
	public static int MULTICAM_6;
	
	public static int MULTICAM_MOSAIQUE;
	
	
	static {
		Media.START_OVER_LIVE = 0;
		Media.START_OVER_4G = 1;
		Media.START_OVER_SECONDSTREAM = 2;
		Media.MULTICAM_1 = 10;
		Media.MULTICAM_2 = 11;
		Media.MULTICAM_3 = 12;
		Media.MULTICAM_4 = 13;
		Media.MULTICAM_5 = 14;
		Media.MULTICAM_6 = 15;
		Media.MULTICAM_MOSAIQUE = 16;
	}
	
	
	/**
	 * Dynamic object read for adUrls (oasTag, midrollUrl), midrollCount, midrollStart,
	 * midrollMaxCount and midrollFrequency.
	 */
	public java.lang.Object adData;
	
	public boolean alerting;
	
	public boolean alreadyPlayed;
	
	/**
	 * Each element is a dynamic object with start, end and fileId; a negative end stops the
	 * skipping in doPlayAt and an end of -1 triggers the timecode rule in get_duration.
	 */
	public Array<java.lang.Object> chapters;
	
	public Config config;
	
	/**
	 * Seconds of counted playback since the last reset; setPosition adds to it and get_nextAdTime
	 * subtracts it.
	 */
	public double consumption;
	
	public ContentType contentType;
	
	/**
	 * Backing slot, read only when dynamic access runs without handleProperties;
	 * get_currentChapter derives the chapter from currentChapterIndex instead.
	 */
	public java.lang.Object currentChapter;
	
	public double currentChapterDuration;
	
	/**
	 * Boxed index, left null by the initialising helper until doPlayAt chooses a chapter.
	 */
	public java.lang.Object currentChapterIndex;
	
	/**
	 * Boxed position in seconds, replaced by setPosition on each call.
	 */
	public java.lang.Object currentPos;
	
	/**
	 * Cached total length; null means it has not been computed yet.
	 */
	public java.lang.Object duration;
	
	/**
	 * -1 means unset; it forms a valid live window only when it is 0 or more and greater than
	 * startTimecode.
	 */
	public int endTimecode;
	
	public java.lang.String errorCode;
	
	public java.lang.String errorDescription;
	
	/**
	 * Maps a fileId to a dynamic object with a path and an already flag, which doPlayAt sets to
	 * true after each fetch request.
	 */
	public StringMap<java.lang.Object> files;
	
	public Array<java.lang.String> geoList;
	
	public java.lang.String geoLockURL;
	
	public boolean geolock;
	
	public boolean geolockSyndicated;
	
	public int height;
	
	/**
	 * An id starting with "L" marks live content.
	 */
	public java.lang.String id;
	
	public java.lang.String internalErrorDescription;
	
	public boolean isNews;
	
	public java.lang.String legal;
	
	/**
	 * Needed for every content type except File when doPlayAt starts playback.
	 */
	public MediaService mediaService;
	
	public java.lang.String meta;
	
	/**
	 * Receives the file descriptor on the File path of doPlayAt and is handed to nothing else
	 * here.
	 */
	public Function onMediaFile;
	
	/**
	 * Gets the error message from requestPlay and is passed to mediaService as the error callback.
	 */
	public Function onMediaFileError;
	
	/**
	 * Fired by requestPlay after doPlayAt succeeds.
	 */
	public Function onRequestPlay;
	
	public java.lang.String owner;
	
	public java.lang.String partner;
	
	public java.lang.String permanentLink;
	
	public java.lang.String preview;
	
	public Array<java.lang.Object> reco;
	
	public boolean rsyndFB;
	
	public java.lang.String serverTimeURL;
	
	/**
	 * -1 means unset; see endTimecode for the validity rule.
	 */
	public int startTimecode;
	
	public int streamID;
	
	public java.lang.String title;
	
	public java.lang.Object trackers;
	
	public MediaType type;
	
	public boolean visibleOnWAT;
	
	public int width;
	
}
