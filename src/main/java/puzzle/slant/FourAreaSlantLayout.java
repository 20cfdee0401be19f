/*
 * Four-area slant puzzle layout whose layout() adds one set of divisions chosen by style, through
 * the parent's addLine, addCross or cutArea.
 */
package puzzle.slant;

public class FourAreaSlantLayout extends SlantLayout {
    public FourAreaSlantLayout(int i) {
        super(i);
    }

    @Override
    public void layout() {
        // Styles 0 to 3 each pick one branch; any other value makes layout() do nothing.
        int i = this.style;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        cutArea(0, 1, 2);
                        return;
                    }
                    return;
                }
                addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                return;
            }
            addLine(0, 2, 0.56f, 0.44f);
            return;
        }
        addLine(0, 1, 0.56f, 0.44f);
    }

    @Override
    public int getAreaCount() {
        // Fixed at 4; the SlantLayout constructor reads it while checking style.
        return 4;
    }
}
