/*
 * Six-area slant puzzle layout where each style from 0 to 5 makes a pair of addLine calls, and any
 * other style adds nothing.
 */
package puzzle.slant;

public class SixAreaSlantLayout extends SlantLayout {
    public SixAreaSlantLayout(int i) {
        super(i);
    }

    @Override
    public void layout() {
        int i = this.style;
        // Styles 0 to 3 start with an even 0.5/0.5 line and styles 4 and 5 with uneven ratios. The
        // two calls within a style run in the order shown, and a value outside 0 to 5 adds no
        // lines.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                addLine(0, 2, 0.56f, 0.44f);
                                addLine(1, 1, 0.44f, 0.56f);
                                return;
                            }
                            return;
                        }
                        addLine(0, 1, 0.44f, 0.56f);
                        addLine(0, 2, 0.56f, 0.44f);
                        return;
                    }
                    addLine(0, 2, 0.5f, 0.5f);
                    addLine(1, 1, 0.56f, 0.44f);
                    return;
                }
                addLine(0, 2, 0.5f, 0.5f);
                addLine(0, 1, 0.56f, 0.44f);
                return;
            }
            addLine(0, 1, 0.5f, 0.5f);
            addLine(1, 2, 0.56f, 0.44f);
            return;
        }
        addLine(0, 1, 0.5f, 0.5f);
        addLine(0, 2, 0.56f, 0.44f);
    }

    @Override
    public int getAreaCount() {
        // Fixed at 6 and read by the SlantLayout constructor while it checks style.
        return 6;
    }
}
