/*
 * Models one match read from a JSON-like object. The constructor copies the scalar fields, builds
 * the section, event and stream lists, and sets status to the type of the last listed section.
 * Most queries rest on two shared pieces of state, the ordered sections list and status:
 * findSection and getSectionFromTime search the list, the length getters switch on status, and the
 * weights divide those lengths by a total of 90 or 120 minutes, also chosen by status. A timeline
 * weight maps to a date through getSectionFromWeight and getDateFromSeek, and getDateWeight maps a
 * date back to a weight. The __hx_ methods expose fields, computed lengths and methods by name to
 * the haxe.lang runtime.
 */
package xplayer.model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import xplayer.util.DateTools;

/**
 * All durations and times here are milliseconds: 2.7E6 equals 45 * 60000 and 900000 equals 15 *
 * 60000. Switches use Type.enumIndex of a MatchStatus, so the case numbers follow the enum's
 * declaration order.
 */
public class Match extends HxObject {
	/**
	 * Leaves every field at its Java default (null or false) without reading any JSON;
	 * __hx_createEmpty relies on this.
	 */
	public Match( EmptyObject empty )
	{
	}
	
	public Match( Object json )
	{
		__hx_ctor_xplayer_model_Match(this, json);
	}
	
	
	/**
	 * With a null json nothing is assigned, so lists and status stay null and any method that
	 * walks sections or events will fail. Otherwise the json must carry sections, events and
	 * streams arrays, because each loop reads their length field.
	 */
	public static void __hx_ctor_xplayer_model_Match( Match __hx_this, Object json )
	{
		if ( json != null )
		{
			__hx_this.startTime = DateTools.getDate(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "startTime", true)));
			__hx_this.endTime = DateTools.getDate(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "endTime", true)));
			__hx_this.serverTime = DateTools.getDate(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "serverTime", true)));
			__hx_this.title = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "title", true));
			__hx_this.description = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "description", true));
			__hx_this.live = haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(json, "live", true));
			__hx_this.forceIsOnAir = haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(json, "forceIsOnAir", true));
			__hx_this.teamA = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "teamA", true));
			__hx_this.teamB = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "teamB", true));
			__hx_this.scoreA = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "scoreA", true));
			__hx_this.scoreB = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "scoreB", true));
			__hx_this.penaltyA = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "penaltyA", true));
			__hx_this.penaltyB = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "penaltyB", true));
			// Status starts as NotStarted and each loop pass overwrites it, so the last listed
			// section decides it; with zero sections it stays NotStarted.
			__hx_this.status = MatchStatus.NotStarted;
			__hx_this.sections = new Array<MatchSection>();
			{
				int _g1 = 0;
				// Reads the length once for the loop bound; each element is then fetched again
				// through a dynamic __get call with the index wrapped in a one-element argument
				// array.
				int _g = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(json, "sections", true), "length", true));
				while (_g1 < _g){
					int i = _g1++;
					Object sectionJson = ((Object) (haxe.lang.Runtime.callField(haxe.lang.Runtime.getField(json, "sections", true), "__get", ((Array) (new Array<Object>(new Object[]{i})) ))) );
					MatchSection section = new MatchSection(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(sectionJson, "date", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(sectionJson, "type", true)));
					__hx_this.sections.push(section);
					__hx_this.status = section.type;
				}
				
			}
			
			__hx_this.events = new Array<MatchEvent>();
			{
				int _g1 = 0;
				int _g = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(json, "events", true), "length", true));
				while (_g1 < _g){
					int i = _g1++;
					Object eventJson = ((Object) (haxe.lang.Runtime.callField(haxe.lang.Runtime.getField(json, "events", true), "__get", ((Array) (new Array<Object>(new Object[]{i})) ))) );
					// The image and streams values are handed over as raw dynamic objects, without
					// conversion here.
					MatchEvent event = new MatchEvent(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(eventJson, "date", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(eventJson, "title", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(eventJson, "type", true)), ((Object) (haxe.lang.Runtime.getField(eventJson, "image", true)) ), ((Array) (haxe.lang.Runtime.getField(eventJson, "streams", true)) ), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(eventJson, "timeDisplay", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(eventJson, "playerDisplay", true)));
					__hx_this.events.push(event);
				}
				
			}
			
			__hx_this.streams = new Array<MatchStream>();
			{
				int _g1 = 0;
				int _g = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(json, "streams", true), "length", true));
				while (_g1 < _g){
					int i = _g1++;
					Object streamJson = ((Object) (haxe.lang.Runtime.callField(haxe.lang.Runtime.getField(json, "streams", true), "__get", ((Array) (new Array<Object>(new Object[]{i})) ))) );
					// The zero date stands for a stream without an availability date
					String availability = "";
					if ( ! haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(streamJson, "availability", true)), "0001-01-01T00:00:00Z") )
					{
						availability = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(streamJson, "availability", true));
					}
					
					// The second constructor argument is always the empty string, and the raw
					// image object is wrapped in a MatchImage.
					MatchStream stream = new MatchStream(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(streamJson, "watID", true)), haxe.lang.Runtime.toString(""), new MatchImage(((Object) (haxe.lang.Runtime.getField(streamJson, "image", true)) )), DateTools.getDate(availability));
					__hx_this.streams.push(stream);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Used by the runtime to make an instance whose fields it fills itself, bypassing the JSON
	 * parsing.
	 */
	public static Object __hx_createEmpty( )
	{
		return new Match(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Treats the first runtime argument as the json object for the normal constructor.
	 */
	public static Object __hx_create( Array arr )
	{
		return new Match(((Object) (arr.__get(0)) ));
	}
	
	
	/**
	 * Returns the stream's watId for a stream index, or null when the index is not below the
	 * stream count, when the stream's availability lies in the future, or when its watId is empty.
	 */
	public String streamWatId( int contentId )
	{
		if ( contentId < this.streams.length )
		{
			MatchStream stream = this.streams.__get(contentId);
			// Both sides are converted to seconds before comparing; for example, an availability
			// one hour after Date.now() marks the stream as a placeholder and null is returned.
			boolean isPlaceholderStream = ( stream.availability != null ) && ( ( (stream.availability).date.getTime() / 1000.0 ) > ( (haxe.root.Date.now()).date.getTime() / 1000.0 ) );
			if ( isPlaceholderStream )
			{
				return null;
			}
			
			if ( stream != null )
			{
				if ( ( stream.watId).length() != 0 )
				{
					return stream.watId;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Linear search in list order, so with duplicate types the earliest section wins; null when no
	 * section has that type.
	 */
	public MatchSection findSection( MatchStatus status )
	{
		{
			haxe.root.Array<MatchSection> _g = this.sections;
			int _g1 = 0;
			while (_g1 < _g.length){
				MatchSection s = _g.__get(_g1);
				++ _g1;
				if ( s.type == status )
				{
					return s;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Steps back one section in match order and returns the section that precedes the given one.
	 * Indices 0 and 1 both give NotStarted, 4 and 5 both give SecondHalf, and any index above 8
	 * gives null. getSectionStartDate walks backwards with it.
	 */
	public MatchStatus getPreviousSection( MatchStatus section )
	{
		switch (Type.enumIndex(section))
		{
			case 0:
			{
				return MatchStatus.NotStarted;
			}
			
			
			case 1:
			{
				return MatchStatus.NotStarted;
			}
			
			
			case 2:
			{
				return MatchStatus.FirstHalf;
			}
			
			
			case 3:
			{
				return MatchStatus.Interval;
			}
			
			
			case 4:
			case 5:
			{
				return MatchStatus.SecondHalf;
			}
			
			
			case 6:
			{
				return MatchStatus.Break;
			}
			
			
			case 7:
			{
				return MatchStatus.ExtraFirstHalf;
			}
			
			
			case 8:
			{
				return MatchStatus.ExtraSecondHalf;
			}
			
			
		}
		
		return null;
	}
	
	
	/**
	 * Returns the recorded date of the first section of the given type. For a section not yet
	 * listed, it estimates a start from the last listed section and the lengths from
	 * getSectionLength.
	 */
	public Date getSectionStartDate( MatchStatus status )
	{
		MatchSection previous = null;
		{
			haxe.root.Array<MatchSection> _g = this.sections;
			int _g1 = 0;
			while (_g1 < _g.length){
				MatchSection s = _g.__get(_g1);
				++ _g1;
				if ( s.type == status )
				{
					return s.date;
				}
				
				// After the loop, previous holds the last listed section, which the extrapolation
				// below starts from.
				previous = s;
			}
			
		}
		
		// The section has not started yet: extrapolate from the last known section
		Date start = previous.date;
		MatchStatus s2 = status;
		// The loop ends when stepping back reaches the last listed section's type. If it reaches
		// NotStarted first, the status does not follow that section and its date is returned.
		while (s2 != previous.type){
			if ( s2 == MatchStatus.NotStarted )
			{
				return previous.date;
			}
			
			s2 = this.getPreviousSection(s2);
			// Each pass moves s2 one section earlier and adds that earlier section's length, so
			// the result is the last known date plus the lengths of the last listed section and of
			// every section between it and the target.
			start = Date.fromTime(start.date.getTime() + this.getSectionLength(s2));
		}
		
		return start;
	}
	
	
	/**
	 * Before the measured phase (indices 0 and 1) the nominal 45 minutes are returned. For indices
	 * 2 to 8 the value comes from the Interval section's from() applied to the FirstHalf section,
	 * so both must be listed. Any other index gives 0.
	 */
	public double get_firstHalfLength( )
	{
		{
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 0:
				case 1:
				{
					return (double) (2.7E6);
				}
				
				
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				{
					MatchSection begin = this.findSection(MatchStatus.FirstHalf);
					MatchSection end = this.findSection(MatchStatus.Interval);
					return end.from(begin);
				}
				
				
				default:
				{
					return (double) (0);
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Indices 0 to 3 give the nominal 45 minutes. Indices 4 to 8 measure from SecondHalf to
	 * Finished, falling back to Break when Finished is not listed; one of those end sections and
	 * the begin section must exist.
	 */
	public double get_secondHalfLength( )
	{
		{
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				{
					return (double) (2.7E6);
				}
				
				
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				{
					MatchSection begin = this.findSection(MatchStatus.SecondHalf);
					MatchSection end = this.findSection(MatchStatus.Finished);
					if ( end == null )
					{
						end = this.findSection(MatchStatus.Break);
					}
					
					return end.from(begin);
				}
				
				
				default:
				{
					return (double) (0);
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Indices 4, 7 and 8 measure from ExtraFirstHalf to ExtraSecondHalf and give 0 when either is
	 * missing. Indices 5 and 6 give the nominal 15 minutes, and every other index gives 0.
	 */
	public double get_extraFirstHalfLength( )
	{
		{
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 4:
				case 7:
				case 8:
				{
					MatchSection begin = this.findSection(MatchStatus.ExtraFirstHalf);
					MatchSection end = this.findSection(MatchStatus.ExtraSecondHalf);
					if ( begin != null && end != null )
					{
						return end.from(begin);
					}
					
					break;
				}
				
				
				case 5:
				case 6:
				{
					return (double) (900000);
				}
				
				
			}
			
		}
		
		return (double) (0);
	}
	
	
	/**
	 * Indices 5, 6 and 7 give the nominal 15 minutes. Indices 4 and 8 measure from ExtraSecondHalf
	 * to Finished, or to PenaltyShootout when Finished is missing, and give 0 when either end is
	 * absent. Other indices give 0.
	 */
	public double get_extraSecondHalfLength( )
	{
		{
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 5:
				case 6:
				case 7:
				{
					return (double) (900000);
				}
				
				
				case 4:
				case 8:
				{
					MatchSection begin = this.findSection(MatchStatus.ExtraSecondHalf);
					MatchSection end = this.findSection(MatchStatus.Finished);
					if ( end == null )
					{
						end = this.findSection(MatchStatus.PenaltyShootout);
					}
					
					if ( begin != null && end != null )
					{
						return end.from(begin);
					}
					
					break;
				}
				
				
			}
			
		}
		
		return (double) (0);
	}
	
	
	/**
	 * Picks the denominator for start weights: 90 minutes by default and for a null status, 120
	 * minutes for indices 5 to 8, and 120 minutes for index 4 only when a Break section was
	 * listed. An index beyond 8 returns 0.
	 */
	public double get_theoreticalTimelineLength( )
	{
		double theoreticalTimelineLength = (double) (90 * 60000);
		if ( this.status != null )
		{
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				{
					break;
				}
				
				
				case 4:
				{
					if ( this.findSection(MatchStatus.Break) != null )
					{
						theoreticalTimelineLength = (double) (120 * 60000);
					}
					
					break;
				}
				
				
				case 5:
				case 6:
				case 7:
				case 8:
				{
					theoreticalTimelineLength = (double) (120 * 60000);
					break;
				}
				
				
				default:
				{
					return (double) (0);
				}
				
				
			}
			
		}
		
		return theoreticalTimelineLength;
	}
	
	
	/**
	 * Length used for one section when extrapolating dates, weighting and seeking. Indices 1, 3, 6
	 * and 7 defer to the status-dependent getters, index 2 is a fixed 15 minutes, and every other
	 * index gives 0.
	 */
	public double getSectionLength( MatchStatus section )
	{
		switch (Type.enumIndex(section))
		{
			case 1:
			{
				return this.get_firstHalfLength();
			}
			
			
			case 2:
			{
				return (double) (900000);
			}
			
			
			case 3:
			{
				return this.get_secondHalfLength();
			}
			
			
			case 6:
			{
				return this.get_extraFirstHalfLength();
			}
			
			
			case 7:
			{
				return this.get_extraSecondHalfLength();
			}
			
			
		}
		
		return (double) (0);
	}
	
	
	/**
	 * Sum of the four getters; for example, with status index 0 it is 2.7E6 + 2.7E6 + 0 + 0 =
	 * 5.4E6, which is 90 minutes.
	 */
	public double get_timelineLength( )
	{
		return this.get_firstHalfLength() + this.get_secondHalfLength() + this.get_extraFirstHalfLength() + this.get_extraSecondHalfLength();
	}
	
	
	/**
	 * Finds the section whose date range [date_i, date_i+1) holds the time, which assumes the list
	 * is in ascending date order. Null for an empty list or a time before the first date; the last
	 * section for any time at or after its date. With dates 0, 100 and 200, time 150 gives the
	 * second section and 250 the third.
	 */
	public MatchSection getSectionFromTime( double dateTime )
	{
		if ( this.sections.length == 0 || dateTime < this.sections.__get(0).date.date.getTime() )
		{
			return null;
		}
		
		{
			int _g1 = 0;
			int _g = ( this.sections.length - 1 );
			while (_g1 < _g){
				int i = _g1++;
				if ( dateTime >= this.sections.__get(i).date.date.getTime() && dateTime < this.sections.__get(( i + 1 )).date.date.getTime() )
				{
					return this.sections.__get(i);
				}
				
			}
			
		}
		
		return this.sections.__get(( this.sections.length - 1 ));
	}
	
	
	/**
	 * Match-clock offset at which a section's play starts: 45 minutes for indices 2 and 3, 90 or
	 * 120 minutes for index 4 depending on whether a Break exists, 90 for 5 and 6, 105 for 7, 120
	 * for 8, and 0 otherwise.
	 */
	public double getTheoreticalTimeBefore( MatchStatus section )
	{
		{
			switch (Type.enumIndex(section))
			{
				case 2:
				case 3:
				{
					return (double) (45 * 60000);
				}
				
				
				case 4:
				{
					if ( this.findSection(MatchStatus.Break) == null )
					{
						return (double) (90 * 60000);
					}
					else
					{
						return (double) (120 * 60000);
					}
				}
				
				
				case 5:
				case 6:
				{
					return (double) (90 * 60000);
				}
				
				
				case 7:
				{
					return (double) (105 * 60000);
				}
				
				
				case 8:
				{
					return (double) (120 * 60000);
				}
				
				
				default:
				{
					return (double) (0);
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Nominal regular length of a section: 45 minutes for indices 1 and 3, 15 minutes for 2, 6 and
	 * 7, and 0 for the rest.
	 */
	public double getSectionTime( MatchStatus section )
	{
		{
			switch (Type.enumIndex(section))
			{
				case 1:
				case 3:
				{
					return (double) (45 * 60000);
				}
				
				
				case 2:
				case 6:
				case 7:
				{
					return (double) (15 * 60000);
				}
				
				
				default:
				{
					return (double) (0);
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Maps a date to a timeline position in 0..1: the section's start weight plus its display
	 * share scaled by how far into the section the date falls. With a 90-minute timeline, a
	 * section of index 3, a 45-minute section length and 22.5 minutes elapsed, the result is 0.5 +
	 * 0.5 * 1.35E6 / 2.7E6 = 0.75.
	 */
	public double getDateWeight( Date dateTime )
	{
		MatchSection section = this.getSectionFromTime(dateTime.date.getTime());
		if ( section == null || section.type == MatchStatus.NotStarted )
		{
			return (double) (0);
		}
		
		// Never negative, because getSectionFromTime only returns a section whose date is at or
		// before the given time.
		double time = ((double) (dateTime.date.getTime()) ) - section.date.date.getTime();
		if ( section.type == MatchStatus.Interval )
		{
			time = (double) (0);
		}
		
		double segmentWeight = ( this.getSectionStartWeight(section.type) + this.getSectionDisplayWeight(section.type) * time / this.getSectionLength(section.type) );
		// A zero section length with zero elapsed time gives 0/0, so the position falls back to
		// the section's start weight; a positive time over zero length gives Infinity, which the
		// clamp below caps at 1.
		if ( Double.isNaN(segmentWeight) )
		{
			segmentWeight = this.getSectionStartWeight(section.type);
		}
		
		// getSectionStartWeight returns 2 for unlisted indices and elapsed time can overrun the
		// nominal length, so the result is capped at the end of the timeline.
		if ( segmentWeight > 1.0 )
		{
			segmentWeight = (double) (1);
		}
		
		if ( ( segmentWeight < 0.0 ) || Double.isNaN(segmentWeight) )
		{
			segmentWeight = (double) (0);
		}
		
		return segmentWeight;
	}
	
	
	/**
	 * The index must be a valid position in events; the event's date goes through the same
	 * weighting as any other date.
	 */
	public double getEventWeight( int eventIndex )
	{
		MatchEvent event = this.events.__get(eventIndex);
		return this.getDateWeight(event.date);
	}
	
	
	/**
	 * Formats the match clock as "mm:ss": the offset before the section plus the time into it. A
	 * date 3 min 7.5 s into a section of index 3 gives 45:00 + 3:07, shown as "48:07"; minutes
	 * over 99 keep all their digits, and "?" is returned before the first section.
	 */
	public String getDateTime( Date dateTime )
	{
		MatchSection section = this.getSectionFromTime(dateTime.date.getTime());
		if ( section == null )
		{
			return "?";
		}
		
		double time = ((double) (dateTime.date.getTime()) ) - section.date.date.getTime();
		if ( section.type == MatchStatus.Interval )
		{
			time = (double) (0);
		}
		
		time = this.getTheoreticalTimeBefore(section.type) + time;
		String minutes = haxe.root.Std.string(( (int) (time / 60000.0) ));
		// Seconds are the remainder after whole minutes, truncated toward zero, so 7.5 s shows as
		// 07.
		String secondes = "" + ( (int) (( time - 60000 * ( (int) (time / 60000.0) ) ) / 1000.0) );
		if ( ( minutes).length() == 1 )
		{
			minutes = "0" + minutes;
		}
		
		if ( ( secondes).length() == 1 )
		{
			secondes = "0" + secondes;
		}
		
		return minutes + ":" + secondes;
	}
	
	
	/**
	 * Builds a minute label in the football style. For a section with index 1 (0 before, 45
	 * nominal), 12 min 1 s in gives ceil(12.02) = "13’", while 46 min 20 s in exceeds 45 minutes
	 * by 80 s and gives "45+2’" because the added minutes are rounded up.
	 */
	public String getEventTime( int eventIndex )
	{
		MatchEvent event = this.events.__get(eventIndex);
		MatchSection section = this.getSectionFromTime(event.date.date.getTime());
		if ( section == null )
		{
			return "?";
		}
		
		double time = ((double) (event.date.date.getTime()) ) - section.date.date.getTime();
		if ( section.type == MatchStatus.Interval )
		{
			time = (double) (0);
		}
		
		double theoreticalTime = this.getTheoreticalTimeBefore(section.type);
		double time2 = theoreticalTime + time;
		// theoreticalTime now marks the regular end of the section on the match clock, the point
		// after which minutes count as added time.
		theoreticalTime += this.getSectionTime(section.type);
		// Past the regular end of the section the time is shown as added time
		if ( time2 > theoreticalTime )
		{
			double extraTime = ( time2 - theoreticalTime );
			return ( (int) (theoreticalTime / 60000.0) ) + "+" + ( (int) Math.ceil(extraTime / 60000.0) ) + "\u2019";
		}
		else
		{
			return ( (int) Math.ceil(time2 / 60000.0) ) + "\u2019";
		}
		
	}
	
	
	/**
	 * Returns the index of the event closest to the date and strictly within the window, given in
	 * seconds, or -1 when none qualifies. Ties keep the earlier index because the comparison is
	 * strict. A window above Integer.MAX_VALUE / 1000 seconds overflows the int product.
	 */
	public int getEventNear( Date dateTime, int timeWindowDelta )
	{
		int windowMillis = timeWindowDelta * 1000;
		double closestDelta = (double) (0);
		int closestEvent = -1;
		int _g1 = 0;
		int _g = this.events.length;
		while (_g1 < _g){
			int i = _g1++;
			MatchEvent event = this.events.__get(i);
			double delta = Math.abs(((double) (event.date.date.getTime()) ) - dateTime.date.getTime());
			if ( delta < windowMillis && ( ( delta < closestDelta ) || closestEvent == -1 ) )
			{
				closestDelta = delta;
				closestEvent = i;
			}
			
		}
		
		return closestEvent;
	}
	
	
	/**
	 * Fraction of the theoretical timeline already elapsed when a section begins. With a 90-minute
	 * timeline, indices 2 and 3 start at 2.7E6 / 5.4E6 = 0.5, and with 120 minutes at 0.375. Index
	 * 4 is pinned at 1, and indices outside the switch give 2, which getDateWeight clamps.
	 */
	public double getSectionStartWeight( MatchStatus type )
	{
		{
			double timelineLength = this.get_theoreticalTimelineLength();
			switch (Type.enumIndex(type))
			{
				case 0:
				case 1:
				{
					return (double) (0);
				}
				
				
				case 2:
				case 3:
				{
					return (double) (2.7E6) / timelineLength;
				}
				
				
				case 4:
				{
					return (double) (1);
				}
				
				
				case 5:
				case 6:
				{
					return (double) (90 * 60000) / timelineLength;
				}
				
				
				case 7:
				{
					return (double) (105 * 60000) / timelineLength;
				}
				
				
				case 8:
				{
					return (double) (120 * 60000) / timelineLength;
				}
				
				
			}
			
		}
		
		return (double) (2);
	}
	
	
	/**
	 * Share of the timeline that a section's nominal length covers, using the same 90- or
	 * 120-minute total as getSectionWeight. For example, index 3 with status index 0 gives 45 / 90
	 * = 0.5.
	 */
	public double getSectionDisplayWeight( MatchStatus type )
	{
		{
			double total = (double) (0);
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				{
					total = (double) (90 * 60000);
					break;
				}
				
				
				case 4:
				{
					if ( this.findSection(MatchStatus.Break) == null )
					{
						total = (double) (90 * 60000);
					}
					else
					{
						total = (double) (120 * 60000);
					}
					
					break;
				}
				
				
				case 5:
				case 6:
				case 7:
				case 8:
				{
					total = (double) (120 * 60000);
					break;
				}
				
				
				default:
				{
					break;
				}
				
				
			}
			
			// For a status index outside the switch the total stays 0, so the division yields NaN
			// for a zero section time or Infinity otherwise.
			return this.getSectionTime(type) / total;
		}
		
		
	}
	
	
	/**
	 * Share of the timeline taken by a measured or nominal half from the length getters, for the
	 * four playing sections only; any other type gives 0. The four shares add up to the layout
	 * used by the start and end weights below.
	 */
	public double getSectionWeight( MatchStatus type )
	{
		{
			double total = (double) (0);
			MatchStatus status = this.status;
			switch (Type.enumIndex(status))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				{
					total = (double) (90 * 60000);
					break;
				}
				
				
				case 4:
				{
					if ( this.findSection(MatchStatus.Break) == null )
					{
						total = (double) (90 * 60000);
					}
					else
					{
						total = (double) (120 * 60000);
					}
					
					break;
				}
				
				
				case 5:
				case 6:
				case 7:
				case 8:
				{
					total = (double) (120 * 60000);
					break;
				}
				
				
				default:
				{
					break;
				}
				
				
			}
			
			double weight = (double) (0);
			if ( type == MatchStatus.FirstHalf )
			{
				weight = this.get_firstHalfLength() / total;
			}
			else
			{
				if ( type == MatchStatus.SecondHalf )
				{
					weight = this.get_secondHalfLength() / total;
				}
				else
				{
					if ( type == MatchStatus.ExtraFirstHalf )
					{
						weight = this.get_extraFirstHalfLength() / total;
					}
					else
					{
						if ( type == MatchStatus.ExtraSecondHalf )
						{
							weight = this.get_extraSecondHalfLength() / total;
						}
						
					}
					
				}
				
			}
			
			return weight;
		}
		
		
	}
	
	
	/**
	 * Cumulative weight at which a playing section begins: 0 for FirstHalf, then the sum of all
	 * earlier section weights. Any other status gives -1.
	 */
	public double getStartWeightForSection( MatchStatus status )
	{
		double weight = ( -1.0 );
		if ( status == MatchStatus.FirstHalf )
		{
			weight = (double) (0);
		}
		else
		{
			if ( status == MatchStatus.SecondHalf )
			{
				weight = this.getSectionWeight(MatchStatus.FirstHalf);
			}
			else
			{
				if ( status == MatchStatus.ExtraFirstHalf )
				{
					weight = this.getSectionWeight(MatchStatus.FirstHalf) + this.getSectionWeight(MatchStatus.SecondHalf);
				}
				else
				{
					if ( status == MatchStatus.ExtraSecondHalf )
					{
						weight = this.getSectionWeight(MatchStatus.FirstHalf) + this.getSectionWeight(MatchStatus.SecondHalf) + this.getSectionWeight(MatchStatus.ExtraFirstHalf);
					}
					
				}
				
			}
			
		}
		
		return weight;
	}
	
	
	/**
	 * Cumulative weight at which a playing section ends, which equals the start weight of the next
	 * section; -1 for non-playing statuses.
	 */
	public double getEndWeightForSection( MatchStatus status )
	{
		double weight = ( -1.0 );
		if ( status == MatchStatus.FirstHalf )
		{
			weight = this.getSectionWeight(MatchStatus.FirstHalf);
		}
		else
		{
			if ( status == MatchStatus.SecondHalf )
			{
				weight = this.getSectionWeight(MatchStatus.FirstHalf) + this.getSectionWeight(MatchStatus.SecondHalf);
			}
			else
			{
				if ( status == MatchStatus.ExtraFirstHalf )
				{
					weight = this.getSectionWeight(MatchStatus.FirstHalf) + this.getSectionWeight(MatchStatus.SecondHalf) + this.getSectionWeight(MatchStatus.ExtraFirstHalf);
				}
				else
				{
					if ( status == MatchStatus.ExtraSecondHalf )
					{
						weight = this.getSectionWeight(MatchStatus.FirstHalf) + this.getSectionWeight(MatchStatus.SecondHalf) + this.getSectionWeight(MatchStatus.ExtraFirstHalf) + this.getSectionWeight(MatchStatus.ExtraSecondHalf);
					}
					
				}
				
			}
			
		}
		
		return weight;
	}
	
	
	/**
	 * Tests only the first three sections against [start, end) because the bound is length - 1.
	 * Any weight outside those ranges, including negative weights and weights beyond 1, falls
	 * through to ExtraSecondHalf.
	 */
	public MatchStatus getSectionFromWeight( double weight )
	{
		haxe.root.Array<MatchStatus> sections = new haxe.root.Array<MatchStatus>(new MatchStatus[]{MatchStatus.FirstHalf, MatchStatus.SecondHalf, MatchStatus.ExtraFirstHalf, MatchStatus.ExtraSecondHalf});
		int i = 0;
		int _g1 = 0;
		int _g = ( sections.length - 1 );
		while (_g1 < _g){
			i = _g1++;
			MatchStatus section = sections.__get(i);
			double start = this.getStartWeightForSection(section);
			double end = this.getEndWeightForSection(section);
			if ( weight >= start && weight < end )
			{
				return section;
			}
			
		}
		
		return MatchStatus.ExtraSecondHalf;
	}
	
	
	/**
	 * Converts a weight into a date offset inside the section and adds it to the section's
	 * recorded or extrapolated start date.
	 */
	public Date getDateFromSeek( double weightSeek, MatchStatus section )
	{
		double seek = this.getTimeFromSeek(weightSeek, section);
		Date date = this.getSectionStartDate(section);
		return Date.fromTime(date.date.getTime() + seek);
	}
	
	
	/**
	 * Rescales the weight past the section's start into milliseconds. With weight 0.75, SecondHalf
	 * starting at 0.5, a length of 2.7E6 and a section weight of 0.5, the result is 0.25 * 2.7E6 /
	 * 0.5 = 1.35E6. A zero section weight makes the division give Infinity or NaN.
	 */
	public double getTimeFromSeek( double weightSeek, MatchStatus section )
	{
		double start = weightSeek - this.getStartWeightForSection(section);
		double length = this.getSectionLength(section);
		double weight = this.getSectionWeight(section);
		return ( ( start * length ) / weight );
	}
	
	
	/**
	 * Reverse of getDateWeight: choose the section that owns the weight, then turn the weight into
	 * a date inside it.
	 */
	public Date getDateFromWeight( double weight )
	{
		MatchStatus section = this.getSectionFromWeight(weight);
		return ( (section != null) ? (this.getDateFromSeek(weight, section)) : null );
	}
	
	
	/**
	 * Assigns a field by name for dynamic runtime access, casting or converting the value to the
	 * field's type. Names not handled here go to the superclass.
	 */
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		switch (field)
		{
			case "startTime":
			{
				this.startTime = ((Date) (value) );
				return value;
			}
			
			
			case "streams":
			{
				this.streams = ((Array) (value) );
				return value;
			}
			
			
			case "serverTime":
			{
				this.serverTime = ((Date) (value) );
				return value;
			}
			
			
			case "description":
			{
				this.description = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "forceIsOnAir":
			{
				this.forceIsOnAir = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "endTime":
			{
				this.endTime = ((Date) (value) );
				return value;
			}
			
			
			case "events":
			{
				this.events = ((Array) (value) );
				return value;
			}
			
			
			case "scoreA":
			{
				this.scoreA = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "scoreB":
			{
				this.scoreB = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "status":
			{
				this.status = ((MatchStatus) (value) );
				return value;
			}
			
			
			case "live":
			{
				this.live = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "teamA":
			{
				this.teamA = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "teamB":
			{
				this.teamB = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "title":
			{
				this.title = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "penaltyA":
			{
				this.penaltyA = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "penaltyB":
			{
				this.penaltyB = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "sections":
			{
				this.sections = ((Array) (value) );
				return value;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Returns stored fields directly, recomputes the length properties on each read through their
	 * getters, and wraps method names in a Closure bound to this instance. Unknown names go to the
	 * superclass.
	 */
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch (field)
		{
			case "startTime":
			{
				return this.startTime;
			}
			
			
			case "getSectionStartDate":
			{
				return new haxe.lang.Closure(this, "getSectionStartDate");
			}
			
			
			case "getSectionFromTime":
			{
				return new haxe.lang.Closure(this, "getSectionFromTime");
			}
			
			
			case "streams":
			{
				return this.streams;
			}
			
			
			case "get_timelineLength":
			{
				return new haxe.lang.Closure(this, "get_timelineLength");
			}
			
			
			case "serverTime":
			{
				return this.serverTime;
			}
			
			
			case "description":
			{
				return this.description;
			}
			
			
			case "forceIsOnAir":
			{
				return this.forceIsOnAir;
			}
			
			
			case "endTime":
			{
				return this.endTime;
			}
			
			
			case "findSection":
			{
				return new haxe.lang.Closure(this, "findSection");
			}
			
			
			case "get_secondHalfLength":
			{
				return new haxe.lang.Closure(this, "get_secondHalfLength");
			}
			
			
			case "getPreviousSection":
			{
				return new haxe.lang.Closure(this, "getPreviousSection");
			}
			
			
			case "events":
			{
				return this.events;
			}
			
			
			case "getDateFromSeek":
			{
				return new haxe.lang.Closure(this, "getDateFromSeek");
			}
			
			
			case "getDateFromWeight":
			{
				return new haxe.lang.Closure(this, "getDateFromWeight");
			}
			
			
			case "getSectionDisplayWeight":
			{
				return new haxe.lang.Closure(this, "getSectionDisplayWeight");
			}
			
			
			case "getSectionFromWeight":
			{
				return new haxe.lang.Closure(this, "getSectionFromWeight");
			}
			
			
			case "scoreA":
			{
				return this.scoreA;
			}
			
			
			case "scoreB":
			{
				return this.scoreB;
			}
			
			
			case "status":
			{
				return this.status;
			}
			
			
			case "firstHalfLength":
			{
				return this.get_firstHalfLength();
			}
			
			
			case "getEventWeight":
			{
				return new haxe.lang.Closure(this, "getEventWeight");
			}
			
			
			case "getDateTime":
			{
				return new haxe.lang.Closure(this, "getDateTime");
			}
			
			
			case "extraFirstHalfLength":
			{
				return this.get_extraFirstHalfLength();
			}
			
			
			case "getEndWeightForSection":
			{
				return new haxe.lang.Closure(this, "getEndWeightForSection");
			}
			
			
			case "extraSecondHalfLength":
			{
				return this.get_extraSecondHalfLength();
			}
			
			
			case "getSectionTime":
			{
				return new haxe.lang.Closure(this, "getSectionTime");
			}
			
			
			case "getTheoreticalTimeBefore":
			{
				return new haxe.lang.Closure(this, "getTheoreticalTimeBefore");
			}
			
			
			case "live":
			{
				return this.live;
			}
			
			
			case "getEventNear":
			{
				return new haxe.lang.Closure(this, "getEventNear");
			}
			
			
			case "getEventTime":
			{
				return new haxe.lang.Closure(this, "getEventTime");
			}
			
			
			case "teamA":
			{
				return this.teamA;
			}
			
			
			case "teamB":
			{
				return this.teamB;
			}
			
			
			case "title":
			{
				return this.title;
			}
			
			
			case "penaltyA":
			{
				return this.penaltyA;
			}
			
			
			case "penaltyB":
			{
				return this.penaltyB;
			}
			
			
			case "getDateWeight":
			{
				return new haxe.lang.Closure(this, "getDateWeight");
			}
			
			
			case "timelineLength":
			{
				return this.get_timelineLength();
			}
			
			
			case "get_extraSecondHalfLength":
			{
				return new haxe.lang.Closure(this, "get_extraSecondHalfLength");
			}
			
			
			case "theoreticalTimelineLength":
			{
				return this.get_theoreticalTimelineLength();
			}
			
			
			case "getTimeFromSeek":
			{
				return new haxe.lang.Closure(this, "getTimeFromSeek");
			}
			
			
			case "getStartWeightForSection":
			{
				return new haxe.lang.Closure(this, "getStartWeightForSection");
			}
			
			
			case "get_extraFirstHalfLength":
			{
				return new haxe.lang.Closure(this, "get_extraFirstHalfLength");
			}
			
			
			case "sections":
			{
				return this.sections;
			}
			
			
			case "getSectionLength":
			{
				return new haxe.lang.Closure(this, "getSectionLength");
			}
			
			
			case "secondHalfLength":
			{
				return this.get_secondHalfLength();
			}
			
			
			case "streamWatId":
			{
				return new haxe.lang.Closure(this, "streamWatId");
			}
			
			
			case "getSectionWeight":
			{
				return new haxe.lang.Closure(this, "getSectionWeight");
			}
			
			
			case "get_theoreticalTimelineLength":
			{
				return new haxe.lang.Closure(this, "get_theoreticalTimelineLength");
			}
			
			
			case "get_firstHalfLength":
			{
				return new haxe.lang.Closure(this, "get_firstHalfLength");
			}
			
			
			case "getSectionStartWeight":
			{
				return new haxe.lang.Closure(this, "getSectionStartWeight");
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Numeric-only lookup for the six computed length properties, giving each getter's double
	 * without boxing.
	 */
	@Override public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties )
	{
		switch (field)
		{
			case "firstHalfLength":
			{
				return this.get_firstHalfLength();
			}
			
			
			case "extraFirstHalfLength":
			{
				return this.get_extraFirstHalfLength();
			}
			
			
			case "extraSecondHalfLength":
			{
				return this.get_extraSecondHalfLength();
			}
			
			
			case "timelineLength":
			{
				return this.get_timelineLength();
			}
			
			
			case "theoreticalTimelineLength":
			{
				return this.get_theoreticalTimelineLength();
			}
			
			
			case "secondHalfLength":
			{
				return this.get_secondHalfLength();
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Calls a method by name, taking its arguments from dynargs by position and converting or
	 * casting each to the declared parameter type.
	 */
	@Override public Object __hx_invokeField( String field, Array dynargs )
	{
		switch (field)
		{
			case "getSectionStartDate":
			{
				return this.getSectionStartDate(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getSectionFromTime":
			{
				return this.getSectionFromTime(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "get_timelineLength":
			{
				return this.get_timelineLength();
			}
			
			
			case "findSection":
			{
				return this.findSection(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "get_secondHalfLength":
			{
				return this.get_secondHalfLength();
			}
			
			
			case "getPreviousSection":
			{
				return this.getPreviousSection(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getDateFromSeek":
			{
				return this.getDateFromSeek(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ((MatchStatus) (dynargs.__get(1)) ));
			}
			
			
			case "getDateFromWeight":
			{
				return this.getDateFromWeight(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "getSectionDisplayWeight":
			{
				return this.getSectionDisplayWeight(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getSectionFromWeight":
			{
				return this.getSectionFromWeight(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "getEventWeight":
			{
				return this.getEventWeight(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getDateTime":
			{
				return this.getDateTime(((Date) (dynargs.__get(0)) ));
			}
			
			
			case "getEndWeightForSection":
			{
				return this.getEndWeightForSection(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getSectionTime":
			{
				return this.getSectionTime(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getTheoreticalTimeBefore":
			{
				return this.getTheoreticalTimeBefore(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "getEventNear":
			{
				return this.getEventNear(((Date) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)));
			}
			
			
			case "getEventTime":
			{
				return this.getEventTime(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getDateWeight":
			{
				return this.getDateWeight(((Date) (dynargs.__get(0)) ));
			}
			
			
			case "get_extraSecondHalfLength":
			{
				return this.get_extraSecondHalfLength();
			}
			
			
			case "getTimeFromSeek":
			{
				return this.getTimeFromSeek(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ((MatchStatus) (dynargs.__get(1)) ));
			}
			
			
			case "getStartWeightForSection":
			{
				return this.getStartWeightForSection(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "get_extraFirstHalfLength":
			{
				return this.get_extraFirstHalfLength();
			}
			
			
			case "getSectionLength":
			{
				return this.getSectionLength(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "streamWatId":
			{
				return this.streamWatId(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getSectionWeight":
			{
				return this.getSectionWeight(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
			case "get_theoreticalTimelineLength":
			{
				return this.get_theoreticalTimelineLength();
			}
			
			
			case "get_firstHalfLength":
			{
				return this.get_firstHalfLength();
			}
			
			
			case "getSectionStartWeight":
			{
				return this.getSectionStartWeight(((MatchStatus) (dynargs.__get(0)) ));
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the stored fields and the computed length properties to the name list, then lets the
	 * superclass append its own.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("theoreticalTimelineLength");
		baseArr.push("timelineLength");
		baseArr.push("extraSecondHalfLength");
		baseArr.push("extraFirstHalfLength");
		baseArr.push("secondHalfLength");
		baseArr.push("firstHalfLength");
		baseArr.push("sections");
		baseArr.push("streams");
		baseArr.push("events");
		baseArr.push("status");
		baseArr.push("penaltyB");
		baseArr.push("penaltyA");
		baseArr.push("scoreB");
		baseArr.push("scoreA");
		baseArr.push("teamB");
		baseArr.push("teamA");
		baseArr.push("forceIsOnAir");
		baseArr.push("live");
		baseArr.push("description");
		baseArr.push("title");
		baseArr.push("serverTime");
		baseArr.push("endTime");
		baseArr.push("startTime");
		super.__hx_getFields(baseArr);
	}
	
	
	public Date startTime;
	
	public Date endTime;
	
	public Date serverTime;
	
	public String title;
	
	public String description;
	
	public boolean live;
	
	public boolean forceIsOnAir;
	
	public String teamA;
	
	public String teamB;
	
	public String scoreA;
	
	public String scoreB;
	
	public String penaltyA;
	
	public String penaltyB;
	
	/**
	 * Listed in JSON order; date lookups such as getSectionFromTime expect that order to be
	 * ascending by date.
	 */
	public Array<MatchSection> sections;
	
	public Array<MatchEvent> events;
	
	public Array<MatchStream> streams;
	
	/**
	 * Type of the last section at construction time; the length, weight and timeline-total
	 * switches all branch on it.
	 */
	public MatchStatus status;
	
}
