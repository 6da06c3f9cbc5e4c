// Stand-in for ViewPager's ItemInfo (obfuscated androidx.viewpager.widget.c_2; a = position), as
// referenced by case 9 of the library copy ui.sort.MultiComparator; not the real library.
package androidx.viewpager.widget;

public class c_2 {
    public int a;
}
