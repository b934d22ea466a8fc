/*
 * Models a timeslot read from a JSON resource and loads timeslots over HTTP. The constructor
 * copies the node's values onto the fields, reads the id from _id, reads the refresh delay from
 * _links.self.refreshAfter, keeps each _links entry's href by name and builds a Program from
 * _embedded.program. The static loaders build a production or preprod URL and pass it to fromUrl.
 * fromUrl fetches the body and hands the callback either a Timeslot or null. next and previous
 * follow the stored links in the same way, and the overridden get, set and invoke methods expose
 * the fields and both methods to reflective access by name.
 */
package xplayer.model;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.root.Array;
import haxe.root.Reflect;

import xplayer.parser.json.Json2Primitive;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Timeslot extends haxe.lang.HxObject
{
	// Leaves every field at its Java default, including a null links map, so next and previous
	// need links assigned before they are called.
	public Timeslot(haxe.lang.EmptyObject empty)
	{
	}


	public Timeslot(java.lang.Object json)
	{
		xplayer.model.Timeslot.__hx_ctor_xplayer_model_Timeslot(this, json);
	}


	// Every field is reset before parsing, so a null json yields a timeslot with id 0,
	// refreshAfter 0, null strings, a null program and an empty links map.
	public static void __hx_ctor_xplayer_model_Timeslot(xplayer.model.Timeslot me, java.lang.Object json)
	{
		me.program = null;
		me.refreshAfter = 0;
		me.producer = null;
		me.credits = null;
		me.summary = null;
		me.pictureUrl = null;
		me.endTimestamp = 0;
		me.startTimestamp = 0;
		me.endDate = null;
		me.startDate = null;
		me.name = null;
		me.id = 0;
		me.links = new StringMap<java.lang.String>();

		if (json != null)
		{
			// The id is read from the _id key before the generic copy below.
			me.id = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(json, "_id", true));
			// Copies the node's values onto the matching fields of this object.
			Json2Primitive.nodeToObject(json, me, null);

			// Reads the nested dotted path; a null result selects the fallback below, so a
			// resource with refreshAfter 60 under _links.self gives 60.
			java.lang.Object refreshAfterValue = Json2Primitive.node2Int(json, RESOURCE_REFRESH_AFTER, null);

			// Fall back to a 30 refresh delay when the resource gives none
			if (refreshAfterValue == null)
			{
				me.refreshAfter = 30;
			}
			else
			{
				me.refreshAfter = haxe.lang.Runtime.toInt(refreshAfterValue);
			}

			// Keep the href of every link by its name
			if (Reflect.hasField(json, "_links"))
			{
				// With _links holding self and next entries, links ends with two entries, each
				// name mapped to the href of its own entry.
				int index = 0;
				Array<java.lang.String> linkNames = Reflect.fields(haxe.lang.Runtime.getField(json, "_links", true));

				while (index < linkNames.length)
				{
					java.lang.String linkName = linkNames.__get(index);
					index++;
					// _links is fetched again for each name, then the entry for that name, and
					// then the href inside it.
					java.lang.String href = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(Reflect.field(haxe.lang.Runtime.getField(json, "_links", true), linkName), "href", true));
					me.links.set(linkName, href);
				}

			}

			// A Program is built only when the _embedded.program node is found; otherwise program
			// stays null.
			java.lang.Object programJson = Json2Primitive.checkPath(json, "_embedded.program", true);

			if (programJson != null)
			{
				me.program = new xplayer.model.Program(programJson);
			}

		}

	}


	public static java.lang.Object __hx_createEmpty()
	{
		return new Timeslot(haxe.lang.EmptyObject.EMPTY);
	}


	// Reflective creation passes the first array element as the JSON node.
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new Timeslot(arr.__get(0));
	}


	// Delivers a Timeslot or null to the callback, either immediately or once the request
	// completes.
	public static void fromUrl(java.lang.String url, haxe.lang.Function callback)
	{
		// The callback is held in a one-element array that both handlers share and read when the
		// response arrives.
		final haxe.root.Array<haxe.lang.Function> callbacks = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{callback});

		// A null url reports null at once, with no request made.
		if (url == null)
		{
			(( haxe.lang.Function ) (callbacks.__get(0)) ).__hx_invoke1_o(0.0, null);
		}
		else
		{

			final xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(url));

			// On data the handler parses the body and passes a Timeslot, or null when the body is
			// null or cannot be parsed; on error the other handler passes null.
			http.onData = new xplayer.model.Timeslot_fromUrl_88__Fun(callbacks);

			http.onError = new xplayer.model.Timeslot_fromUrl_102__Fun(callbacks);

			http.request(false);

		}

	}


	// A null usePreprod counts as false; the URL asks for the current slot with its program
	// expanded.
	public static void current(haxe.lang.Function callback, java.lang.Object usePreprod)
	{
		boolean preprod = ((usePreprod == null) ? ( false ) : haxe.lang.Runtime.toBool(usePreprod));

		xplayer.model.Timeslot.fromUrl(preprod?xplayer.model.Timeslot.CURRENT_SLOT_PREPROD_URL:xplayer.model.Timeslot.CURRENT_SLOT_URL, callback);
	}


	public static void fromId(int id, haxe.lang.Function callback, java.lang.Object usePreprod)
	{
		boolean preprod = ((usePreprod == null) ? ( false ) : haxe.lang.Runtime.toBool(usePreprod));

		// For id 42 without preprod the URL is BASE_URL followed by /42?expand=program.
		xplayer.model.Timeslot.fromUrl(new StringBuilder(java.lang.String.valueOf(java.lang.String.valueOf(java.lang.String.valueOf((preprod?xplayer.model.Timeslot.BASE_PREPROD_URL:xplayer.model.Timeslot.BASE_URL)) + "/") + id)).append(java.lang.String.valueOf("?expand=program")).toString(), callback);
	}


	public static void fromTimestamp(int timestamp, haxe.lang.Function callback, java.lang.Object usePreprod)
	{
		boolean preprod = ((usePreprod == null) ? ( false ) : haxe.lang.Runtime.toBool(usePreprod));

		// For timestamp 1000 with preprod the URL is BASE_PREPROD_URL followed by
		// ?timestamp=1000&expand=program.
		xplayer.model.Timeslot.fromUrl(new StringBuilder(java.lang.String.valueOf(java.lang.String.valueOf(java.lang.String.valueOf((preprod?xplayer.model.Timeslot.BASE_PREPROD_URL:xplayer.model.Timeslot.BASE_URL)) + "?timestamp=") + timestamp)).append(java.lang.String.valueOf("&expand=program")).toString(), callback);
	}


	// Fetches the slot named by the stored next href, with ?expand=program appended; with no next
	// link the callback gets null before this method returns.
	public void next(haxe.lang.Function callback)
	{
		if (this.links.exists("next"))
		{
			xplayer.model.Timeslot.fromUrl((this.links.get("next") + "?expand=program"), callback);
		}
		else
		{
			callback.__hx_invoke1_o(0.0, null);
		}

	}


	// Works the same way as next, but follows the previous link.
	public void previous(haxe.lang.Function callback)
	{
		if (this.links.exists("previous"))
		{
			xplayer.model.Timeslot.fromUrl((this.links.get("previous") + "?expand=program"), callback);
		}
		else
		{
			callback.__hx_invoke1_o(0.0, null);
		}

	}


	// Numeric reflective writes to the four int fields cast the double, which truncates toward
	// zero, so 12.9 is stored as 12.
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "endTimestamp":
			{
				this.endTimestamp = ((int) (value) );
				return value;
			}


			case "startTimestamp":
			{
				this.startTimestamp = ((int) (value) );
				return value;
			}


			case "refreshAfter":
			{
				this.refreshAfter = ((int) (value) );
				return value;
			}


			case "id":
			{
				this.id = ((int) (value) );
				return value;
			}


		}

		return super.__hx_setField_f(field, value, handleProperties);
	}


	// Strings are converted with Runtime.toString and ints with Runtime.toInt; program and links
	// are cast, so a value of another type throws ClassCastException.
	@Override public Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "startDate":
			{
				this.startDate = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "summary":
			{
				this.summary = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "endDate":
			{
				this.endDate = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "pictureUrl":
			{
				this.pictureUrl = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "producer":
			{
				this.producer = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "endTimestamp":
			{
				this.endTimestamp = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}


			case "program":
			{
				this.program = (( xplayer.model.Program ) (value) );
				return value;
			}


			case "startTimestamp":
			{
				this.startTimestamp = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}


			case "refreshAfter":
			{
				this.refreshAfter = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}


			case "id":
			{
				this.id = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}


			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}


			case "links":
			{
				this.links = ((haxe.ds.StringMap<java.lang.String>) ((haxe.ds.StringMap<java.lang.String>) (value)) );
				return value;
			}


			case "credits":
			{
				this.credits = haxe.lang.Runtime.toString(value);
				return value;
			}


		}

		return super.__hx_setField(field, value, handleProperties);
	}


	// Reads return the live field values, while next and previous return closures bound to this
	// timeslot; unknown names go to the superclass.
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "startDate":
			{
				return this.startDate;
			}


			case "summary":
			{
				return this.summary;
			}


			case "endDate":
			{
				return this.endDate;
			}


			case "pictureUrl":
			{
				return this.pictureUrl;
			}


			case "previous":
			{
				return new Closure(this, "previous");
			}


			case "producer":
			{
				return this.producer;
			}


			case "endTimestamp":
			{
				return this.endTimestamp;
			}


			case "program":
			{
				return this.program;
			}


			case "startTimestamp":
			{
				return this.startTimestamp;
			}


			case "refreshAfter":
			{
				return this.refreshAfter;
			}


			case "id":
			{
				return this.id;
			}


			case "name":
			{
				return this.name;
			}


			case "next":
			{
				return new Closure(this, "next");
			}


			case "links":
			{
				return this.links;
			}


			case "credits":
			{
				return this.credits;
			}


		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	// Numeric reads widen the four int fields to double; other names go to the superclass.
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "endTimestamp":
			{
				return ((double) (this.endTimestamp) );
			}


			case "startTimestamp":
			{
				return ((double) (this.startTimestamp) );
			}


			case "refreshAfter":
			{
				return ((double) (this.refreshAfter) );
			}


			case "id":
			{
				return ((double) (this.id) );
			}


		}

		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	// Dynamic calls to next and previous take the callback from the first argument.
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "previous":
			{
				this.previous((( haxe.lang.Function ) (dynargs.__get(0)) ));
				return null;
			}


			case "next":
			{
				this.next((( haxe.lang.Function ) (dynargs.__get(0)) ));
				return null;
			}


		}

		return super.__hx_invokeField(field, dynargs);
	}


	// Reports the thirteen data fields for reflection; next and previous are not listed.
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("program");
		baseArr.push("links");
		baseArr.push("refreshAfter");
		baseArr.push("producer");
		baseArr.push("credits");
		baseArr.push("summary");
		baseArr.push("pictureUrl");
		baseArr.push("endTimestamp");
		baseArr.push("startTimestamp");
		baseArr.push("endDate");
		baseArr.push("startDate");
		baseArr.push("name");
		baseArr.push("id");
		super.__hx_getFields(baseArr);
	}


	public int id;

	public java.lang.String name;

	public java.lang.String startDate;

	public java.lang.String endDate;

	public int startTimestamp;

	public int endTimestamp;

	public java.lang.String pictureUrl;

	public java.lang.String summary;

	public java.lang.String credits;

	public java.lang.String producer;

	// Taken from the resource, or 30 when the resource gives none; it stays 0 only for a timeslot
	// built without JSON.
	public int refreshAfter;

	public xplayer.model.Program program;

	// Link name to href, filled from _links; next and previous read the entries named next and
	// previous.
	public haxe.ds.StringMap<java.lang.String> links;

	// Dotted path to the refresh delay, relative to the timeslot JSON.
	public static java.lang.String RESOURCE_REFRESH_AFTER = "_links.self.refreshAfter";

	public static java.lang.String BASE_URL = "http://web.connect.api.broadcaster.example/2.0/timeslots";

	public static java.lang.String BASE_PREPROD_URL = "http://web.connect.preapi.broadcaster.example/2.0/timeslots";

	// Computed from BASE_URL when the class initializes, so a later assignment to BASE_URL leaves
	// this value unchanged; the preprod URL below behaves the same way.
	public static java.lang.String CURRENT_SLOT_URL = xplayer.model.Timeslot.BASE_URL + "?current=true&expand=program";

	public static java.lang.String CURRENT_SLOT_PREPROD_URL = xplayer.model.Timeslot.BASE_PREPROD_URL + "?current=true&expand=program";

}
