/*
 * Collects the SDK's shared constants in one interface by extending the web-service, date,
 * language and debug constant interfaces, and adds an application id, a log tag, a charset name
 * and two short date formats.
 */
package tv.wat.playersdk.constants;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Lint warns about SimpleDateFormat built without an explicit Locale, and both formats below use
 * the device default.
 */
@SuppressLint("SimpleDateFormat")
public interface Constants extends WebservicesConstants, DateConstants, LanguageConstants, DebugConstants
{
//---------------
// OTHER
//---------------

  /**
   * Global Constants
   */
  String APPLICATION_ID                       = "tv.wat.wplayersdk";
  boolean SEND_ESTAT                          = true;

  String LOG_TAG                      = "WATPlayerSDK";

  String                       UTF_8               = "UTF-8";

  /**
   *  Date Format
   */
  DateFormat DATEFORMAT_DATE_TIME_SHORT = new SimpleDateFormat("dd/MM HH:mm");
  DateFormat DATEFORMAT_TIME_SHORT = new SimpleDateFormat("HH:mm");

}
