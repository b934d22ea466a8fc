/*
 * Ties each supported language to a numeric id, a three-letter code, a language tag string and a
 * java.util.Locale, and offers lookups by id or by code. The values come from LanguageConstants
 * through Constants. Unknown is the fallback of fromId and Inter the fallback of fromIso.
 */
package tv.wat.playersdk.constants;

import java.util.Locale;

public enum Language implements Constants
{

  Unknown(ID_LANG_UNKNOWN,ISO_LANG_COM,LOC_COM, LOCALE_COM),
  Inter(ID_LANG_COM,ISO_LANG_COM,LOC_COM, LOCALE_COM),
  Deutch(ID_LANG_DE,ISO_LANG_DE,LOC_DE,LOCALE_DE),
  English(ID_LANG_EN,ISO_LANG_EN,LOC_EN,LOCALE_EN),
  French(ID_LANG_FR,ISO_LANG_FR,LOC_FR,LOCALE_FR),
  Italian(ID_LANG_IT,ISO_LANG_IT,LOC_IT,LOCALE_IT),
  Dutch(ID_LANG_NL,ISO_LANG_NL,LOC_NL,LOCALE_NL),
  Spanish(ID_LANG_ES,ISO_LANG_ES,LOC_ES,LOCALE_ES),
  Swedish(ID_LANG_SE,ISO_LANG_SE,LOC_SE,LOCALE_SE),
  Danish(ID_LANG_DK,ISO_LANG_DK,LOC_DK,LOCALE_DK),
  Finnish(ID_LANG_FI,ISO_LANG_FI,LOC_FI,LOCALE_FI),
  Norwegian(ID_LANG_NO,ISO_LANG_NO,LOC_NO,LOCALE_NO),
  Polish(ID_LANG_PL,ISO_LANG_PL,LOC_PL,LOCALE_PL),
  Russian(ID_LANG_RU,ISO_LANG_RU,LOC_RU,LOCALE_RU),
  Chinese(ID_LANG_CN,ISO_LANG_CN,LOC_CN,LOCALE_CN);

  Language(int id, String isoCode, String languageCode, Locale locale)
  {
    this.id = id;
    this.isoCode = isoCode;
    this.languageCode = languageCode;
    this.locale = locale;
  }

  public final int id;
  public final String isoCode;
  public final String languageCode;
  public final Locale locale;

  /**
   * Scans values() in declaration order. An id with no entry, such as 8, yields Unknown.
   */
  public static Language fromId(int id)
  {
    Language language = Unknown;

    for (Language l : Language.values())
    {
      if (id == l.id)
      {
        language = l;
        break;
      }
    }

    return language;
  }

  /**
   * Only three-character input is compared, ignoring case. Null, any other length or no match
   * gives Inter. Unknown and Inter both hold USA and Unknown is declared first, so "usa" returns
   * Unknown.
   */
  public static Language fromIso(String isoLanguage)
  {
    Language language = Inter;

    if(isoLanguage != null && isoLanguage.length() == 3)
    {
      for (Language l : Language.values())
      {
        if (isoLanguage.equalsIgnoreCase(l.isoCode))
        {
          language = l;
          break;
        }
      }
    }

    return language;
  }
}
