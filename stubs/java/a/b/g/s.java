// Stand-in for the layout helper a.b.g.s, which no registry here serves. Its real size adjustment
// is unknown, so it keeps the size the layout gives.
package a.b.g;

import android.view.View;

public class s {

    public static void a(View view, int widthUnits, int heightUnits) {
    }
}
