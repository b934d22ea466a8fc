/*
 * Shared DateFormat instances: medium date and date-time formats for the US and default locales,
 * an ISO 8601 format built by Utils, and fixed yyyy-MM-dd patterns.
 */
package tv.wat.playersdk.constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import tv.wat.playersdk.utils.Utils;

public interface DateConstants
{
  /** Default US locale date format */
  DateFormat DATEFORMAT_EN_US = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM, Locale.US);
  /**
   * Takes the default locale in effect when the interface is first initialized.
   */
  DateFormat DATEFORMAT_LOCAL_WITH_TIME = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
  DateFormat DATEFORMAT_LOCAL = DateFormat.getDateInstance(DateFormat.MEDIUM);

  DateFormat DATEFORMAT_ISO_8601 = Utils.buildIso8601Format();
  /**
   * The Z field writes the zone as an RFC 822 offset such as +0100 after an ISO-style date and
   * time.
   */
  DateFormat DATEFORMAT_RFC_822 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

  DateFormat DATEFORMAT_SIMPLE = new SimpleDateFormat("yyyy-MM-dd");
  DateFormat DATEFORMAT_SIMPLE_WITH_TIME = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
}
