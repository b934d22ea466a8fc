/*
 * Two integer logging settings that Constants inherits.
 */
package tv.wat.playersdk.constants;

public interface DebugConstants
{
  /**
   * Log Level
   */
  int LOG_LEVEL                     = 4;
  int LOG_FORCE_GLOBAL                     = 1;
}
