/*
 * Static string helpers. The concat variants return new strings built with Java's + operator,
 * where null becomes "null". The append variants write into the caller's StringBuilder and return
 * its entire content, including any text that was already there.
 */
package app.util.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class TextBuilder {

    /**
     * Only the text of recyclerView is appended; the builder is changed in place and its
     * whole content is returned.
     */
    public static String appendViewState(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView);
        return builder.toString();
    }

    /**
     * Appends the simple name, then relation, then the simple name again, then type. For example,
     * class Foo with " of " and "!" appends "Foo of Foo!".
     */
    public static String appendClassNames(Class childClass, StringBuilder builder, String relation, String type) {
        String childCls = childClass.getSimpleName();
        builder.append(childCls)
                .append(relation)
                .append(childClass.getSimpleName())
                .append(type);

        return builder.toString();
    }

    /**
     * Appending a null String adds the four characters "null".
     */
    public static StringBuilder newStringBuilder(String string) {
        StringBuilder builder = new StringBuilder();
        builder.append(string);

        return builder;
    }

    /**
     * For example, ("row", 3) gives "row3"; negative numbers keep their minus sign.
     */
    public static String concatWithInt(String string, int n) {
        return string + n;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatWithType(String string, Type type) {

        return string + type;
    }

    /**
     * For example, a builder holding "a" with "b" and "c" returns "abc", and the builder keeps
     * that text.
     */
    public static String appendToString(StringBuilder builder, String first, String second) {
        builder.append(first)
                .append(second);

        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, String first, String second, String third) {
        builder.append(first)
                .append(second)
                .append(third);

        return builder.toString();
    }

    /**
     * Appends the parser's current position description and then s, and returns the whole builder
     * content.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder builder, String s) {
        builder.append(xmlPullParser.getPositionDescription())
                .append(s);

        return builder.toString();
    }
}
