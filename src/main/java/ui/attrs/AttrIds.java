/*
 * Groups three fixed integer lists as public static arrays, of two, seven and seven entries, for
 * other code to read.
 */
package ui.attrs;

public final class AttrIds {
    public static final int[] attrsToggle = new int[]{2130903079, 2130903080};
    public static final int[] attrsLayout = new int[]{2130903569, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579};
    public static final int[] attrsStyle = new int[]{2130904177, 2130904178, 2130904189, 2130904190, 2130904191, 2130904192, 2130904196};
}
