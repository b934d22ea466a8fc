/*
 * Defines, for each language, the numeric id, three-letter code, language tag string and Locale
 * that the Language entries are built from, plus the languageId key string. The COM set (id 0,
 * USA, en, Locale.US) is the international default shared by Unknown and Inter.
 */
package tv.wat.playersdk.constants;

import java.util.Locale;

public interface LanguageConstants
{

  /**
   * Ids are not contiguous: 8 to 10 and 16 to 21 have no constant, so Language.fromId maps them to
   * Unknown.
   */
  int ID_LANG_UNKNOWN                    = -1;
  int ID_LANG_COM                        = 0;
  int ID_LANG_DE                         = 1;
  int ID_LANG_EN                         = 2;
  int ID_LANG_FR                         = 3;
  int ID_LANG_IT                         = 4;
  int ID_LANG_NL                         = 5;
  int ID_LANG_ES                         = 6;
  int ID_LANG_SE                         = 7;
  int ID_LANG_DK                         = 11;
  int ID_LANG_FI                         = 12;
  int ID_LANG_NO                         = 13;
  int ID_LANG_PL                         = 14;
  int ID_LANG_RU                         = 15;
  int ID_LANG_CN                         = 22;


  String LANGUAGE_ID                     = "languageId";

  /**
   * LANGUAGE ISO CODE
   */
  String ISO_LANG_COM                    = "USA";
  /**
   * Language.fromIso matches these without regard to case, and only when its input is exactly
   * three characters long.
   */
  String ISO_LANG_DE                     = "DEU";
  String ISO_LANG_EN                     = "ENG";
  String ISO_LANG_FR                     = "FRA";
  String ISO_LANG_IT                     = "ITA";
  String ISO_LANG_NL                     = "DUT";
  String ISO_LANG_ES                     = "SPA";
  String ISO_LANG_SE                     = "SWE";
  String ISO_LANG_DK                     = "DNK";
  String ISO_LANG_FI                     = "FIN";
  String ISO_LANG_NO                     = "NOB";
  String ISO_LANG_PL                     = "POL";
  String ISO_LANG_RU                     = "RUS";
  String ISO_LANG_CN                     = "ZHO";

  /**
   * Language code
   */
  String LOC_COM                         = "en";
  String LOC_DE                          = "de";
  /**
   * English is the only tag with a region part, while the COM set uses plain en.
   */
  String LOC_EN                          = "en-GB";
  String LOC_FR                          = "fr";
  String LOC_IT                          = "it";
  String LOC_NL                          = "nl";
  String LOC_ES                          = "es";
  String LOC_SE                          = "se";
  String LOC_DK                          = "dk";
  String LOC_FI                          = "fi";
  String LOC_NO                          = "no";
  String LOC_PL                          = "pl";
  String LOC_RU                          = "ru";
  /**
   * Chinese has no tag, so Language.Chinese.languageCode is null and code that reads it has to
   * allow for that.
   */
  String LOC_CN                          = null;


  Locale LOCALE_DE                       = Locale.GERMAN;
  Locale LOCALE_EN                       = Locale.ENGLISH;
  Locale LOCALE_FR                       = Locale.FRENCH;
  Locale LOCALE_IT                       = Locale.ITALIAN;
  Locale LOCALE_NL                       = new Locale("nl");
  Locale LOCALE_ES                       = new Locale("es");
  /**
   * Locale takes ISO 639 language codes, so Swedish, Danish and Norwegian use sv, da and nb, not
   * the se, dk and no strings above.
   */
  Locale LOCALE_SE                       = new Locale("sv");
  Locale LOCALE_DK                       = new Locale("da");
  Locale LOCALE_FI                       = new Locale("fi");
  Locale LOCALE_NO                       = new Locale("nb");
  Locale LOCALE_PL                       = new Locale("pl");
  Locale LOCALE_RU                       = new Locale("ru");
  Locale LOCALE_CN                       = Locale.CHINESE;
  /**
   * Unknown and Inter both use this US locale, which carries a country as well as English.
   */
  Locale LOCALE_COM                      = Locale.US;

}
