/*
 * Two-area slant puzzle layout that adds a single line in area 0. Style 0 passes 1 and style 1
 * passes 2 as the second argument, and other styles add nothing.
 */
package puzzle.slant;

public class TwoAreaSlantLayout extends SlantLayout {
    public TwoAreaSlantLayout(int i) {
        super(i);
    }

    @Override
    public void layout() {
        int i = this.style;
        if (i != 0) {
            if (i == 1) {
                addLine(0, 2, 0.56f, 0.44f);
                return;
            }
            return;
        }
        addLine(0, 1, 0.56f, 0.44f);
    }

    @Override
    public int getAreaCount() {
        return 2;
    }
}
