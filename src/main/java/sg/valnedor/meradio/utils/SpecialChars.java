/*
 * Special characters used in text, held as public static chars built from code points.
 */
package sg.valnedor.meradio.utils;

public class SpecialChars {

    public static char inMiddleLineDot = (char) 0x00B7;

    public static char nonBrakingWhiteSpace = (char) 0x00A0;

    public static char specialRightAngleBracket = (char) 0x203A;
}
