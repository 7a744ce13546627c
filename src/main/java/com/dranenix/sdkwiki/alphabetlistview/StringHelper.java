package com.dranenix.sdkwiki.alphabetlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Pinyin of Chinese text for the A-Z index: the full pinyin (lower case, no tones) to sort by, and
 * the head letters (upper case) to file an entry under. Other characters are kept as they are.
 */
public class StringHelper {

    /**
     * One format shared by all calls, set up once in the static block below.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so readings stay plain ASCII letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The full pinyin, e.g. "阴道炎" gives "yindaoyan". */
    public static String getPingYin(String text) {
        StringBuilder out = new StringBuilder();
        // text must not be null; an empty text gives an empty result.
        for (char c : text.toCharArray()) {
            out.append(pinyin(c));
        }
        return out.toString();
    }

    /** The first letter of each character's pinyin in upper case, e.g. "阴道炎" gives "YDY". */
    public static String getPinYinHeadChar(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // A character with no reading adds itself, e.g. "a1" gives "A1" after upper-casing.
            out.append(pinyin(c).charAt(0));
        }
        // Locale.ROOT makes the upper-casing the same in every device locale.
        return out.toString().toUpperCase(Locale.ROOT);
    }

    /** The first reading of a Chinese character, or the character itself. */
    private static String pinyin(char c) {
        try {
            // For a character with several readings only the first counts; non-Chinese characters
            // have none and fall through.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        return String.valueOf(c);
    }
}
