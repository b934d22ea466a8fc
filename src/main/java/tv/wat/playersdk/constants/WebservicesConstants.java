package tv.wat.playersdk.constants;

import com.google.gson.FieldNamingPolicy;

/**
 * Gson maps camelCase field names to lower_case_with_underscores, e.g. eventTitle to event_title.
 */
public interface WebservicesConstants
{
  /**
   * Domains available on WS
   */
  String DOMAINS[][] = new String[][]{};

  /**
   * Naming Strategy to use for WS
   */
  FieldNamingPolicy NAMING_STRATEGY                  = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

}
